/*
 * Typed access to the outside_list_view layout. Its one view is the XRefreshRecyclerView
 * outsideListXrrv, and it carries a handler variable of type OutSideCityFragment. The handler is
 * declared @Bindable and read through getHandler, while writing it is left to the subclass through
 * the abstract setHandler. The static inflate and bind overloads fill in DataBindingUtil's default
 * component and pass the layout id to ViewDataBinding.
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
import com.zenneto.ui.fragment.OutSideCityFragment;
import com.cloud.coms.refresh.XRefreshRecyclerView;

public abstract class OutsideListViewBinding extends ViewDataBinding {
  @NonNull
  public final XRefreshRecyclerView outsideListXrrv;

  /**
   * Holds the value last given to setHandler and stays null until one is set.
   */
  @Bindable
  protected OutSideCityFragment mHandler;

  protected OutsideListViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      XRefreshRecyclerView outsideListXrrv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.outsideListXrrv = outsideListXrrv;
  }

  /**
   * The subclass implements this by storing the value in mHandler.
   */
  public abstract void setHandler(@Nullable OutSideCityFragment handler);

  @Nullable
  public OutSideCityFragment getHandler() {
    return mHandler;
  }

  @NonNull
  public static OutsideListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OutsideListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the recycler view is built with root's layout params but not added
    // to root.
    return ViewDataBinding.<OutsideListViewBinding>inflateInternal(inflater, R.layout.outside_list_view, root, attachToRoot, component);
  }

  @NonNull
  public static OutsideListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OutsideListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent and no parent layout params.
    return ViewDataBinding.<OutsideListViewBinding>inflateInternal(inflater, R.layout.outside_list_view, null, false, component);
  }

  public static OutsideListViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OutsideListViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from outside_list_view.
    return (OutsideListViewBinding)bind(component, view, R.layout.outside_list_view);
  }
}
