/*
 * Exposes the views of the privacy setting layout and the bindable PrivacySettingActivity handler.
 * The views are a header, a divider view, two SettingView rows, an image and two text views. The
 * inflate overloads create a binding for R.layout.privacy_setting_view via
 * ViewDataBinding.inflateInternal and supply DataBindingUtil's default component when the caller
 * omits it. bind wraps a view already inflated from that layout. The handler goes in through the
 * abstract setHandler and comes back through getHandler.
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.R;
import com.zenneto.ui.activity.PrivacySettingActivity;
import com.zenneto.ui.view.SettingView;
import com.cloud.coms.themes.ThemeTextView;

public abstract class PrivacySettingViewBinding extends ViewDataBinding {
  @NonNull
  public final ThemeTextView headTtv;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View moduleDivide;

  @NonNull
  public final SettingView receiveMessageScopeSv;

  @NonNull
  public final ImageView switchIv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView titleValue;

  @NonNull
  public final SettingView visibleRangeSv;

  /**
   * Protected so an implementing subclass can write it; null until a handler is stored.
   */
  @Bindable
  protected PrivacySettingActivity mHandler;

  /**
   * Only assigns the seven view references; base setup happens in ViewDataBinding's constructor.
   */
  protected PrivacySettingViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ThemeTextView headTtv, View moduleDivide, SettingView receiveMessageScopeSv,
      ImageView switchIv, TextView titleTv, TextView titleValue, SettingView visibleRangeSv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headTtv = headTtv;
    this.moduleDivide = moduleDivide;
    this.receiveMessageScopeSv = receiveMessageScopeSv;
    this.switchIv = switchIv;
    this.titleTv = titleTv;
    this.titleValue = titleValue;
    this.visibleRangeSv = visibleRangeSv;
  }

  /**
   * getHandler returns mHandler, so an implementation has to store the value there for the getter
   * and setter to agree.
   */
  public abstract void setHandler(@Nullable PrivacySettingActivity handler);

  @Nullable
  public PrivacySettingActivity getHandler() {
    return mHandler;
  }

  @NonNull
  public static PrivacySettingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PrivacySettingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params; with true, the inflated view is
    // added to root.
    return ViewDataBinding.<PrivacySettingViewBinding>inflateInternal(inflater, R.layout.privacy_setting_view, root, attachToRoot, component);
  }

  @NonNull
  public static PrivacySettingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PrivacySettingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root is returned detached.
    return ViewDataBinding.<PrivacySettingViewBinding>inflateInternal(inflater, R.layout.privacy_setting_view, null, false, component);
  }

  public static PrivacySettingViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PrivacySettingViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of privacy_setting_view.
    return (PrivacySettingViewBinding)bind(component, view, R.layout.privacy_setting_view);
  }
}
