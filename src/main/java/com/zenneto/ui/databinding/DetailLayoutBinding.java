/*
 * Declares typed access to the detail_layout views (an image view, a relative layout and a text
 * view) plus a bindable handler of type DetailFragment. Setting the handler is left abstract for
 * the concrete binding, while getHandler returns the stored field. Creation goes through the
 * inflate overloads, which resolve to ViewDataBinding.inflateInternal with this layout id, or
 * through bind for a view that is already inflated.
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.R;

/**
 * Typed view holder for R.layout.detail_layout.
 */
public abstract class DetailLayoutBinding extends ViewDataBinding {
  @NonNull
  public final com.zenneto.imageloader.SimpleImageView effectFloatIv;

  @NonNull
  public final android.widget.RelativeLayout effectFloatRl;

  @NonNull
  public final android.widget.TextView effectFloatTv;

  @Bindable
  protected com.zenneto.ui.fragment.DetailFragment mHandler;

  protected DetailLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.zenneto.imageloader.SimpleImageView effectFloatIv, android.widget.RelativeLayout effectFloatRl, android.widget.TextView effectFloatTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.effectFloatIv = effectFloatIv;
    this.effectFloatRl = effectFloatRl;
    this.effectFloatTv = effectFloatTv;
  }

  /**
   * Implementations store the handler; callers can also reach it through setVariable with
   * BR.handler.
   */
  public abstract void setHandler(@Nullable com.zenneto.ui.fragment.DetailFragment handler);

  @Nullable
  public com.zenneto.ui.fragment.DetailFragment getHandler() {
    // Returns the last reference stored, or null if none was set.
    return mHandler;
  }

  @NonNull
  public static DetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DetailLayoutBinding>inflateInternal(inflater, R.layout.detail_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DetailLayoutBinding>inflateInternal(inflater, R.layout.detail_layout, null, false, component);
  }

  public static DetailLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DetailLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (DetailLayoutBinding)bind(component, view, R.layout.detail_layout);
  }
}
