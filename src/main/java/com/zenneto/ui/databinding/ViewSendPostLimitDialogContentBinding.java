/*
 * Holds typed references to the two text views of the view_send_post_limit_dialog_content layout
 * and offers the static ways to get a binding for it. The inflate overloads create the layout's
 * views through ViewDataBinding.inflateInternal, and the bind overloads wrap a view tree that
 * already exists. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its deprecated partner, so every path ends in one of
 * two library calls. The concrete subclass fills both fields in its constructor.
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.R;

public abstract class ViewSendPostLimitDialogContentBinding extends ViewDataBinding {
  /**
   * Set once in the constructor; the subclass passes the view it found for the discountTipTv id.
   */
  @NonNull
  public final TextView discountTipTv;

  @NonNull
  public final TextView priceTv;

  /**
   * _localFieldCount tells the base class how many observable fields it must track; the subclass
   * passes 0.
   */
  protected ViewSendPostLimitDialogContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView discountTipTv, TextView priceTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.discountTipTv = discountTipTv;
    this.priceTv = priceTv;
  }

  @NonNull
  public static ViewSendPostLimitDialogContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSendPostLimitDialogContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewSendPostLimitDialogContentBinding>inflateInternal(inflater, R.layout.view_send_post_limit_dialog_content, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root view is detached and no parent layout params are
   * applied to it.
   */
  @NonNull
  public static ViewSendPostLimitDialogContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSendPostLimitDialogContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewSendPostLimitDialogContentBinding>inflateInternal(inflater, R.layout.view_send_post_limit_dialog_content, null, false, component);
  }

  /**
   * Used when the layout was inflated elsewhere, for example by a plain LayoutInflater, and its
   * views must be wrapped afterwards.
   */
  public static ViewSendPostLimitDialogContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSendPostLimitDialogContentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewSendPostLimitDialogContentBinding)bind(component, view, R.layout.view_send_post_limit_dialog_content);
  }
}
