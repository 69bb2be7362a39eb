package com.cloud.objects.enums;

/** 权限授予状态 */
public enum PermissionGrantedType {
    /** 未检查 */
    none,
    /** 已授予 */
    granted,
    /** 之前未授予 */
    previousNotGranted,
    /** 需说明理由后再请求 */
    shouldShowRequestPermissionRationale,
    /** 被拒绝且不再询问 */
    askNeverAgain,
    /** 需强提醒 */
    needStrongReminder
}
