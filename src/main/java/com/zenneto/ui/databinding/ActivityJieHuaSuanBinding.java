/*
 * Holds typed references to eight views of a page that shows web content. The views are a header,
 * a version label, a progress bar, a URL field with a submit button, a container layout, and two
 * web views of different types. Its static factories inflate the layout or wrap an existing view
 * through the data binding library, which returns the concrete binding. There are no variables, so
 * callers drive every view directly.
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
import com.tencent.smtt.sdk.WebView;

public abstract class ActivityJieHuaSuanBinding extends ViewDataBinding {
  @NonNull
  public final TextView bundleVer;

  @NonNull
  public final ThemeTextView headTtv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final EditText urlEt;

  @NonNull
  public final CustomWebView webview;

  @NonNull
  public final LinearLayout webviewLayout;

  /**
   * This web view comes from the com.tencent.smtt.sdk package. It is a different type from both
   * the platform web view and the webview field, and each has its own slot in the layout.
   */
  @NonNull
  public final WebView x5Webview;

  /**
   * The concrete subclass calls this with views cast from its bindings array, in this parameter
   * order.
   */
  protected ActivityJieHuaSuanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bundleVer, ThemeTextView headTtv, ProgressBar progressBar, Button submitBtn,
      EditText urlEt, CustomWebView webview, LinearLayout webviewLayout, WebView x5Webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bundleVer = bundleVer;
    this.headTtv = headTtv;
    this.progressBar = progressBar;
    this.submitBtn = submitBtn;
    this.urlEt = urlEt;
    this.webview = webview;
    this.webviewLayout = webviewLayout;
    this.x5Webview = x5Webview;
  }

  @NonNull
  public static ActivityJieHuaSuanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application's default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityJieHuaSuanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params, and the caller adds the view.
    return ViewDataBinding.<ActivityJieHuaSuanBinding>inflateInternal(inflater, R.layout.activity_jie_hua_suan, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityJieHuaSuanBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is detached and has no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityJieHuaSuanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same layout resource, with a null root and attachToRoot false.
    return ViewDataBinding.<ActivityJieHuaSuanBinding>inflateInternal(inflater, R.layout.activity_jie_hua_suan, null, false, component);
  }

  @NonNull
  public static ActivityJieHuaSuanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityJieHuaSuanBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that already shows this layout, without inflating a new one.
    return (ActivityJieHuaSuanBinding)bind(component, view, R.layout.activity_jie_hua_suan);
  }
}
