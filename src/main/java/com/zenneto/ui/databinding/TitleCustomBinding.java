/*
 * Gives typed access to the custom title bar's back button and title text. The concrete subclass
 * finds these two views and passes them to the constructor. The static factories inflate
 * title_custom or wrap an existing root through the library with a binding component. The plain
 * overloads use DataBindingUtil's default component.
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
 * Typed view holder for R.layout.title_custom.
 */
public abstract class TitleCustomBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageButton titleBack;

  @NonNull
  public final android.widget.TextView titleTxt;

  /**
   * The two views are assigned in parameter order, back button first and then title text.
   */
  protected TitleCustomBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageButton titleBack, android.widget.TextView titleTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBack = titleBack;
    this.titleTxt = titleTxt;
  }

  @NonNull
  public static TitleCustomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Defaults the component so callers can inflate with just the inflater and parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TitleCustomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot false leaves root untouched apart from lending layout parameters.
    return ViewDataBinding.<TitleCustomBinding>inflateInternal(inflater, R.layout.title_custom, root, attachToRoot, component);
  }

  @NonNull
  public static TitleCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TitleCustomBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the new root is detached.
    return ViewDataBinding.<TitleCustomBinding>inflateInternal(inflater, R.layout.title_custom, null, false, component);
  }

  public static TitleCustomBinding bind(@NonNull View view) {
    // Binds a title_custom root that was inflated elsewhere.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TitleCustomBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects this binding class; the cast narrows the result.
    return (TitleCustomBinding)bind(component, view, R.layout.title_custom);
  }
}
