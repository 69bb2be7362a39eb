package com.zenneto.data;

public class ContactUserInfo {
    private boolean isGroup;
    private boolean isSelected;
    private String nickName;
    private String pinYin;
    private String remark;
    private int selectStatus;
    private String sort;
    private int userId;
    private String userName;
    private boolean official;

    public boolean getIsGroup() {
        return isGroup;
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    public String getNickName() {
        return nickName;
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

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isOfficial() {
        return official;
    }
}
