/*
 * Holds six views of the default_empty_view layout as public final fields: a RelativeLayout, a
 * ProgressBar, a Button, an ImageView, a LinearLayout and a TextView. The constructor sets each
 * one once from the views its subclass located. The overloads without a component pass
 * DataBindingUtil's default component to deprecated forms, which inflate or bind that layout
 * through ViewDataBinding.
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.R;

public abstract class DefaultEmptyViewBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout emptyViewRl;

  @NonNull
  public final ProgressBar progressPb;

  @NonNull
  public final Button reloadBtn;

  @NonNull
  public final ImageView tipImageIv;

  @NonNull
  public final LinearLayout tipLl;

  @NonNull
  public final TextView tipTv;

  /**
   * Subclasses pass the views in this order. The concrete binding supplies them from slots 0, 3,
   * 5, 1, 2 and 4.
   */
  protected DefaultEmptyViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout emptyViewRl, ProgressBar progressPb, Button reloadBtn, ImageView tipImageIv,
      LinearLayout tipLl, TextView tipTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyViewRl = emptyViewRl;
    this.progressPb = progressPb;
    this.reloadBtn = reloadBtn;
    this.tipImageIv = tipImageIv;
    this.tipLl = tipLl;
    this.tipTv = tipTv;
  }

  /**
   * root may be null, and the view is attached to it only when attachToRoot is true.
   */
  @NonNull
  public static DefaultEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DefaultEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The view is inflated from default_empty_view with the given component.
    return ViewDataBinding.<DefaultEmptyViewBinding>inflateInternal(inflater, R.layout.default_empty_view, root, attachToRoot, component);
  }

  @NonNull
  public static DefaultEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // This form always inflates detached, with a null root and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DefaultEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DefaultEmptyViewBinding>inflateInternal(inflater, R.layout.default_empty_view, null, false, component);
  }

  /**
   * Binds a view already inflated from default_empty_view and casts the result to this type.
   */
  public static DefaultEmptyViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DefaultEmptyViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (DefaultEmptyViewBinding)bind(component, view, R.layout.default_empty_view);
  }
}
