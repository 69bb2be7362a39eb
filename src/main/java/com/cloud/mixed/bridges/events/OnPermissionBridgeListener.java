package com.cloud.mixed.bridges.events;

/**
 * 处理权限相关
 */
public interface OnPermissionBridgeListener {
    /**
     * 只检查权限，不进行设置和申请
     */
    void onOnlyCheckPermissionsCall();
}
