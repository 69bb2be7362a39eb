package com.cloud.objects.enums;

/** 请求状态 */
public enum RequestState {
    /** 无数据请求 */
    Nothing,
    /** 刷新中 */
    Refresh,
    /** 成功 */
    Success,
    /** 数据为空 */
    Empty,
    /** 失败 */
    Error,
    /** 加载更多失败 */
    MoreDataError,
    /** 完成 */
    Completed
}
