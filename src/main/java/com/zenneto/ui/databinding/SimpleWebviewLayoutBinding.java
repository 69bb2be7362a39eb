/*
 * Gives typed access to the web view screen's three identified views: an error tip container, a
 * themed header text and a WebView. The subclass locates the views and passes them to the
 * constructor. The static factories inflate simple_webview_layout or wrap an existing root, always
 * through the library with a binding component. The plain overloads fill in DataBindingUtil's
 * default component and delegate to the deprecated ones that take a component.
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.R;

/**
 * Typed view holder for R.layout.simple_webview_layout.
 */
public abstract class SimpleWebviewLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout errorTipView;

  @NonNull
  public final com.cloud.coms.themes.ThemeTextView headTtv;

  @NonNull
  public final android.webkit.WebView webview;

  /**
   * Arguments are stored by position into the matching fields, so the subclass's order must follow
   * this signature.
   */
  protected SimpleWebviewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout errorTipView, com.cloud.coms.themes.ThemeTextView headTtv, android.webkit.WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorTipView = errorTipView;
    this.headTtv = headTtv;
    this.webview = webview;
  }

  @NonNull
  public static SimpleWebviewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component so callers can inflate without one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SimpleWebviewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters and is not changed.
    return ViewDataBinding.<SimpleWebviewLayoutBinding>inflateInternal(inflater, R.layout.simple_webview_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SimpleWebviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SimpleWebviewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the returned root is not attached anywhere.
    return ViewDataBinding.<SimpleWebviewLayoutBinding>inflateInternal(inflater, R.layout.simple_webview_layout, null, false, component);
  }

  public static SimpleWebviewLayoutBinding bind(@NonNull View view) {
    // Binds a root that was inflated from simple_webview_layout without going through these
    // factories.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SimpleWebviewLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The library resolves the binding class by layout id; the cast narrows the general result to
    // this type.
    return (SimpleWebviewLayoutBinding)bind(component, view, R.layout.simple_webview_layout);
  }
}
