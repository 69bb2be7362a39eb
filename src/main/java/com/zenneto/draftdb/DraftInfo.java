/*
 * Bean for a saved draft: its text and title, numeric type codes, an image flag, the related item
 * and user ids, an int time value and the draft's own id. Each field is set on its own through a
 * setter.
 */
package com.zenneto.draftdb;

public class DraftInfo {
    private String content;
    private int draftType;
    private int imageFlag;
    private int infoType;
    private long itemId;
    private int time;
    private String title;
    private long userId;
    /**
     * Has a setter but no getter here, so this class offers no way to read it back.
     */
    private long draftId;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getDraftType() {
        return draftType;
    }

    public void setDraftType(int draftType) {
        this.draftType = draftType;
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

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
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

    public void setDraftId(long draftId) {
        this.draftId = draftId;
    }
}
