/*
 * Exposes the single image view of the nav-bar tab edit tip layout and provides the ways to get a
 * binding for R.layout.popwindow_nav_bar_tab_edit_tip. The inflate overloads go through
 * ViewDataBinding.inflateInternal and use DataBindingUtil's default component when the caller
 * passes none. bind wraps a view already inflated from that layout. No variables are declared, so
 * there is no handler to set.
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.R;

public abstract class PopwindowNavBarTabEditTipBinding extends ViewDataBinding {
  @NonNull
  public final ImageView tipIv;

  /**
   * Only stores the view reference; the subclass takes it from its mapped view array.
   */
  protected PopwindowNavBarTabEditTipBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView tipIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tipIv = tipIv;
  }

  @NonNull
  public static PopwindowNavBarTabEditTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopwindowNavBarTabEditTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root is used only for layout params; with true, the inflated view
    // is added to root.
    return ViewDataBinding.<PopwindowNavBarTabEditTipBinding>inflateInternal(inflater, R.layout.popwindow_nav_bar_tab_edit_tip, root, attachToRoot, component);
  }

  @NonNull
  public static PopwindowNavBarTabEditTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopwindowNavBarTabEditTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is detached and gets no parent layout params.
    return ViewDataBinding.<PopwindowNavBarTabEditTipBinding>inflateInternal(inflater, R.layout.popwindow_nav_bar_tab_edit_tip, null, false, component);
  }

  public static PopwindowNavBarTabEditTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopwindowNavBarTabEditTipBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of popwindow_nav_bar_tab_edit_tip.
    return (PopwindowNavBarTabEditTipBinding)bind(component, view, R.layout.popwindow_nav_bar_tab_edit_tip);
  }
}
