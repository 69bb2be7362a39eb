/*
 * Check modes (normal, in adapter, weekly) that key permission groups.
 */
package com.cloud.objects.permission;

public enum CheckDataEnums {
    /**
     * 正常检测
     */
    normal,
    /**
     * 适配器中检测
     */
    adapter,
    /**
     * 周检测
     */
    weeks,
}
