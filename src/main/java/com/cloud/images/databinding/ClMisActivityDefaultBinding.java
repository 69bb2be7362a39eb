/*
 * Binding class for the cl_mis_activity_default layout, exposing a ThemeTextView header and a
 * FrameLayout grid as final fields. It declares no bindable variables, so it only gives typed
 * access to those two views. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * the same layout resource. The non-deprecated forms take DataBindingUtil's default component,
 * while the deprecated ones accept an explicit one. bind wraps a view already inflated from that
 * layout.
 */
package com.cloud.images.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cloud.coms.themes.ThemeTextView;
import com.cloud.images.R;

public abstract class ClMisActivityDefaultBinding extends ViewDataBinding {
  @NonNull
  public final ThemeTextView headTtv;

  @NonNull
  public final FrameLayout imageGrid;

  protected ClMisActivityDefaultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ThemeTextView headTtv, FrameLayout imageGrid) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headTtv = headTtv;
    this.imageGrid = imageGrid;
  }

  @NonNull
  public static ClMisActivityDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClMisActivityDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ClMisActivityDefaultBinding>inflateInternal(inflater, R.layout.cl_mis_activity_default, root, attachToRoot, component);
  }

  @NonNull
  public static ClMisActivityDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClMisActivityDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated view is not attached anywhere and the caller adds it.
    return ViewDataBinding.<ClMisActivityDefaultBinding>inflateInternal(inflater, R.layout.cl_mis_activity_default, null, false, component);
  }

  public static ClMisActivityDefaultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClMisActivityDefaultBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding type; the cast assumes it matches this class.
    return (ClMisActivityDefaultBinding)bind(component, view, R.layout.cl_mis_activity_default);
  }
}
