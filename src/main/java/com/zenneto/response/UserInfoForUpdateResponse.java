/*
 * Profile data used when a user updates their information: ID, name, sex, whether the nickname can
 * change, mobile, completion status, introduction, birthday, verification, birth type, life stage
 * and the life stage options. The first six fields have getters and setters; the rest are
 * read-only. No method here checks or derives any value.
 */
package com.zenneto.response;

import java.util.LinkedHashMap;

public class UserInfoForUpdateResponse {

    /**
     * 用户ID
     */
    private long UserID;

    public long getUserID() {
        return UserID;
    }

    public void setUserID(long userID) {
        UserID = userID;
    }

    /**
     * 用户名称
     */
    private String UserName;

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    /**
     * 性别
     */
    private String SexName;
    
    public String getSexName() {
        return SexName;
    }

    public void setSexName(String sexName) {
        SexName = sexName;
    }

    /**
     * 昵称是否可更改
     */
    private boolean IsUpdateName;
    
    public boolean isIsUpdateName() {
        return IsUpdateName;
    }

    public void setIsUpdateName(boolean isUpdateName) {
        IsUpdateName = isUpdateName;
    }
    
    /**
     * 手机号码
     */
    private String Mobile;
    
    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    /**
     * 完善资料状态
     */
    private boolean PerfectStatus;
    
    public boolean isPerfectStatus() {
        return PerfectStatus;
    }

    public void setPerfectStatus(boolean perfectStatus) {
        PerfectStatus = perfectStatus;
    }
    
    

    /**
     * Introduction : 个人简介
     * Brithday : 生日
     * IsVerified : 是否已验证
     * BirthType : 出身类型
     * LifeStage : 生活阶段
     * LifeStateOptions : 生活阶段下拉框选项集合,key 为阶段名称， value为阶段的值
     */
    private String Introduction;
    private String Brithday;
    private boolean IsVerified;
    private int BirthType;
    private int LifeStage;
    /**
     * LinkedHashMap keeps insertion order, so iterating the options gives them in the order they
     * were added rather than in hash order.
     */
    private LinkedHashMap<String,Integer> LifeStateOptions;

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

    /**
     * Returns the stored map itself rather than a copy, so changes made through it alter this
     * object.
     */
    public LinkedHashMap<String,Integer> getLifeStateOptions() {
        return LifeStateOptions;
    }

    public boolean getIsVerified() {
        return IsVerified;
    }
}
