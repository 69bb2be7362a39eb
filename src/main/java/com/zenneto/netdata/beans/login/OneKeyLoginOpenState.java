/*
 * Holds one int, OpenStatus, exposed by a getter; it reads 0 when unset.
 */
package com.zenneto.netdata.beans.login;

public class OneKeyLoginOpenState {
    private int OpenStatus;

    public int getOpenStatus() {
        return OpenStatus;
    }
}
