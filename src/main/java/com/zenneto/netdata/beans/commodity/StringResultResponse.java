/*
 * BaseBean response with one String Result that callers can read and also overwrite through
 * setResult; it stays null until set.
 */
package com.zenneto.netdata.beans.commodity;

import com.zenneto.netdata.beans.BaseBean;

/**
 * Title: StringResultResponse
 * description: 返回结果为String的响应
 */
public class StringResultResponse extends BaseBean {

    String Result;

    public String getResult() {
        return Result;
    }

    public void setResult(String result) {
        Result = result;
    }
}
