/*
 * Holds typed references to five views of the webview_shop_list_layout layout and exposes static
 * inflate and bind methods. The views are a CustomWebView, a plain-View header, a ProgressBar, a
 * TextView and a LinearLayout container. Each method that omits the component forwards
 * DataBindingUtil.getDefaultComponent() to its deprecated counterpart. The fields are final and
 * are filled once by the protected constructor, called from the subclass.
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

public abstract class WebviewShopListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView bundleVer;

  /**
   * Only View methods are available on this header without a cast.
   */
  @NonNull
  public final View headView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CustomWebView webview;

  @NonNull
  public final LinearLayout webviewLayout;

  protected WebviewShopListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bundleVer, View headView, ProgressBar progressBar, CustomWebView webview,
      LinearLayout webviewLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bundleVer = bundleVer;
    this.headView = headView;
    this.progressBar = progressBar;
    this.webview = webview;
    this.webviewLayout = webviewLayout;
  }

  @NonNull
  public static WebviewShopListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // The default component is fetched on each call rather than cached here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebviewShopListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WebviewShopListLayoutBinding>inflateInternal(inflater, R.layout.webview_shop_list_layout, root, attachToRoot, component);
  }

  @NonNull
  public static WebviewShopListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebviewShopListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the root comes back detached.
    return ViewDataBinding.<WebviewShopListLayoutBinding>inflateInternal(inflater, R.layout.webview_shop_list_layout, null, false, component);
  }

  /**
   * Wraps an existing view tree of this layout instead of inflating a new one.
   */
  public static WebviewShopListLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WebviewShopListLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (WebviewShopListLayoutBinding)bind(component, view, R.layout.webview_shop_list_layout);
  }
}
