/*
 * A boolean status plus a message; getStatus returns a boolean, not an int code.
 */
package com.zenneto.netdata.beans.user;

public class UpdateSexResponse {

    private boolean Status;
    private String Message;

    public boolean getStatus() {
        return Status;
    }

    public String getMessage() {
        return Message;
    }

}
