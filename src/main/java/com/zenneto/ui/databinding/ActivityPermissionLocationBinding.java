/*
 * Declares the typed view holder for the location permission screen: three SettingSwitchView rows,
 * a ThemeTextView heading, a description TextView and a bindable PermissionLocationActivity
 * handler. Every inflate and bind overload goes through ViewDataBinding with
 * R.layout.activity_permission_location, and subclasses implement setHandler to push handler
 * changes to the views.
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.R;
import com.zenneto.ui.activity.PermissionLocationActivity;
import com.zenneto.ui.view.SettingSwitchView;
import com.cloud.coms.themes.ThemeTextView;

public abstract class ActivityPermissionLocationBinding extends ViewDataBinding {
  @NonNull
  public final SettingSwitchView changeCitySv;

  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final ThemeTextView headTtv;

  @NonNull
  public final SettingSwitchView nearbySv;

  @NonNull
  public final SettingSwitchView postSv;

  /**
   * Null until setHandler runs; subclasses read it when a row is clicked, and getHandler returns
   * it unchanged.
   */
  @Bindable
  protected PermissionLocationActivity mHandler;

  /**
   * The subclass supplies the views already cast from its mapped slots; each is stored once in a
   * final field.
   */
  protected ActivityPermissionLocationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SettingSwitchView changeCitySv, TextView descriptionTv,
      ThemeTextView headTtv, SettingSwitchView nearbySv, SettingSwitchView postSv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changeCitySv = changeCitySv;
    this.descriptionTv = descriptionTv;
    this.headTtv = headTtv;
    this.nearbySv = nearbySv;
    this.postSv = postSv;
  }

  public abstract void setHandler(@Nullable PermissionLocationActivity handler);

  @Nullable
  public PermissionLocationActivity getHandler() {
    return mHandler;
  }

  @NonNull
  public static ActivityPermissionLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; root supplies layout parameters and also receives the tree only
    // when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPermissionLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the location layout by id, and ViewDataBinding returns the binding created for it.
    return ViewDataBinding.<ActivityPermissionLocationBinding>inflateInternal(inflater, R.layout.activity_permission_location, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPermissionLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPermissionLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root is neither attached nor given parent layout parameters.
    return ViewDataBinding.<ActivityPermissionLocationBinding>inflateInternal(inflater, R.layout.activity_permission_location, null, false, component);
  }

  public static ActivityPermissionLocationBinding bind(@NonNull View view) {
    // The view must be the root of an inflated activity_permission_location tree, because that
    // layout id picks the binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPermissionLocationBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityPermissionLocationBinding)bind(component, view, R.layout.activity_permission_location);
  }
}
