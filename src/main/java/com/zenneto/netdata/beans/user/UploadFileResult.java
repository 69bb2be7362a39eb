/*
 * Upload outcome made of a status code, an image URL and a message.
 */
package com.zenneto.netdata.beans.user;

public class UploadFileResult {
    /**
     * 0失败，1成功，-1其它错误，-2元素为空
     */
    private int Status;
    /**
     * The int status defaults to 0, which the documented codes treat as failure.
     */
    private String ImageUrl;
    private String Message;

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
