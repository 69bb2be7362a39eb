package com.cloud.constants;

/**
 * <p>系统键值对</p>
 */
public interface SysCloudKeys {
    /**
     * 申请读取手机信息串的权限
     */
    String phoneIdentificationCodePermissionApply = "com.cloud.phone.state.permission";
    /**
     * 申请存储的权限
     */
    String storagePermissionApply = "com.cloud.storage.permission";
    /**
     * 申请浮窗权限
     */
    String floatWindowPermissionApply = "com.cloud.float.window.permission";
}
