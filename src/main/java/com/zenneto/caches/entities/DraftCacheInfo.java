/*
 * Holds a single draft as a plain bean of getters and setters, with no logic beyond storing each
 * value. Text fields start null, numeric fields start at 0 and hasImage at false until set.
 */
package com.zenneto.caches.entities;

/**
 * A draft of a post, video or comment (data: the content as JSON).
 */
public class DraftCacheInfo {
    /**
     * Stays null on a new instance until setId is called; setId takes a primitive, so once set it
     * can't be reset to null through the setter. Code that unboxes getId() into a long throws
     * NullPointerException when it is still null.
     */
    private Long id;
    private long userId;
    private String userName;
    /**
     * draftType and dataType are plain ints with no range checked here; meaning of each value is
     * left to the code that sets them.
     */
    private int draftType;
    private int dataType;
    private String title;
    private String contentTitle;
    /**
     * data holds the draft body as a single string, per the class description, and is stored as
     * given without parsing or checking.
     */
    private String data;
    private String value;
    /**
     * Read through getHasImage rather than isHasImage.
     */
    private boolean hasImage;
    private int mixFlag;
    private long time;
    private String forumCode;
    private String forumName;
    /**
     * Name kept exactly as spelled; getEidtType and setEidtType follow it, so renaming the field
     * means renaming both accessors.
     */
    private int eidtType;
    private String point;
    private String address;
    private String tags;

    public DraftCacheInfo() {
    }

    public Long getId() {
        return id;
    }

    /**
     * Accepts a primitive and boxes it into the Long field, so an id of 0 is stored as 0 and not
     * as null.
     */
    public void setId(long id) {
        this.id = id;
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

    public int getDraftType() {
        return draftType;
    }

    public void setDraftType(int draftType) {
        this.draftType = draftType;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean getHasImage() {
        return hasImage;
    }

    public void setHasImage(boolean hasImage) {
        this.hasImage = hasImage;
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

    public void setTime(long time) {
        this.time = time;
    }

    public String getForumCode() {
        return forumCode;
    }

    public void setForumCode(String forumCode) {
        this.forumCode = forumCode;
    }

    public String getForumName() {
        return forumName;
    }

    public void setForumName(String forumName) {
        this.forumName = forumName;
    }

    public int getEidtType() {
        return eidtType;
    }

    public void setEidtType(int eidtType) {
        this.eidtType = eidtType;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }
}
