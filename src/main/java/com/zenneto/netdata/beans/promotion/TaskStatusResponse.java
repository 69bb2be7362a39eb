/*
 * Extends BaseResponse and exposes a TaskStatusResult through getResult, which returns null when
 * absent.
 */
package com.zenneto.netdata.beans.promotion;

import com.zenneto.response.BaseResponse;

public class TaskStatusResponse extends BaseResponse {

    private TaskStatusResult Result;

    public TaskStatusResult getResult() {
        return Result;
    }
}
