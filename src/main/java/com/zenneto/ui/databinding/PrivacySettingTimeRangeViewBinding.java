/*
 * Exposes the views of the privacy time-range setting layout: two SettingSwitchView switches, a
 * header ThemeTextView and a description TextView. It also holds the bindable activity handler
 * whose callbacks the subclass wires to the switches. The inflate overloads create a binding for
 * R.layout.privacy_setting_time_range_view through ViewDataBinding.inflateInternal, using
 * DataBindingUtil's default component when none is passed. bind wraps an existing view of that
 * layout. Callers set the handler after getting the binding, and until then clicks on the switches
 * call nothing.
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.R;
import com.zenneto.ui.activity.PrivacySettingTimeRangeActivity;
import com.zenneto.ui.view.SettingSwitchView;
import com.cloud.coms.themes.ThemeTextView;

public abstract class PrivacySettingTimeRangeViewBinding extends ViewDataBinding {
  @NonNull
  public final SettingSwitchView allSwv;

  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final SettingSwitchView halfYearSwv;

  @NonNull
  public final ThemeTextView headTtv;

  /**
   * Written by the subclass's setHandler and read by its click callbacks at click time; it is null
   * until set.
   */
  @Bindable
  protected PrivacySettingTimeRangeActivity mHandler;

  /**
   * Stores the four view references in the order the subclass passes them.
   */
  protected PrivacySettingTimeRangeViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SettingSwitchView allSwv, TextView descriptionTv,
      SettingSwitchView halfYearSwv, ThemeTextView headTtv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allSwv = allSwv;
    this.descriptionTv = descriptionTv;
    this.halfYearSwv = halfYearSwv;
    this.headTtv = headTtv;
  }

  /**
   * Abstract so the implementation can also raise its dirty flag and request a rebind.
   */
  public abstract void setHandler(@Nullable PrivacySettingTimeRangeActivity handler);

  @Nullable
  public PrivacySettingTimeRangeActivity getHandler() {
    return mHandler;
  }

  @NonNull
  public static PrivacySettingTimeRangeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PrivacySettingTimeRangeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout params; with true, the new view is added
    // to it.
    return ViewDataBinding.<PrivacySettingTimeRangeViewBinding>inflateInternal(inflater, R.layout.privacy_setting_time_range_view, root, attachToRoot, component);
  }

  @NonNull
  public static PrivacySettingTimeRangeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PrivacySettingTimeRangeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the returned root is unattached.
    return ViewDataBinding.<PrivacySettingTimeRangeViewBinding>inflateInternal(inflater, R.layout.privacy_setting_time_range_view, null, false, component);
  }

  public static PrivacySettingTimeRangeViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PrivacySettingTimeRangeViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view being the root of privacy_setting_time_range_view.
    return (PrivacySettingTimeRangeViewBinding)bind(component, view, R.layout.privacy_setting_time_range_view);
  }
}
