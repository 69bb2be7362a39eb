/*
 * Abstract holder for the views of the full_screen_webview_layout layout, exposing them as final
 * public fields that a subclass supplies through the constructor. The static inflate and bind
 * methods are entry points that pass the layout resource, and either the default or a given
 * binding component, to ViewDataBinding. The shorter overloads only add DataBindingUtil's default
 * component and delegate to the longer ones.
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.view.CustomWebView;
import com.cloud.coms.themes.ThemeTextView;
import com.tencent.smtt.sdk.WebView;

public abstract class FullScreenWebviewLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView bundleVer;

  @NonNull
  public final ImageView customerServiceIv;

  @NonNull
  public final ThemeTextView headTtv;

  @NonNull
  public final View padding;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CustomWebView webview;

  @NonNull
  public final LinearLayout webviewLayout;

  @NonNull
  public final WebView x5Webview;

  /**
   * Only stores the views it is given; a subclass fills each argument from its mapped view slots.
   */
  protected FullScreenWebviewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bundleVer, ImageView customerServiceIv, ThemeTextView headTtv, View padding,
      ProgressBar progressBar, CustomWebView webview, LinearLayout webviewLayout,
      WebView x5Webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bundleVer = bundleVer;
    this.customerServiceIv = customerServiceIv;
    this.headTtv = headTtv;
    this.padding = padding;
    this.progressBar = progressBar;
    this.webview = webview;
    this.webviewLayout = webviewLayout;
    this.x5Webview = x5Webview;
  }

  @NonNull
  public static FullScreenWebviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default binding component and keeps the caller's parent and attach
    // choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object. Developers should use
   * {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @NonNull
  @Deprecated
  public static FullScreenWebviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
    // and returns the binding created for the inflated view.
    return ViewDataBinding.<FullScreenWebviewLayoutBinding>inflateInternal(inflater, com.zenneto.ui.R.layout.full_screen_webview_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FullScreenWebviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the parent-less inflate below, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object. Developers should use
   * {@link #inflate(LayoutInflater)}.
   */
  @NonNull
  @Deprecated
  public static FullScreenWebviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<FullScreenWebviewLayoutBinding>inflateInternal(inflater, com.zenneto.ui.R.layout.full_screen_webview_layout, null, false, component);
  }

  public static FullScreenWebviewLayoutBinding bind(@NonNull View view) {
    // Uses the default component for a view that has already been inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object. Developers should use
   * {@link #bind(View)}.
   */
  @Deprecated
  public static FullScreenWebviewLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Creates or fetches the binding for a view inflated from this layout. The cast assumes the
    // view really came from full_screen_webview_layout.
    return (FullScreenWebviewLayoutBinding)bind(component, view, com.zenneto.ui.R.layout.full_screen_webview_layout);
  }
}
