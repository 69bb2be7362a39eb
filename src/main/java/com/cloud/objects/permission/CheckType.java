package com.cloud.objects.permission;

/**
 * 权限检测类型
 */
 enum CheckType {
    /**
     * RxPermission 类型
     */
    RxPermission,
    /**
     * AndPermission 类型
     */
    AndPermission,
}
