/*
 * Unlike the BaseBean wrappers, extends BaseResponse and carries a TaskGuide in Result, possibly
 * null.
 */
package com.zenneto.netdata.beans.promotion;

import com.zenneto.response.BaseResponse;

public class TaskGuideResponse extends BaseResponse {

    private TaskGuide Result;

    public TaskGuide getResult() {
        return Result;
    }
}
