/*
 * Holds one row of the "draft" table as a plain bean, read and written column by column by
 * OldDraftInfoDao. Numeric fields default to 0 and strings to null.
 */
package com.zenneto.caches.entities;

/**
 * A row of the old draft.db table "draft".
 */
public class OldDraftInfo {
    /**
     * Null until the DAO reads a row or writes back the row id after an insert; OldDraftInfoDao
     * treats null as "not yet stored".
     */
    private Long id;
    private int itemId;
    private long userId;
    private String title;
    private String content;
    private long time;
    private int imageFlag;
    private int infoType;
    private int draftType;

    public OldDraftInfo() {
    }

    public Long getId() {
        return id;
    }

    /**
     * Takes a primitive, so the id can be assigned but not cleared back to null through this
     * setter.
     */
    public void setId(long id) {
        this.id = id;
    }

    /**
     * itemId is an int, read with getInt and bound with bindLong in OldDraftInfoDao, so it is
     * widened on write.
     */
    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getImageFlag() {
        return imageFlag;
    }

    public void setImageFlag(int imageFlag) {
        this.imageFlag = imageFlag;
    }

    public int getInfoType() {
        return infoType;
    }

    public void setInfoType(int infoType) {
        this.infoType = infoType;
    }

    public int getDraftType() {
        return draftType;
    }

    public void setDraftType(int draftType) {
        this.draftType = draftType;
    }
}
