/*
 * Exposes the ten views of the system-permission layout as final fields and holds the
 * SystemPermissionActivity that receives their clicks. Every static inflate and bind factory
 * funnels into ViewDataBinding.inflateInternal or bind with R.layout.activity_system_permission,
 * so each returns a concrete subclass that has filled these fields. Callers then pass the activity
 * to setHandler. The handler is kept in the @Bindable mHandler field, and changes go through the
 * subclass so that property-change notification and rebinding happen.
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.R;
import com.zenneto.ui.activity.SystemPermissionActivity;
import com.zenneto.ui.view.SettingView;
import com.cloud.coms.themes.ThemeTextView;

public abstract class ActivitySystemPermissionBinding extends ViewDataBinding {

    public final SettingView audioSv;

    public final SettingView cameraSv;

    public final ThemeTextView headTtv;

    public final SettingView locationSv;

    public final TextView noPermissionTv;

    public final LinearLayout permissionLl;

    public final SettingView storageSv;

    public final LinearLayout tipLl;

    public final TextView toSystemSettingBottomTv;

    public final TextView toSystemSettingTv;

    /**
     * Receives views the subclass has already located in the inflated hierarchy. _localFieldCount
     * tells ViewDataBinding how many observable slots to track; the subclass shown passes zero.
     */
    protected ActivitySystemPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount, SettingView audioSv, SettingView cameraSv, ThemeTextView headTtv, SettingView locationSv, TextView noPermissionTv, LinearLayout permissionLl, SettingView storageSv, LinearLayout tipLl, TextView toSystemSettingBottomTv, TextView toSystemSettingTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.audioSv = audioSv;
        this.cameraSv = cameraSv;
        this.headTtv = headTtv;
        this.locationSv = locationSv;
        this.noPermissionTv = noPermissionTv;
        this.permissionLl = permissionLl;
        this.storageSv = storageSv;
        this.tipLl = tipLl;
        this.toSystemSettingBottomTv = toSystemSettingBottomTv;
        this.toSystemSettingTv = toSystemSettingTv;
    }

    /**
     * Implemented by the subclass, which also marks the handler dirty and notifies BR.handler;
     * assigning mHandler directly would skip both.
     */
    public abstract void setHandler(SystemPermissionActivity handler);

    public SystemPermissionActivity getHandler() {
        return mHandler;
    }

    @Bindable
    protected SystemPermissionActivity mHandler;
    /**
     * Uses the default binding component. With attachToRoot false the returned root is not added
     * to root, which then only supplies layout parameters.
     */
    public static ActivitySystemPermissionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySystemPermissionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<ActivitySystemPermissionBinding>inflateInternal(inflater, R.layout.activity_system_permission, root, attachToRoot, component);
    }
    /**
     * Inflates without a parent, so the layout's root has no parent to resolve its layout
     * parameters against until the caller adds it somewhere.
     */
    public static ActivitySystemPermissionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySystemPermissionBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<ActivitySystemPermissionBinding>inflateInternal(inflater, R.layout.activity_system_permission, null, false, component);
    }
    /**
     * For a view already inflated from activity_system_permission; uses the default component.
     */
    public static ActivitySystemPermissionBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySystemPermissionBinding bind(View view, Object component) {
        return (ActivitySystemPermissionBinding)bind(component, view, R.layout.activity_system_permission);
    }
}
