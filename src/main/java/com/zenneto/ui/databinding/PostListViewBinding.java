/*
 * Exposes the XRefreshRecyclerView of the post list layout as postListXrrv and provides the ways
 * to get a binding for R.layout.post_list_view. The inflate overloads use
 * ViewDataBinding.inflateInternal and fill in DataBindingUtil's default component when none is
 * given. bind wraps a view already inflated from that layout. The layout declares no variables.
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

public abstract class PostListViewBinding extends ViewDataBinding {
  @NonNull
  public final XRefreshRecyclerView postListXrrv;

  /**
   * Stores the list view reference the subclass passes in.
   */
  protected PostListViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      XRefreshRecyclerView postListXrrv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.postListXrrv = postListXrrv;
  }

  @NonNull
  public static PostListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PostListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root or root only supplies layout
    // params.
    return ViewDataBinding.<PostListViewBinding>inflateInternal(inflater, R.layout.post_list_view, root, attachToRoot, component);
  }

  @NonNull
  public static PostListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PostListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root comes back unattached.
    return ViewDataBinding.<PostListViewBinding>inflateInternal(inflater, R.layout.post_list_view, null, false, component);
  }

  public static PostListViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PostListViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of post_list_view.
    return (PostListViewBinding)bind(component, view, R.layout.post_list_view);
  }
}
