/*
 * Standalone status code, success flag and message, not extending BaseBean. The fields are
 * package-private, so other classes in this package can also read and write them directly.
 */
package com.zenneto.netdata.beans.user;

public class PostPraiseResponse {
    int Status;
    boolean IsSuccess;
    String Message;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public boolean isSuccess() {
        return IsSuccess;
    }

    public void setSuccess(boolean success) {
        IsSuccess = success;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }
}
