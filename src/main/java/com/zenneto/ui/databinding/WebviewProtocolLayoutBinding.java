/*
 * Holds typed references to five views of the webview_protocol_layout layout and provides the
 * static inflate and bind entry points for it. Its web view field is the platform
 * android.webkit.WebView, and its header is a ThemeTextView. The overloads that take no component
 * forward DataBindingUtil.getDefaultComponent() to their deprecated partners. Inflation goes
 * through ViewDataBinding.inflateInternal and attachment through ViewDataBinding.bind, both keyed
 * by this layout's id.
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.R;
import com.cloud.coms.themes.ThemeTextView;

public abstract class WebviewProtocolLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView bundleVer;

  @NonNull
  public final ThemeTextView headTtv;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * This is the platform type, so only WebView methods are reachable here without a cast.
   */
  @NonNull
  public final WebView webview;

  @NonNull
  public final LinearLayout webviewLayout;

  /**
   * Each view argument becomes a final field, so the binding keeps the same view objects for its
   * whole life.
   */
  protected WebviewProtocolLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bundleVer, ThemeTextView headTtv, ProgressBar progressBar, WebView webview,
      LinearLayout webviewLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bundleVer = bundleVer;
    this.headTtv = headTtv;
    this.progressBar = progressBar;
    this.webview = webview;
    this.webviewLayout = webviewLayout;
  }

  @NonNull
  public static WebviewProtocolLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root may be null here; with attachToRoot false, no parent layout params are then applied.
   */
  @NonNull
  @Deprecated
  public static WebviewProtocolLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WebviewProtocolLayoutBinding>inflateInternal(inflater, R.layout.webview_protocol_layout, root, attachToRoot, component);
  }

  @NonNull
  public static WebviewProtocolLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebviewProtocolLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WebviewProtocolLayoutBinding>inflateInternal(inflater, R.layout.webview_protocol_layout, null, false, component);
  }

  public static WebviewProtocolLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null component is allowed; the one-argument bind supplies the default one.
   */
  @Deprecated
  public static WebviewProtocolLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (WebviewProtocolLayoutBinding)bind(component, view, R.layout.webview_protocol_layout);
  }
}
