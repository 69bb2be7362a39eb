/*
 * Binds square_section_top_view, a layout with no views exposed as fields, so the binding only
 * carries the root through the base class. The static factories inflate the layout or wrap an
 * existing root through the library. The plain overloads pass DataBindingUtil's default component
 * to the deprecated ones that take a component.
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
 * Typed view holder for R.layout.square_section_top_view.
 */
public abstract class SquareSectionTopViewBinding extends ViewDataBinding {
  /**
   * Takes no view arguments because the layout exposes none; the local field count goes straight
   * to the base class.
   */
  protected SquareSectionTopViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SquareSectionTopViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SquareSectionTopViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root supplies layout parameters without gaining a child.
    return ViewDataBinding.<SquareSectionTopViewBinding>inflateInternal(inflater, R.layout.square_section_top_view, root, attachToRoot, component);
  }

  @NonNull
  public static SquareSectionTopViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SquareSectionTopViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the inflated root is returned unattached.
    return ViewDataBinding.<SquareSectionTopViewBinding>inflateInternal(inflater, R.layout.square_section_top_view, null, false, component);
  }

  public static SquareSectionTopViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SquareSectionTopViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library choose the right binding class; the cast narrows its result.
    return (SquareSectionTopViewBinding)bind(component, view, R.layout.square_section_top_view);
  }
}
