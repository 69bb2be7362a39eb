/*
 * Holds the draft ID, user ID, user name and title that a post carries, and writes them to or
 * reads them from an Android Parcel in a fixed order. Subclasses call writeParcels and readParcels
 * first and then add their own fields after these four.
 */
package com.zenneto.post;

import android.os.Parcel;

public class BasePostInfo {

    protected long draftId;//草稿箱ID
    protected long userId;
    protected String userName;
    protected String title;//标题


    public void setDraftId(long draftId) {
        this.draftId = draftId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public long getDraftId() {
        return draftId;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Returns an empty string rather than null, so callers can use the title without a null check.
     */
    public String getTitle() {
        if (title == null)
            return "";
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The write order here must match readParcels exactly, because a Parcel is read back by
     * position, not by name.
     */
    protected void writeParcels(Parcel dest, int flags) {
        dest.writeLong(draftId);
        dest.writeLong(userId);
        dest.writeString(userName);
        dest.writeString(title);
    }

    protected void readParcels(Parcel in) {
        draftId = in.readLong();
        userId = in.readLong();
        userName = in.readString();
        title = in.readString();
    }

}
