/*
 * Abstract holder for the gold-coin task bar: a state icon, two text views and a bindable
 * DurationVideoViewModel. The subclass supplies the views through the constructor and must
 * implement setViewModel. The static inflate and bind methods load or attach the
 * gold_coin_task_bar layout through ViewDataBinding, using either the default binding component or
 * the one given.
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenneto.viewModels.DurationVideoViewModel;

public abstract class GoldCoinTaskBarBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivState;

  @NonNull
  public final AppCompatTextView tvGoldCoinCount;

  @NonNull
  public final AppCompatTextView tvGoldState;

  @Bindable
  protected DurationVideoViewModel mViewModel;

  /**
   * Only stores the three views given by the subclass.
   */
  protected GoldCoinTaskBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivState, AppCompatTextView tvGoldCoinCount,
      AppCompatTextView tvGoldState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivState = ivState;
    this.tvGoldCoinCount = tvGoldCoinCount;
    this.tvGoldState = tvGoldState;
  }

  /**
   * How the model is stored, and whether that causes a rebind, is left to the subclass.
   */
  public abstract void setViewModel(@Nullable DurationVideoViewModel viewModel);

  @Nullable
  public DurationVideoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static GoldCoinTaskBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds DataBindingUtil's default component and delegates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object. Developers should use
   * {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @NonNull
  @Deprecated
  public static GoldCoinTaskBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates gold_coin_task_bar into root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<GoldCoinTaskBarBinding>inflateInternal(inflater, com.zenneto.ui.R.layout.gold_coin_task_bar, root, attachToRoot, component);
  }

  @NonNull
  public static GoldCoinTaskBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object. Developers should use
   * {@link #inflate(LayoutInflater)}.
   */
  @NonNull
  @Deprecated
  public static GoldCoinTaskBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching; the caller must place the returned root.
    return ViewDataBinding.<GoldCoinTaskBarBinding>inflateInternal(inflater, com.zenneto.ui.R.layout.gold_coin_task_bar, null, false, component);
  }

  public static GoldCoinTaskBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object. Developers should use
   * {@link #bind(View)}.
   */
  @Deprecated
  public static GoldCoinTaskBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from gold_coin_task_bar.
    return (GoldCoinTaskBarBinding)bind(component, view, com.zenneto.ui.R.layout.gold_coin_task_bar);
  }
}
