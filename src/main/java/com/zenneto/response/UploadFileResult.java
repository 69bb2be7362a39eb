/*
 * Upload outcome made of an integer status, a message and the resulting image URL, all read-only.
 */
package com.zenneto.response;

public class UploadFileResult {
    private int Status;
    private String Message;
    private String ImageUrl;
    public int getStatus() {
        return Status;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public String getMessage() {
        return Message;
    }
}
