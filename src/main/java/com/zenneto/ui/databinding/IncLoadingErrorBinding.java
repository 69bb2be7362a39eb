/*
 * Abstract holder for the inc_loading_error layout: a reload button, error and tip images, a tip
 * container, a padding view and an error text. A subclass supplies each view through the
 * constructor. The static inflate and bind overloads load or attach that layout through
 * ViewDataBinding, using the default binding component unless one is given.
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class IncLoadingErrorBinding extends ViewDataBinding {
  @NonNull
  public final Button btnReload;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final RelativeLayout lyTip;

  @NonNull
  public final ImageView tipImage;

  @NonNull
  public final View tipPadding;

  @NonNull
  public final TextView tvError;

  /**
   * Only stores the six views passed in by the subclass.
   */
  protected IncLoadingErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnReload, ImageView errorImage, RelativeLayout lyTip, ImageView tipImage,
      View tipPadding, TextView tvError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnReload = btnReload;
    this.errorImage = errorImage;
    this.lyTip = lyTip;
    this.tipImage = tipImage;
    this.tipPadding = tipPadding;
    this.tvError = tvError;
  }

  @NonNull
  public static IncLoadingErrorBinding inflate(@NonNull LayoutInflater inflater,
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
  public static IncLoadingErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates inc_loading_error into root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<IncLoadingErrorBinding>inflateInternal(inflater, com.zenneto.ui.R.layout.inc_loading_error, root, attachToRoot, component);
  }

  @NonNull
  public static IncLoadingErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object. Developers should use
   * {@link #inflate(LayoutInflater)}.
   */
  @NonNull
  @Deprecated
  public static IncLoadingErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root.
    return ViewDataBinding.<IncLoadingErrorBinding>inflateInternal(inflater, com.zenneto.ui.R.layout.inc_loading_error, null, false, component);
  }

  public static IncLoadingErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object. Developers should use
   * {@link #bind(View)}.
   */
  @Deprecated
  public static IncLoadingErrorBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from inc_loading_error.
    return (IncLoadingErrorBinding)bind(component, view, com.zenneto.ui.R.layout.inc_loading_error);
  }
}
