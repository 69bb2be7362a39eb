/*
 * Upload outcome as a boolean status, an image URL and a message, unlike UploadFileResult, whose
 * status is an int code.
 */
package com.zenneto.netdata.beans.user;

public class UploadHeadImageResponse {

    private boolean Status;
    private String ImageUrl;
    private String Message;

    public boolean getStatus() {
        return Status;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public String getMessage() {
        return Message;
    }

}
