/*
 * Reply whose Result is a single string that can be read and replaced; it is null when the parsed
 * data has no Result.
 */
package com.zenneto.netdata.beans.im;

import com.zenneto.netdata.beans.BaseBean;

/**
 * 返回String类型结果的基类
 */

public class ResultStringResponse extends BaseBean {


    private String Result;

    public String getResult() {
        return Result;
    }

    public void setResult(String result) {
        Result = result;
    }

}
