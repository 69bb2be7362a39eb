/*
 * Declares the typed view fields and the NotifySystemSettingActivity handler variable for the
 * activity_notify_system_settting layout. It also offers static factories that either inflate that
 * layout or attach to a view already inflated from it. Every factory ends in
 * ViewDataBinding.inflateInternal or bind with that layout id. The overloads without a component
 * argument pass DataBindingUtil's default component. The concrete subclass supplies setHandler and
 * the click wiring.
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
import com.zenneto.ui.activity.NotifySystemSettingActivity;
import com.zenneto.ui.view.SettingSwitchView;
import com.cloud.coms.themes.ThemeTextView;

public abstract class ActivityNotifySystemSetttingBinding extends ViewDataBinding {
  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final ThemeTextView headTtv;

  @NonNull
  public final SettingSwitchView toSystemSettingSv;

  /**
   * The Impl subclass reads this when a click arrives and skips the call when it is null.
   */
  @Bindable
  protected NotifySystemSettingActivity mHandler;

  protected ActivityNotifySystemSetttingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView descriptionTv, ThemeTextView headTtv,
      SettingSwitchView toSystemSettingSv) {
    // _localFieldCount is how many observable fields the superclass tracks. The subclass in this
    // document passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionTv = descriptionTv;
    this.headTtv = headTtv;
    this.toSystemSettingSv = toSystemSettingSv;
  }

  /**
   * Implementations store the handler, mark it dirty and schedule a rebind. setVariable with
   * BR.handler also routes here.
   */
  public abstract void setHandler(@Nullable NotifySystemSettingActivity handler);

  @Nullable
  public NotifySystemSettingActivity getHandler() {
    return mHandler;
  }

  @NonNull
  public static ActivityNotifySystemSetttingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNotifySystemSetttingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root. With false, root only supplies
    // layout params, as with LayoutInflater.
    return ViewDataBinding.<ActivityNotifySystemSetttingBinding>inflateInternal(inflater, R.layout.activity_notify_system_settting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNotifySystemSetttingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNotifySystemSetttingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated view stays unattached and the caller places getRoot()
    // itself.
    return ViewDataBinding.<ActivityNotifySystemSetttingBinding>inflateInternal(inflater, R.layout.activity_notify_system_settting, null, false, component);
  }

  public static ActivityNotifySystemSetttingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNotifySystemSetttingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the framework which binding class to build for view. The cast assumes
    // view came from activity_notify_system_settting.
    return (ActivityNotifySystemSetttingBinding)bind(component, view, R.layout.activity_notify_system_settting);
  }
}
