/*
 * Bean for one contact-list entry: group and selection flags, the user's id and names, a pinyin
 * string, a remark, a select status, a sort string and an official flag. nickName, selectStatus
 * and official have getters but no setters, so this class's own methods never change them from
 * null, 0 or false.
 */
package com.zenneto.data;

public class ContactUserInfo {
    private boolean isGroup;
    private boolean isSelected;
    private long userId;
    private String userName;
    private String nickName;
    private String pinYin;
    private String remark;
    private int selectStatus;
    /**
     * Held apart from pinYin; nothing here derives one from the other.
     */
    private String sort;
    private boolean official;

    /**
     * Named getIsGroup rather than isGroup, so bean tools see a property called isGroup.
     */
    public boolean getIsGroup() {
        return isGroup;
    }

    public void setIsGroup(boolean isGroup) {
        this.isGroup = isGroup;
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setPinYin(String pinYin) {
        this.pinYin = pinYin;
    }

    public String getPinYin() {
        return pinYin;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getSelectStatus() {
        return selectStatus;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public boolean isOfficial() {
        return official;
    }
}
