/*
 * Wraps the integer read from the Status key; a missing key leaves it 0.
 */
package com.zenneto.netdata.beans.im;

import com.google.gson.annotations.SerializedName;

public class ResumeInfo {

    @SerializedName("Status")
    private int status; // 1表示可以接入上线，0表示不可

    /**
     * 是否可以上线
     * @return
     */
    public int getStatus() {
        return status;
    }
}
