/*
 * Declares the binding type for the settings screen layout. It exposes the screen's views as
 * public final fields for callers to use directly, holds a SettingActivity handler variable and
 * supplies inflate and bind entry points tied to setting_layout. The view fields are filled once
 * in the constructor from the implementation's resolved views and never reassigned. setHandler is
 * abstract so the implementation can flag the change and request a rebind.
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.R;
import com.zenneto.ui.activity.SettingActivity;
import com.zenneto.ui.view.SettingView;
import com.cloud.coms.themes.ThemeTextView;

public abstract class SettingLayoutBinding extends ViewDataBinding {
  /**
   * The implementation reads this on every click, so it can change after binding.
   */
  @Bindable
  protected SettingActivity mHandler;

  @NonNull
  public final SettingView businessCooperationSv;

  @NonNull
  public final Button exit;

  @NonNull
  public final ThemeTextView headTtv;

  @NonNull
  public final SettingView lyAbout;

  @NonNull
  public final SettingView lyClearCache;

  @NonNull
  public final SettingView lyModifyCity;

  @NonNull
  public final SettingView lyModifyPersonalInfo;

  @NonNull
  public final SettingView lyNotifySetting;

  @NonNull
  public final LinearLayout lyPicSetting;

  @NonNull
  public final SettingView lyUserAccount;

  @NonNull
  public final SettingView lyVersionCheck;

  @NonNull
  public final ImageView noticeSwitchIv;

  @NonNull
  public final SettingView personaInfoPermissionSv;

  @NonNull
  public final SettingView personalInfoListSv;

  @NonNull
  public final SettingView privacyLayout;

  @NonNull
  public final SettingView privacySettingSv;

  @NonNull
  public final SettingView thirdPartyAgreeSv;

  @NonNull
  public final SettingView userServiceLayout;

  /**
   * Parameters are positional and many share the SettingView type, so the implementation must pass
   * its resolved views in exactly this order; swapping two would compile but bind the wrong views.
   * For example, businessCooperationSv comes first and receives slot 15 of the bindings array.
   */
  protected SettingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SettingView businessCooperationSv, Button exit, ThemeTextView headTtv, SettingView lyAbout,
      SettingView lyClearCache, SettingView lyModifyCity, SettingView lyModifyPersonalInfo,
      SettingView lyNotifySetting, LinearLayout lyPicSetting, SettingView lyUserAccount,
      SettingView lyVersionCheck, ImageView noticeSwitchIv, SettingView personaInfoPermissionSv,
      SettingView personalInfoListSv, SettingView privacyLayout, SettingView privacySettingSv,
      SettingView thirdPartyAgreeSv, SettingView userServiceLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.businessCooperationSv = businessCooperationSv;
    this.exit = exit;
    this.headTtv = headTtv;
    this.lyAbout = lyAbout;
    this.lyClearCache = lyClearCache;
    this.lyModifyCity = lyModifyCity;
    this.lyModifyPersonalInfo = lyModifyPersonalInfo;
    this.lyNotifySetting = lyNotifySetting;
    this.lyPicSetting = lyPicSetting;
    this.lyUserAccount = lyUserAccount;
    this.lyVersionCheck = lyVersionCheck;
    this.noticeSwitchIv = noticeSwitchIv;
    this.personaInfoPermissionSv = personaInfoPermissionSv;
    this.personalInfoListSv = personalInfoListSv;
    this.privacyLayout = privacyLayout;
    this.privacySettingSv = privacySettingSv;
    this.thirdPartyAgreeSv = thirdPartyAgreeSv;
    this.userServiceLayout = userServiceLayout;
  }

  /**
   * Returns the last handler given to setHandler, or null if none was set.
   */
  public SettingActivity getHandler() {
    return mHandler;
  }

  public abstract void setHandler(@Nullable SettingActivity Handler);

  @NonNull
  public static SettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to the given parent; with false the parent
    // only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static SettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return androidx.databinding.ViewDataBinding.<SettingLayoutBinding>inflateInternal(inflater, R.layout.setting_layout, root, attachToRoot, component);
  }
  @NonNull
  public static SettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component, which is null when none was set.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static SettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the returned root has no parent layout parameters until it is added to
    // a container.
    return androidx.databinding.ViewDataBinding.<SettingLayoutBinding>inflateInternal(inflater, R.layout.setting_layout, null, false, component);
  }
  @NonNull
  public static SettingLayoutBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static SettingLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a setting_layout inflation; the cast assumes the lookup yields
    // this binding type.
    return (SettingLayoutBinding)bind(component, view, R.layout.setting_layout);
  }
}
