/*
 * One user row in follow lists. It holds a long user id, a name, a relation string, prestige text,
 * and whatever IdentityMedalType adds. Setters let callers fill or patch the id, name, relation
 * and prestige of a row after it has been parsed.
 */
package com.zenneto.netdata.beans.friend;

import com.zenneto.netdata.beans.user.IdentityMedalType;

/**
 * 用户列表的userItem
 */
public class FollowInfo extends IdentityMedalType {

    private long UserID;
    private String Relation;
    private String UserName;
    private String userPrestige; // 用户威望

    public long getUserID() {
        return UserID;
    }

    public void setUserID(long userID) {
        UserID = userID;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getRelation() {
        return Relation;
    }

    /**
     * Relation is a plain string, and no set of allowed values is checked when it is replaced.
     */
    public void setRelation(String relation) {
        Relation = relation;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserPrestige(String userPrestige) {
        this.userPrestige = userPrestige;
    }

    public String getUserPrestige() {
        return userPrestige;
    }

}
