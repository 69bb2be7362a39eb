/*
 * Declares typed view references for the city list layout, along with the static factories that
 * inflate or bind it. Every inflate and bind path ends in a ViewDataBinding method keyed on
 * R.layout.city_list. The shorter overloads fill in DataBindingUtil's default component. No
 * bindable variables are declared, so the four final view fields make up the binding's public
 * surface.
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.R;
import com.zenneto.ui.view.LetterListView;
import com.cloud.coms.themes.ThemeTextView;

public abstract class CityListBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout cityLayout;

  @NonNull
  public final LetterListView cityLetterListView;

  @NonNull
  public final ListView cityList;

  @NonNull
  public final ThemeTextView headTtv;

  /**
   * _localFieldCount goes to the base class as the number of observed fields. The views are stored
   * in the final fields exactly as passed, so a subclass must supply them in this parameter order.
   */
  protected CityListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout cityLayout, LetterListView cityLetterListView, ListView cityList,
      ThemeTextView headTtv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cityLayout = cityLayout;
    this.cityLetterListView = cityLetterListView;
    this.cityList = cityList;
    this.headTtv = headTtv;
  }

  @NonNull
  public static CityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot true the view is added to root; with false,
    // root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.city_list, root,
   *     attachToRoot, component)
   */
  @Deprecated
  @NonNull
  public static CityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.city_list and returns its binding typed as CityListBinding.
    return ViewDataBinding.<CityListBinding>inflateInternal(inflater, R.layout.city_list, root, attachToRoot, component);
  }

  @NonNull
  public static CityListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, attributes on the top element that need a parent's layout parameters are not
    // applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.city_list, null, false,
   *     component)
   */
  @Deprecated
  @NonNull
  public static CityListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The null root and false leave the inflated view unattached, so the caller must add it to a
    // parent.
    return ViewDataBinding.<CityListBinding>inflateInternal(inflater, R.layout.city_list, null, false, component);
  }

  public static CityListBinding bind(@NonNull View view) {
    // Wraps a view that has already been inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static CityListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from city_list.
    return (CityListBinding)bind(component, view, R.layout.city_list);
  }
}
