/*
 * Reports whether the permissions checked on user interaction were granted.
 */
package com.cloud.chvideo.events;

public interface OnChVideoListener {
    /**
     * 用户交互,检查相应的权限
     */
    public void onPermissionApply(boolean permsGranted);
}
