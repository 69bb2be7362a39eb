/*
 * Snapshot of a user's profile: id, name, sex label, rename flag, mobile, completion flag,
 * introduction, birthday with its calendar type, life stage with its option map, verification flag
 * and resident site info. The first six fields have setters; the rest can only be read.
 */
package com.zenneto.netdata.beans.user;

import java.util.LinkedHashMap;

public class UserInfoForUpdateResponse {
    private long UserID;
    private String UserName;
    private String SexName;
    private boolean IsUpdateName;
    private String Mobile;
    private boolean PerfectStatus;
    private String Introduction;
    /**
     * The birthday is a raw String held under the name Brithday, and getBrithday keeps that
     * spelling, so keep the two in step if either is renamed.
     */
    private String Brithday;
    private int BirthType;// 1 公历 2 农历
    /**
     * LifeStage is 0 when unset, which the noted codes read as not set.
     */
    private int LifeStage; // 0：未设置 1： 羽翼未满  2:小神仙 3:小魔王
    /**
     * LinkedHashMap maps String keys to Integer values and keeps insertion order, so iterating it
     * returns entries in the order they were added.
     */
    private LinkedHashMap<String, Integer> LifeStateOptions; // 菜单
    private boolean IsVerified;

    private UserResidentSiteInfo UserSiteInfo;

    public long getUserID() {
        return UserID;
    }

    public void setUserID(long userID) {
        UserID = userID;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getSexName() {
        return SexName;
    }

    public void setSexName(String sexName) {
        SexName = sexName;
    }

    /**
     * isIsUpdateName and getIsVerified keep the Is prefix from their field names.
     */
    public boolean isIsUpdateName() {
        return IsUpdateName;
    }

    public void setIsUpdateName(boolean isUpdateName) {
        IsUpdateName = isUpdateName;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public boolean isPerfectStatus() {
        return PerfectStatus;
    }

    public void setPerfectStatus(boolean perfectStatus) {
        PerfectStatus = perfectStatus;
    }


    public String getIntroduction() {
        return Introduction;
    }

    public String getBrithday() {
        return Brithday;
    }

    public int getBirthType() {
        return BirthType;
    }

    public int getLifeStage() {
        return LifeStage;
    }

    public LinkedHashMap<String, Integer> getLifeStateOptions() {
        return LifeStateOptions;
    }

    public boolean getIsVerified() {
        return IsVerified;
    }

    public UserResidentSiteInfo getUserSiteInfo() {
        return UserSiteInfo;
    }
}
