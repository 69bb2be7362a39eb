/*
 * Exposes the consumer orders list layout and creates bindings for it; its only public view is an
 * XRefreshRecyclerView. The overloads without a component pass DataBindingUtil's default component
 * to their deprecated counterparts. Those counterparts inflate or bind the
 * consumer_orders_list_view layout through ViewDataBinding.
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
import com.cloud.coms.refresh.XRefreshRecyclerView;

public abstract class ConsumerOrdersListViewBinding extends ViewDataBinding {
  @NonNull
  public final XRefreshRecyclerView consumerOrdersXrrv;

  /**
   * Subclasses pass the recycler view they located, and the parent constructor receives the
   * component, root and observed-field count.
   */
  protected ConsumerOrdersListViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      XRefreshRecyclerView consumerOrdersXrrv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.consumerOrdersXrrv = consumerOrdersXrrv;
  }

  /**
   * root may be null, and the view is attached to it only when attachToRoot is true.
   */
  @NonNull
  public static ConsumerOrdersListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConsumerOrdersListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The view is inflated from consumer_orders_list_view and the binding is built with the given
    // component.
    return ViewDataBinding.<ConsumerOrdersListViewBinding>inflateInternal(inflater, R.layout.consumer_orders_list_view, root, attachToRoot, component);
  }

  @NonNull
  public static ConsumerOrdersListViewBinding inflate(@NonNull LayoutInflater inflater) {
    // This form always inflates detached: it passes a null root and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConsumerOrdersListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ConsumerOrdersListViewBinding>inflateInternal(inflater, R.layout.consumer_orders_list_view, null, false, component);
  }

  /**
   * Binds a view already inflated from consumer_orders_list_view and casts the result to this
   * type.
   */
  public static ConsumerOrdersListViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConsumerOrdersListViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ConsumerOrdersListViewBinding)bind(component, view, R.layout.consumer_orders_list_view);
  }
}
