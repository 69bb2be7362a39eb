/*
 * Abstract holder for the h5_web_view layout: an H5WebView and a ThemeTextView header, supplied by
 * a subclass through the constructor. The static inflate and bind overloads load or attach that
 * layout through ViewDataBinding, and the shorter ones add DataBindingUtil's default component.
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cloud.coms.themes.ThemeTextView;
import com.cloud.mixed.h5.H5WebView;

public abstract class H5WebViewBinding extends ViewDataBinding {
  @NonNull
  public final H5WebView h5Hwv;

  @NonNull
  public final ThemeTextView headTtv;

  /**
   * Only stores the two views passed in by the subclass.
   */
  protected H5WebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      H5WebView h5Hwv, ThemeTextView headTtv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.h5Hwv = h5Hwv;
    this.headTtv = headTtv;
  }

  @NonNull
  public static H5WebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and keeps the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object. Developers should use
   * {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @NonNull
  @Deprecated
  public static H5WebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates h5_web_view into root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<H5WebViewBinding>inflateInternal(inflater, com.zenneto.ui.R.layout.h5_web_view, root, attachToRoot, component);
  }

  @NonNull
  public static H5WebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object. Developers should use
   * {@link #inflate(LayoutInflater)}.
   */
  @NonNull
  @Deprecated
  public static H5WebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attaching, adding the returned root to a hierarchy is up to the
    // caller.
    return ViewDataBinding.<H5WebViewBinding>inflateInternal(inflater, com.zenneto.ui.R.layout.h5_web_view, null, false, component);
  }

  public static H5WebViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object. Developers should use
   * {@link #bind(View)}.
   */
  @Deprecated
  public static H5WebViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from h5_web_view.
    return (H5WebViewBinding)bind(component, view, com.zenneto.ui.R.layout.h5_web_view);
  }
}
