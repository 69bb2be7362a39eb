/*
 * Adds a user id, held in the field UserID, to the PageInfo request it extends.
 */
package com.zenneto.request;

/**
 * 照片集请求对象
 */
public class PhotosRequest extends PageInfo {
    private long UserID;// 用户id

    public void setUserID(long userID) {
        this.UserID = userID;
    }

    public long getUserID() {
        return UserID;
    }

}
