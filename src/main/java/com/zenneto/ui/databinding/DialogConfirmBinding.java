/*
 * Declares typed access to the dialog_confirm views: two buttons, a linear layout, a text view, an
 * icon image view and a title text view. The views arrive through the protected constructor, which
 * a concrete binding calls with the mapped views, and they stay fixed for the binding's life. The
 * static inflate overloads create the layout through ViewDataBinding.inflateInternal, and the bind
 * overloads wrap a view that is already inflated.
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
 * Typed view holder for R.layout.dialog_confirm.
 */
public abstract class DialogConfirmBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button leftButton;

  @NonNull
  public final android.widget.Button rightButton;

  @NonNull
  public final android.widget.LinearLayout tickContentLl;

  @NonNull
  public final android.widget.TextView tickContentTv;

  @NonNull
  public final android.widget.ImageView tickIconIv;

  @NonNull
  public final android.widget.TextView titleTv;

  /**
   * Argument order is leftButton, rightButton, tickContentLl, tickContentTv, tickIconIv, titleTv;
   * a subclass must pass its views in exactly this order.
   */
  protected DialogConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button leftButton, android.widget.Button rightButton, android.widget.LinearLayout tickContentLl, android.widget.TextView tickContentTv, android.widget.ImageView tickIconIv, android.widget.TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.tickContentLl = tickContentLl;
    this.tickContentTv = tickContentTv;
    this.tickIconIv = tickIconIv;
    this.titleTv = titleTv;
  }

  @NonNull
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root, and the returned binding still
    // refers to the dialog_confirm views.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogConfirmBinding>inflateInternal(inflater, R.layout.dialog_confirm, root, attachToRoot, component);
  }

  @NonNull
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the layout parameters of the layout's root are not resolved against a
    // parent and the view is left detached.
    return ViewDataBinding.<DialogConfirmBinding>inflateInternal(inflater, R.layout.dialog_confirm, null, false, component);
  }

  public static DialogConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogConfirmBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogConfirmBinding)bind(component, view, R.layout.dialog_confirm);
  }
}
