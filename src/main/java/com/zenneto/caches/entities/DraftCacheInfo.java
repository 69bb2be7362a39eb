package com.zenneto.caches.entities;

public class DraftCacheInfo {
    private String contentTitle;
    private CharSequence data;
    private int dataType;
    private int draftType;
    private long id;
    private int mixFlag;
    private long time;
    private String title;
    private long userId;
    private String userName;
    private String value;
    private String address;
    private int eidtType;
    private String forumCode;
    private String forumName;
    private String point;
    private String tags;

    public String getContentTitle() {
        return contentTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public CharSequence getData() {
        return data;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public int getDraftType() {
        return draftType;
    }

    public void setDraftType(int draftType) {
        this.draftType = draftType;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getMixFlag() {
        return mixFlag;
    }

    public void setMixFlag(int mixFlag) {
        this.mixFlag = mixFlag;
    }

    public long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setEidtType(int eidtType) {
        this.eidtType = eidtType;
    }

    public void setForumCode(String forumCode) {
        this.forumCode = forumCode;
    }

    public void setForumName(String forumName) {
        this.forumName = forumName;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    // TODO method setUserName(info.getUs[...] : "")
}
