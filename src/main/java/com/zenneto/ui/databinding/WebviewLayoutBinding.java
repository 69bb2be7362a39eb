/*
 * Holds typed references to five views of the webview_layout layout and provides static ways to
 * get a binding for it. Among them are a CustomWebView, a ThemeTextView header and a ProgressBar.
 * The inflate overloads create the views through ViewDataBinding.inflateInternal, and the bind
 * overloads wrap an existing view tree. Each overload without a component argument forwards
 * DataBindingUtil.getDefaultComponent() to its deprecated counterpart. The concrete subclass
 * supplies every field through the protected constructor.
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.R;
import com.zenneto.ui.view.CustomWebView;
import com.cloud.coms.themes.ThemeTextView;

public abstract class WebviewLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView bundleVer;

  @NonNull
  public final ThemeTextView headTtv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CustomWebView webview;

  @NonNull
  public final LinearLayout webviewLayout;

  /**
   * Arguments arrive in the parent's declared field order. That order differs from the id slot
   * order the subclass uses, so the subclass must match each argument to the right slot.
   */
  protected WebviewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bundleVer, ThemeTextView headTtv, ProgressBar progressBar, CustomWebView webview,
      LinearLayout webviewLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bundleVer = bundleVer;
    this.headTtv = headTtv;
    this.progressBar = progressBar;
    this.webview = webview;
    this.webviewLayout = webviewLayout;
  }

  /**
   * With attachToRoot true the inflated views are added to root; with false, root only supplies
   * the layout params.
   */
  @NonNull
  public static WebviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WebviewLayoutBinding>inflateInternal(inflater, R.layout.webview_layout, root, attachToRoot, component);
  }

  @NonNull
  public static WebviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WebviewLayoutBinding>inflateInternal(inflater, R.layout.webview_layout, null, false, component);
  }

  /**
   * For a view tree that was already inflated from webview_layout.
   */
  public static WebviewLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WebviewLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (WebviewLayoutBinding)bind(component, view, R.layout.webview_layout);
  }
}
