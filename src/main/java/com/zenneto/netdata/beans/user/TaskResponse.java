/*
 * Wraps one TaskResult as the Result of a BaseBean response.
 */
package com.zenneto.netdata.beans.user;

import com.zenneto.netdata.beans.BaseBean;

public class TaskResponse extends BaseBean {

    private TaskResult Result;

    public TaskResult getResult() {
        return Result;
    }
}
