/*
 * Adds a user id, name, prestige text and a selection flag to the identity medal fields it
 * inherits. Only prestige and the selection flag can be changed.
 */
package com.zenneto.response;

import com.zenneto.netdata.beans.user.IdentityMedalType;

public class UserBaseResponse extends IdentityMedalType {
    private long UserId;
    private String UserName;
    private String UserPrestige;
    private boolean Selected;

    public long getUserId() {
        return UserId;
    }

    public String getUserName() {
        return UserName;
    }

    public String getUserPrestige() {
        return UserPrestige;
    }

    public void setUserPrestige(String userPrestige) {
        UserPrestige = userPrestige;
    }

    public boolean isSelected() {
        return Selected;
    }

    public void setSelected(boolean selected) {
        Selected = selected;
    }

}
