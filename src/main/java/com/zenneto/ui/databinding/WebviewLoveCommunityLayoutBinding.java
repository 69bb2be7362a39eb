/*
 * Holds typed references to five views of the webview_love_community_layout layout and provides
 * static ways to inflate or attach it. Unlike the layouts with a headTtv field, this one holds its
 * header as a plain View, so callers get no text-specific methods on it. Each overload without a
 * component argument passes DataBindingUtil.getDefaultComponent() to its deprecated partner. Both
 * inflate paths end in ViewDataBinding.inflateInternal with this layout's id.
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

public abstract class WebviewLoveCommunityLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView bundleVer;

  /**
   * Declared as View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View headView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * This is a CustomWebView rather than android.webkit.WebView, so callers can reach that class's
   * own methods directly.
   */
  @NonNull
  public final CustomWebView webview;

  @NonNull
  public final LinearLayout webviewLayout;

  protected WebviewLoveCommunityLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView bundleVer, View headView, ProgressBar progressBar,
      CustomWebView webview, LinearLayout webviewLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bundleVer = bundleVer;
    this.headView = headView;
    this.progressBar = progressBar;
    this.webview = webview;
    this.webviewLayout = webviewLayout;
  }

  @NonNull
  public static WebviewLoveCommunityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebviewLoveCommunityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WebviewLoveCommunityLayoutBinding>inflateInternal(inflater, R.layout.webview_love_community_layout, root, attachToRoot, component);
  }

  /**
   * There is no parent, so the returned root has no parent layout params applied until it is added
   * somewhere.
   */
  @NonNull
  public static WebviewLoveCommunityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebviewLoveCommunityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WebviewLoveCommunityLayoutBinding>inflateInternal(inflater, R.layout.webview_love_community_layout, null, false, component);
  }

  /**
   * Wraps views already inflated from this layout rather than creating new ones.
   */
  public static WebviewLoveCommunityLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WebviewLoveCommunityLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (WebviewLoveCommunityLayoutBinding)bind(component, view, R.layout.webview_love_community_layout);
  }
}
