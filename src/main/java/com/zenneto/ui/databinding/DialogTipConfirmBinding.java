/*
 * Declares typed access to the dialog_tip_confirm views: a plain View, content and title text
 * views, and negative and positive buttons. A concrete binding supplies them once through the
 * protected constructor. The static inflate overloads create the layout through
 * ViewDataBinding.inflateInternal with this layout id, and the bind overloads wrap a view already
 * inflated from it.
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
 * Typed view holder for R.layout.dialog_tip_confirm.
 */
public abstract class DialogTipConfirmBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so only View methods such as setVisibility apply without a cast.
   */
  @NonNull
  public final android.view.View buttonSpaceView;

  @NonNull
  public final android.widget.TextView contentTv;

  @NonNull
  public final android.widget.Button negativeButton;

  @NonNull
  public final android.widget.Button positiveButton;

  @NonNull
  public final android.widget.TextView titleTv;

  /**
   * Each reference is stored once; the fields are final, so a binding can never be pointed at
   * other views later.
   */
  protected DialogTipConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View buttonSpaceView, android.widget.TextView contentTv, android.widget.Button negativeButton, android.widget.Button positiveButton, android.widget.TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonSpaceView = buttonSpaceView;
    this.contentTv = contentTv;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.titleTv = titleTv;
  }

  @NonNull
  public static DialogTipConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTipConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogTipConfirmBinding>inflateInternal(inflater, R.layout.dialog_tip_confirm, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTipConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTipConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the root view is returned detached for the caller
    // to place.
    return ViewDataBinding.<DialogTipConfirmBinding>inflateInternal(inflater, R.layout.dialog_tip_confirm, null, false, component);
  }

  public static DialogTipConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTipConfirmBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding made for this layout id is a DialogTipConfirmBinding.
    return (DialogTipConfirmBinding)bind(component, view, R.layout.dialog_tip_confirm);
  }
}
