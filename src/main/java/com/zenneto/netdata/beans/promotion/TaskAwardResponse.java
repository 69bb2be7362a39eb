/*
 * Carries a TaskAwardResult as Result with the BaseBean fields; may be null.
 */
package com.zenneto.netdata.beans.promotion;

import com.zenneto.netdata.beans.BaseBean;

public class TaskAwardResponse extends BaseBean {

    private TaskAwardResult Result;

    public TaskAwardResult getResult() {
        return Result;
    }
}
