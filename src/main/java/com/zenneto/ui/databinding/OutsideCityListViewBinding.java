/*
 * Gives typed access to the views of the outside_city_list_view layout, whose one exposed view is
 * the FrameLayout contentFl. The static inflate and bind methods are the way in. The shorter
 * overloads pass DataBindingUtil's default component to the longer ones, which hand this layout's
 * id to ViewDataBinding so that it builds the concrete subclass. Callers never use the protected
 * constructor directly.
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.R;

public abstract class OutsideCityListViewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contentFl;

  /**
   * Receives contentFl already cast from the inflated views, so this class never searches the view
   * tree itself.
   */
  protected OutsideCityListViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout contentFl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentFl = contentFl;
  }

  @NonNull
  public static OutsideCityListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OutsideCityListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing root lets the inflater size the new view with root's layout params. With
    // attachToRoot false the view is built but not added to root.
    return ViewDataBinding.<OutsideCityListViewBinding>inflateInternal(inflater, R.layout.outside_city_list_view, root, attachToRoot, component);
  }

  @NonNull
  public static OutsideCityListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OutsideCityListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated without a parent: root is null and attachToRoot is false, so it gets no
    // parent layout params.
    return ViewDataBinding.<OutsideCityListViewBinding>inflateInternal(inflater, R.layout.outside_city_list_view, null, false, component);
  }

  public static OutsideCityListViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OutsideCityListViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from outside_city_list_view; a view from
    // another layout gives a binding of another type.
    return (OutsideCityListViewBinding)bind(component, view, R.layout.outside_city_list_view);
  }
}
