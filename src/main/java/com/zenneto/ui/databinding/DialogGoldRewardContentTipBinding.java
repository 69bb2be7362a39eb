/*
 * Declares typed access to the three text views of dialog_gold_reward_content_tip: content, gold
 * amount and title. A concrete binding sets them once through the protected constructor, and they
 * are exposed as public final fields. Creation goes through the inflate overloads, which reach
 * ViewDataBinding.inflateInternal with this layout id, or through bind for a view that is already
 * inflated.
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
 * Typed view holder for R.layout.dialog_gold_reward_content_tip.
 */
public abstract class DialogGoldRewardContentTipBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView contentTv;

  @NonNull
  public final android.widget.TextView goldNumTv;

  @NonNull
  public final android.widget.TextView titleTv;

  /**
   * The argument order contentTv, goldNumTv, titleTv is fixed by this signature, and callers must
   * follow it.
   */
  protected DialogGoldRewardContentTipBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView contentTv, android.widget.TextView goldNumTv, android.widget.TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentTv = contentTv;
    this.goldNumTv = goldNumTv;
    this.titleTv = titleTv;
  }

  @NonNull
  public static DialogGoldRewardContentTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null unless one has been
    // registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGoldRewardContentTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, the root only supplies layout parameters and
    // the view stays detached.
    return ViewDataBinding.<DialogGoldRewardContentTipBinding>inflateInternal(inflater, R.layout.dialog_gold_reward_content_tip, root, attachToRoot, component);
  }

  @NonNull
  public static DialogGoldRewardContentTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGoldRewardContentTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogGoldRewardContentTipBinding>inflateInternal(inflater, R.layout.dialog_gold_reward_content_tip, null, false, component);
  }

  public static DialogGoldRewardContentTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogGoldRewardContentTipBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogGoldRewardContentTipBinding)bind(component, view, R.layout.dialog_gold_reward_content_tip);
  }
}
