/*
 * Holds non-null references to seven id-bearing views of R.layout.notify_setting_layout: six
 * SettingSwitchView fields and one ThemeTextView. inflate builds the view tree and returns its
 * binding, and bind wraps a tree already inflated from that layout. Overloads without a component
 * pass DataBindingUtil's default component to the deprecated ones.
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.R;
import com.zenneto.ui.view.SettingSwitchView;
import com.cloud.coms.themes.ThemeTextView;

public abstract class NotifySettingLayoutBinding extends ViewDataBinding {
  @NonNull
  public final SettingSwitchView comment;

  @NonNull
  public final SettingSwitchView fans;

  @NonNull
  public final ThemeTextView headTtv;

  @NonNull
  public final SettingSwitchView mainSwitch;

  @NonNull
  public final SettingSwitchView mention;

  @NonNull
  public final SettingSwitchView message;

  @NonNull
  public final SettingSwitchView news;

  /**
   * Parameters come in the fields' alphabetical order, and all but headTtv share the type
   * SettingSwitchView, so swapping two of them still compiles but wires the wrong switch.
   */
  protected NotifySettingLayoutBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, SettingSwitchView comment, SettingSwitchView fans,
      ThemeTextView headTtv, SettingSwitchView mainSwitch, SettingSwitchView mention,
      SettingSwitchView message, SettingSwitchView news) {
    super(_bindingComponent, _root, _localFieldCount);
    this.comment = comment;
    this.fans = fans;
    this.headTtv = headTtv;
    this.mainSwitch = mainSwitch;
    this.mention = mention;
    this.message = message;
    this.news = news;
  }

  @NonNull
  public static NotifySettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies the root's layout params, and attachToParent decides whether the root is
    // added to it, as with LayoutInflater.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotifySettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<NotifySettingLayoutBinding>inflateInternal(inflater, R.layout.notify_setting_layout, parent, attachToParent, component);
  }

  @NonNull
  public static NotifySettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotifySettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root gets no container layout params and is not attached.
    return ViewDataBinding.<NotifySettingLayoutBinding>inflateInternal(inflater, R.layout.notify_setting_layout, null, false, component);
  }

  public static NotifySettingLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NotifySettingLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the binding made for this layout id is a NotifySettingLayoutBinding.
    return (NotifySettingLayoutBinding)bind(component, view, R.layout.notify_setting_layout);
  }
}
