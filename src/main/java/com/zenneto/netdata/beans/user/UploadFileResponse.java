/*
 * Wraps one UploadFileResult as the Result of a BaseBean response.
 */
package com.zenneto.netdata.beans.user;

import com.zenneto.netdata.beans.BaseBean;

public class UploadFileResponse extends BaseBean {

    private UploadFileResult Result;

    public UploadFileResult getResult() {
        return Result;
    }
}
