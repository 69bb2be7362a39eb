/*
 * Exposes the two views of the login-type row, a label and a divider, and offers static factories
 * that inflate or bind the item_login_type_view layout. The overloads without a component fill in
 * the default binding component and forward to the deprecated overload that takes one.
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.R;

public abstract class ItemLoginTypeViewBinding extends ViewDataBinding {
  @NonNull
  public final View loginTypeDivide;

  @NonNull
  public final TextView loginTypeTv;

  /**
   * _localFieldCount is the number of observed variable slots the subclass needs; the views are
   * stored once and never reassigned.
   */
  protected ItemLoginTypeViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View loginTypeDivide, TextView loginTypeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginTypeDivide = loginTypeDivide;
    this.loginTypeTv = loginTypeTv;
  }

  @NonNull
  public static ItemLoginTypeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLoginTypeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLoginTypeViewBinding>inflateInternal(inflater, R.layout.item_login_type_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLoginTypeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLoginTypeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root gets no parent layout params and is returned detached.
    return ViewDataBinding.<ItemLoginTypeViewBinding>inflateInternal(inflater, R.layout.item_login_type_view, null, false, component);
  }

  public static ItemLoginTypeViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLoginTypeViewBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated item_login_type_view for the result to be this type.
    return (ItemLoginTypeViewBinding)bind(component, view, R.layout.item_login_type_view);
  }
}
