/*
 * Read-only award entry holding a type code, a name, and an amount kept as a string. It has no
 * setters.
 */
package com.zenneto.netdata.beans.user;

@SuppressWarnings("unused")
public class UserOpAwardInfo {

    private int AwardType;
    private String AwardName;
    private String AwardNum;
    
    public int getAwardType() {
        return AwardType;
    }

    public String getAwardName() {
        return AwardName;
    }

    public String getAwardNum() {
        return AwardNum;
    }
}
