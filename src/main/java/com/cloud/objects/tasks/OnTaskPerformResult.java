/*
 * Final callback given the shared response and carry data after all tasks.
 */
package com.cloud.objects.tasks;

/** 链式任务全部完成的回调 */
public interface OnTaskPerformResult<R, C> {
    void onPerformResult(R response, C carryData);
}
