/*
 * Base callback for permission results. Subclasses override the no-op accept, acceptEach and
 * detection hooks. Each instance carries optional extras, a permission-group map keyed by check
 * mode, and a set of display names for strongly reminded permissions, which are joined into one
 * string for display.
 */
package com.cloud.objects.permission;

import android.text.TextUtils;

import com.cloud.objects.enums.PermissionGrantedType;
import com.cloud.objects.utils.ConvertUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 全局广播回调
 */

abstract public class OnGrantedConsumer {
    public OnGrantedConsumer() {

    }

    /**
     * Varargs extras are kept as given; the no-arg constructor leaves extras null, so getExtras
     * may return null.
     */
    public OnGrantedConsumer(Object... extras) {
        this.extras = extras;
    }

    private Object[] extras;
    //权限组参数
    private Map<CheckDataEnums, List<Set<String>>> permissionGroup = new HashMap<>();
    //强提醒权限项
    private Set<String> strongReminderPermissions = new HashSet<>();

    public Object[] getExtras() {
        return extras;
    }

    /**
     * Returns the live map, so callers add groups by mutating it; it starts empty and is never
     * null.
     */
    public Map<CheckDataEnums, List<Set<String>>> getPermissionGroup() {
        return permissionGroup;
    }


    /**
     * 获取强提醒的权限显示项
     */
    public String getSRPItems() {
        // Joins the names with the Chinese enumeration comma; the backing set is a HashSet, so
        // insertion order is not kept.
        return ConvertUtils.toJoin(strongReminderPermissions, "、");
    }

    /**
     * 向强提醒的权限显示项中添加相应权限
     *
     * @param name 权限的显示名称
     */
    public void addSRPItems(String name) {
        // Null or empty names are dropped, and a duplicate name is stored only once because the
        // store is a set.
        if (TextUtils.isEmpty(name)) return;
        strongReminderPermissions.add(name);
    }


    /**
     * 消费此次广播
     *
     * @param type 广播类型
     */
    @SuppressWarnings("unused")
    public void accept(PermissionGrantedType type) {

    }


    /**
     * 携带参数消费此次广播
     *
     * @param type 广播类型
     */
    @SuppressWarnings("unused")
    public void accept(PermissionGrantedType type, Object[] extras) {

    }

    /**
     * 独立权限状态检测回调函数
     *
     * @param permissions 传入的权限
     * @param isSingle    是否是单个权限， false 为权限组
     */
    @SuppressWarnings("unused")
    public void acceptEach(Map<String, PermissionState> permissions, boolean isSingle) {

    }

    /**
     * 权限参与检测
     *
     * @param permissions 需要检测的权限以及权限状态
     * @return true为权限可用代表检测合法，false不可以参加检测，权限将跳过
     */
    @SuppressWarnings("unused")
    public boolean detection(Map<String, PermissionGrantedType> permissions) {
        // By default every permission is reported as not taking part in detection, so it is
        // skipped unless a subclass overrides this.
        return false;
    }

}
