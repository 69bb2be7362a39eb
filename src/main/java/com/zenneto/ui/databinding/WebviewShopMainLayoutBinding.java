/*
 * Gives typed, non-null handles to the five views of the webview_shop_main_layout layout, plus the
 * static ways to get a binding for it. The inflate overloads build the view tree from the layout,
 * optionally inside a parent. The bind overloads wrap a tree that is already inflated. Each
 * overload without a component argument forwards to its sibling, passing DataBindingUtil's default
 * component. The concrete subclass finds the views and passes them to the protected constructor,
 * which only stores them.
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

public abstract class WebviewShopMainLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView bundleVer;

  @NonNull
  public final View headView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CustomWebView webview;

  @NonNull
  public final LinearLayout webviewLayout;

  /**
   * _localFieldCount tells the base class how many observable fields it must watch; the view
   * arguments arrive already cast to their types.
   */
  protected WebviewShopMainLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
  public static WebviewShopMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebviewShopMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a null root, the attachToRoot flag has no effect and the new tree stays detached.
    return ViewDataBinding.<WebviewShopMainLayoutBinding>inflateInternal(inflater, R.layout.webview_shop_main_layout, root, attachToRoot, component);
  }

  @NonNull
  public static WebviewShopMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebviewShopMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equal to a null parent with attachToRoot false, so the caller must add getRoot() to a view
    // hierarchy itself.
    return ViewDataBinding.<WebviewShopMainLayoutBinding>inflateInternal(inflater, R.layout.webview_shop_main_layout, null, false, component);
  }

  public static WebviewShopMainLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WebviewShopMainLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of this same layout, because the lookup is keyed by
    // its layout id.
    return (WebviewShopMainLayoutBinding)bind(component, view, R.layout.webview_shop_main_layout);
  }
}
