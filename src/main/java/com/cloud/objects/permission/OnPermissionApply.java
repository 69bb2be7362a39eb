/*
 * Callback invoked with a name before a permission request is made.
 */
package com.cloud.objects.permission;

/**
 * 在请求权限之前的回调
 */

public interface OnPermissionApply {

    void onApply(String name);

}
