package com.cloud.objects.permission;

import android.content.Context;

import com.yanzhenjie.permission.checker.StandardChecker;

/**
 * 权限类
 */
public class PermissionCheck {

    /**
     * 权限检测器
     */
    public static final StandardChecker PERMISSION_CHECKER = new StandardChecker();
    /**
     * 是否已获得指定的权限
     *
     * @param context     上下文
     * @param permissions 需要检测的权限项
     * @return true 所有权限均已拥有返回
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        // True only when every listed permission is held. The checker is one static instance
        // shared by all callers.
        return PERMISSION_CHECKER.hasPermission(context, permissions);
    }
}
