/*
 * Reply mapping the Result key to a ResumeInfo; getResumeInfo returns null when that key is
 * absent.
 */
package com.zenneto.netdata.beans.im;

import com.zenneto.netdata.beans.BaseBean;
import com.google.gson.annotations.SerializedName;

public class ResumeInfoResponse extends BaseBean {

    @SerializedName("Result")
    private ResumeInfo resumeInfo;

    public ResumeInfo getResumeInfo() {
        return resumeInfo;
    }
}
