/*
 * Typed, non-null handles to the five views of webview_shopkeeper_layout, with static factories
 * that inflate that layout or wrap an existing tree of it. It has the same shape as the shop main
 * binding, except the header slot is a ThemeTextView named headTtv rather than a plain View.
 * Overloads that take no component delegate to the component-taking ones with DataBindingUtil's
 * default component. A subclass resolves the views and passes them to the protected constructor,
 * which keeps them in final fields.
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

public abstract class WebviewShopkeeperLayoutBinding extends ViewDataBinding {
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
   * The subclass passes 0 for _localFieldCount, because the layout has no observable fields to
   * track.
   */
  protected WebviewShopkeeperLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView bundleVer, ThemeTextView headTtv, ProgressBar progressBar,
      CustomWebView webview, LinearLayout webviewLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bundleVer = bundleVer;
    this.headTtv = headTtv;
    this.progressBar = progressBar;
    this.webview = webview;
    this.webviewLayout = webviewLayout;
  }

  @NonNull
  public static WebviewShopkeeperLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebviewShopkeeperLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If root is null, attachToRoot is ignored and the caller receives a detached tree.
    return ViewDataBinding.<WebviewShopkeeperLayoutBinding>inflateInternal(inflater, R.layout.webview_shopkeeper_layout, root, attachToRoot, component);
  }

  @NonNull
  public static WebviewShopkeeperLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebviewShopkeeperLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is fixed to null and attachToRoot to false, so attaching getRoot() is left to the
    // caller.
    return ViewDataBinding.<WebviewShopkeeperLayoutBinding>inflateInternal(inflater, R.layout.webview_shopkeeper_layout, null, false, component);
  }

  public static WebviewShopkeeperLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WebviewShopkeeperLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Valid only for a view whose tree was inflated from webview_shopkeeper_layout; the lookup
    // uses that layout id before the cast.
    return (WebviewShopkeeperLayoutBinding)bind(component, view, R.layout.webview_shopkeeper_layout);
  }
}
