/*
 * Declares typed access to the dialog_gold_coin_ad_layout views: a frame layout, a close image and
 * three text views. A concrete binding fills these final fields once through the protected
 * constructor. The inflate overloads resolve to ViewDataBinding.inflateInternal with this layout
 * id, and the overloads without a component use the default from DataBindingUtil. bind wraps a
 * view that was inflated elsewhere.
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

/**
 * Typed view holder for R.layout.dialog_gold_coin_ad_layout.
 */
public abstract class DialogGoldCoinAdLayoutBinding extends ViewDataBinding {
  /**
   * Held as a direct reference; callers add or remove its children themselves.
   */
  @NonNull
  public final android.widget.FrameLayout adLayout;

  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.TextView tvGameTime;

  @NonNull
  public final android.widget.TextView tvGoldCoinHint;

  @NonNull
  public final android.widget.TextView tvGoldCoinIncrease;

  /**
   * The five views must be passed in this order: frame layout, close image, then the three text
   * views.
   */
  protected DialogGoldCoinAdLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout adLayout, android.widget.ImageView ivClose, android.widget.TextView tvGameTime, android.widget.TextView tvGoldCoinHint, android.widget.TextView tvGoldCoinIncrease) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLayout = adLayout;
    this.ivClose = ivClose;
    this.tvGameTime = tvGameTime;
    this.tvGoldCoinHint = tvGoldCoinHint;
    this.tvGoldCoinIncrease = tvGoldCoinIncrease;
  }

  @NonNull
  public static DialogGoldCoinAdLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGoldCoinAdLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogGoldCoinAdLayoutBinding>inflateInternal(inflater, R.layout.dialog_gold_coin_ad_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DialogGoldCoinAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGoldCoinAdLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Returns a detached result, since the parent is null and attachToRoot is false; the caller
    // places the root view.
    return ViewDataBinding.<DialogGoldCoinAdLayoutBinding>inflateInternal(inflater, R.layout.dialog_gold_coin_ad_layout, null, false, component);
  }

  public static DialogGoldCoinAdLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogGoldCoinAdLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Creates the binding for the view under this layout id; the cast assumes the result is of
    // this type.
    return (DialogGoldCoinAdLayoutBinding)bind(component, view, R.layout.dialog_gold_coin_ad_layout);
  }
}
