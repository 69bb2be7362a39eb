/*
 * Holds typed references to the views of modify_account_info_layout and offers static factories
 * that inflate or attach to that layout. Factories without a component argument fall back on
 * DataBindingUtil.getDefaultComponent() and pass R.layout.modify_account_info_layout to the
 * ViewDataBinding base class, which creates the concrete subclass. That subclass fills all eight
 * final fields through the protected constructor. No bindable variable is declared, so these
 * fields and the factories make up the public surface.
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.R;
import com.zenneto.ui.view.SettingView;
import com.cloud.coms.themes.ThemeTextView;

public abstract class ModifyAccountInfoLayoutBinding extends ViewDataBinding {
  /**
   * The field is named after the layout id as written, R.id.QQSettingView, which the subclass maps
   * to slot 7.
   */
  @NonNull
  public final SettingView QQSettingView;

  @NonNull
  public final TextView bindAccountTip;

  @NonNull
  public final ThemeTextView headTtv;

  @NonNull
  public final LinearLayout lyBindAccount;

  @NonNull
  public final SettingView lyBindPhone;

  @NonNull
  public final SettingView lyUserPwd;

  @NonNull
  public final LinearLayout topTipLl;

  @NonNull
  public final SettingView wechatSettingView;

  /**
   * Each field is assigned once here and never changes; the subclass passes 0 for _localFieldCount
   * because nothing in this layout is observed.
   */
  protected ModifyAccountInfoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SettingView QQSettingView, TextView bindAccountTip, ThemeTextView headTtv,
      LinearLayout lyBindAccount, SettingView lyBindPhone, SettingView lyUserPwd,
      LinearLayout topTipLl, SettingView wechatSettingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.QQSettingView = QQSettingView;
    this.bindAccountTip = bindAccountTip;
    this.headTtv = headTtv;
    this.lyBindAccount = lyBindAccount;
    this.lyBindPhone = lyBindPhone;
    this.lyUserPwd = lyUserPwd;
    this.topTipLl = topTipLl;
    this.wechatSettingView = wechatSettingView;
  }

  @NonNull
  public static ModifyAccountInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component and keeps the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModifyAccountInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for that layout id, cast
    // through the type witness.
    return ViewDataBinding.<ModifyAccountInfoLayoutBinding>inflateInternal(inflater, R.layout.modify_account_info_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ModifyAccountInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModifyAccountInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attach false, the root comes back detached and without parent layout
    // parameters.
    return ViewDataBinding.<ModifyAccountInfoLayoutBinding>inflateInternal(inflater, R.layout.modify_account_info_layout, null, false, component);
  }

  public static ModifyAccountInfoLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ModifyAccountInfoLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a tree already inflated from modify_account_info_layout, cast to
    // this type.
    return (ModifyAccountInfoLayoutBinding)bind(component, view, R.layout.modify_account_info_layout);
  }
}
