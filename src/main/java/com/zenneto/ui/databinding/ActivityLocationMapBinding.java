/*
 * Declares typed access to the activity_location_map layout. The header and navigation row are
 * final fields, and a nullable handler of type LocationMapActivity is kept for the layout to call.
 * The static inflate and bind methods go through the data binding library, which builds the
 * concrete subclass, finds the views and passes them to the protected constructor. Callers inflate
 * or bind first, then call setHandler so the subclass can wire the row's click.
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.R;

/**
 * Typed view holder for R.layout.activity_location_map.
 */
public abstract class ActivityLocationMapBinding extends ViewDataBinding {
  @NonNull
  public final com.cloud.coms.themes.ThemeTextView headTtv;

  @NonNull
  public final android.widget.LinearLayout nvaLl;

  @Bindable
  protected com.zenneto.ui.activity.LocationMapActivity mHandler;

  /**
   * Called by the concrete subclass once the views are found; _localFieldCount sizes the library's
   * slots for observed fields.
   */
  protected ActivityLocationMapBinding(Object _bindingComponent, View _root, int _localFieldCount, com.cloud.coms.themes.ThemeTextView headTtv, android.widget.LinearLayout nvaLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headTtv = headTtv;
    this.nvaLl = nvaLl;
  }

  public abstract void setHandler(@Nullable com.zenneto.ui.activity.LocationMapActivity handler);

  /**
   * Returns whatever setHandler stored last, which may be null.
   */
  @Nullable
  public com.zenneto.ui.activity.LocationMapActivity getHandler() {
    return mHandler;
  }

  /**
   * Same as the four-argument form, using the default component set through DataBindingUtil.
   */
  @NonNull
  public static ActivityLocationMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLocationMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLocationMapBinding>inflateInternal(inflater, R.layout.activity_location_map, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no layout params from a
   * container.
   */
  @NonNull
  public static ActivityLocationMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLocationMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityLocationMapBinding>inflateInternal(inflater, R.layout.activity_location_map, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_location_map; the library's result is cast to this
   * type.
   */
  public static ActivityLocationMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLocationMapBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLocationMapBinding)bind(component, view, R.layout.activity_location_map);
  }
}
