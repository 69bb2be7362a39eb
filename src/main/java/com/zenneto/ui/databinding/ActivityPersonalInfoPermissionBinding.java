/*
 * Declares the typed view references and the handler property for the personal info permission
 * layout, plus static factories that inflate that layout or bind an existing view to it. Each
 * factory without a component argument passes DataBindingUtil's default component to its
 * deprecated counterpart. That counterpart calls inflateInternal or bind with the
 * activity_personal_info_permission layout id and casts the result to this type. setHandler is
 * abstract so the subclass can mark the binding dirty and request a rebind when the handler
 * changes.
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.R;

public abstract class ActivityPersonalInfoPermissionBinding extends ViewDataBinding {


  @NonNull
  public final com.cloud.coms.themes.ThemeTextView headTtv;

  @NonNull
  public final com.zenneto.ui.view.SettingView personalInfoExportSv;

  @Bindable
  protected com.zenneto.ui.activity.PersonalInfoPermissionActivity mHandler;

  /**
   * _localFieldCount is the number of observable fields the binding watches; the subclass passes
   * 0.
   */
  protected ActivityPersonalInfoPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.cloud.coms.themes.ThemeTextView headTtv
      , com.zenneto.ui.view.SettingView personalInfoExportSv
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headTtv = headTtv;
    this.personalInfoExportSv = personalInfoExportSv;
  }

  public abstract void setHandler(@Nullable com.zenneto.ui.activity.PersonalInfoPermissionActivity Handler);

  @Nullable
  public com.zenneto.ui.activity.PersonalInfoPermissionActivity getHandler() {
    return mHandler;
  }

  /**
   * When attachToRoot is true and root is non-null, the inflated view is added to root; when it is
   * false, root only supplies layout parameters.
   */
  @NonNull
  public static ActivityPersonalInfoPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityPersonalInfoPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ((ActivityPersonalInfoPermissionBinding)inflateInternal(inflater, R.layout.activity_personal_info_permission, root, attachToRoot, component));
  }
  @NonNull
  public static ActivityPersonalInfoPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityPersonalInfoPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ((ActivityPersonalInfoPermissionBinding)inflateInternal(inflater, R.layout.activity_personal_info_permission, null, false, component));
  }
  @NonNull
  public static ActivityPersonalInfoPermissionBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityPersonalInfoPermissionBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the view, and the cast narrows it
    // to this type.
    return ((ActivityPersonalInfoPermissionBinding)bind(component, view, R.layout.activity_personal_info_permission));
  }
}
