/*
 * Provides typed inflate and bind entry points for activity_set_ok_tip, exposing backButton and
 * the header headTtv as final fields and declaring no variables. The data binding library creates
 * the concrete subclass, finds both views and passes them to the protected constructor in that
 * order. The binding sets no listener on backButton, so any click handling goes through the field.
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
 * Typed view holder for R.layout.activity_set_ok_tip.
 */
public abstract class ActivitySetOkTipBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button backButton;

  @NonNull
  public final com.cloud.coms.themes.ThemeTextView headTtv;

  /**
   * Called by the concrete subclass; backButton comes first and headTtv second.
   */
  protected ActivitySetOkTipBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button backButton, com.cloud.coms.themes.ThemeTextView headTtv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.headTtv = headTtv;
  }

  /**
   * Attaches to root only when attachToRoot is true.
   */
  @NonNull
  public static ActivitySetOkTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySetOkTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySetOkTipBinding>inflateInternal(inflater, R.layout.activity_set_ok_tip, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment.
   */
  @NonNull
  public static ActivitySetOkTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySetOkTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivitySetOkTipBinding>inflateInternal(inflater, R.layout.activity_set_ok_tip, null, false, component);
  }

  /**
   * Expects the root view of this layout; the result is cast to this type.
   */
  public static ActivitySetOkTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySetOkTipBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySetOkTipBinding)bind(component, view, R.layout.activity_set_ok_tip);
  }
}
