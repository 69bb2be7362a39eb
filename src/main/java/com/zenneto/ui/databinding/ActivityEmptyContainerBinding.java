/*
 * Gives typed access to the activity_empty_container layout and its one named view, headTtv. Every
 * inflate and bind overload ends in ViewDataBinding's inflateInternal or bind with this layout's
 * id. The non-deprecated overloads only add DataBindingUtil's default component.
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
 * Typed view holder for R.layout.activity_empty_container.
 */
public abstract class ActivityEmptyContainerBinding extends ViewDataBinding {
  @NonNull
  public final com.cloud.coms.themes.ThemeTextView headTtv;

  protected ActivityEmptyContainerBinding(Object _bindingComponent, View _root, int _localFieldCount, com.cloud.coms.themes.ThemeTextView headTtv) {
    super(_bindingComponent, _root, _localFieldCount);
    // headTtv is final and set once, from the view the subclass found at slot 1.
    this.headTtv = headTtv;
  }

  @NonNull
  public static ActivityEmptyContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEmptyContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<ActivityEmptyContainerBinding>inflateInternal(inflater, R.layout.activity_empty_container, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEmptyContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEmptyContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and no attachment, so the caller must add the returned root view itself.
    return ViewDataBinding.<ActivityEmptyContainerBinding>inflateInternal(inflater, R.layout.activity_empty_container, null, false, component);
  }

  public static ActivityEmptyContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEmptyContainerBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from activity_empty_container and casts the result to this
    // type.
    return (ActivityEmptyContainerBinding)bind(component, view, R.layout.activity_empty_container);
  }
}
