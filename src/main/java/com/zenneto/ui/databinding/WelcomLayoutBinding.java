/*
 * Holds typed, non-null handles to the seven views of welcom_layout and one bindable variable: a
 * WelcomeActivity handler whose methods the layout's click listeners call. The inflate overloads
 * build the tree from the layout, while bind wraps an existing one. Overloads without a component
 * use DataBindingUtil's default. The subclass implements setHandler to store the value and
 * schedule a rebind. getHandler returns whatever was last stored, which may be null.
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.R;
import com.zenneto.ui.activity.WelcomeActivity;

public abstract class WelcomLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView adImageBlur;

  @NonNull
  public final ImageView adImageIv;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final LinearLayout lyLogo;

  @NonNull
  public final FrameLayout splashFl;

  @NonNull
  public final LinearLayout timeLl;

  @NonNull
  public final TextView timeTv;

  @Bindable
  protected WelcomeActivity mHandler;

  /**
   * _localFieldCount is 0 from the subclass, since no observable fields are watched.
   */
  protected WelcomLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView adImageBlur, ImageView adImageIv, ImageView logoImage, LinearLayout lyLogo,
      FrameLayout splashFl, LinearLayout timeLl, TextView timeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adImageBlur = adImageBlur;
    this.adImageIv = adImageIv;
    this.logoImage = logoImage;
    this.lyLogo = lyLogo;
    this.splashFl = splashFl;
    this.timeLl = timeLl;
    this.timeTv = timeTv;
  }

  /**
   * Abstract so the subclass can update its dirty flags when the handler changes; a null handler
   * makes both clicks do nothing.
   */
  public abstract void setHandler(@Nullable WelcomeActivity handler);

  @Nullable
  public WelcomeActivity getHandler() {
    return mHandler;
  }

  @NonNull
  public static WelcomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WelcomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A null root makes attachToRoot meaningless and leaves the tree detached.
    return ViewDataBinding.<WelcomLayoutBinding>inflateInternal(inflater, R.layout.welcom_layout, root, attachToRoot, component);
  }

  @NonNull
  public static WelcomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WelcomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parent null and attachToRoot false, so the caller attaches getRoot() itself.
    return ViewDataBinding.<WelcomLayoutBinding>inflateInternal(inflater, R.layout.welcom_layout, null, false, component);
  }

  public static WelcomLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WelcomLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when view is the root of an inflated welcom_layout.
    return (WelcomLayoutBinding)bind(component, view, R.layout.welcom_layout);
  }
}
