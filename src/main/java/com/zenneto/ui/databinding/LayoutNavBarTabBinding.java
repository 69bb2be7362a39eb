/*
 * Holds the two grid views of the navigation tab editor, a DragTabGridView for my tabs and a
 * CommonGridView for the recommended tabs. Static inflate overloads create the layout through
 * ViewDataBinding.inflateInternal, and bind overloads attach to an inflated view through
 * ViewDataBinding.bind. Either way the concrete subclass finds the grids and passes them to the
 * protected constructor. Filling and wiring the grids is left to the caller.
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
 * Typed view holder for R.layout.layout_nav_bar_tab: my tabs (draggable) and the recommended tabs.
 */
public abstract class LayoutNavBarTabBinding extends ViewDataBinding {
  @NonNull
  public final com.zenneto.ui.view.DragTabGridView myTabGv;

  @NonNull
  public final com.zenneto.ui.view.CommonGridView recommendTabGv;

  /**
   * The subclass passes both grids and 0 observable fields.
   */
  protected LayoutNavBarTabBinding(Object _bindingComponent, View _root, int _localFieldCount, com.zenneto.ui.view.DragTabGridView myTabGv, com.zenneto.ui.view.CommonGridView recommendTabGv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myTabGv = myTabGv;
    this.recommendTabGv = recommendTabGv;
  }

  @NonNull
  public static LayoutNavBarTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNavBarTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the caller adds the returned root to root.
    return ViewDataBinding.<LayoutNavBarTabBinding>inflateInternal(inflater, R.layout.layout_nav_bar_tab, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutNavBarTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNavBarTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so no parent layout params are applied.
    return ViewDataBinding.<LayoutNavBarTabBinding>inflateInternal(inflater, R.layout.layout_nav_bar_tab, null, false, component);
  }

  public static LayoutNavBarTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutNavBarTabBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of layout_nav_bar_tab. The result is cast.
    return (LayoutNavBarTabBinding)bind(component, view, R.layout.layout_nav_bar_tab);
  }
}
