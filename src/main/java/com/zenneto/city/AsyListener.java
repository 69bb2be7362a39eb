package com.zenneto.city;

/**
 * 回调接口
 *
 */
public interface AsyListener {
    /**
     * 返回异步任务执行成功
     */
    void onSuccess();

    /**
     * 返回异步任务执行失败
     */
    void onFail(String message);
}
