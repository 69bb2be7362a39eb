/*
 * Exposes the recommendation layout's two views, a delete IconView and the HSListView held as
 * recommendFriendHslv, along with a bindable PostItemViewModel and a BasePostItem model. The
 * subclass passes both views to the protected constructor and implements setVm and setModel, while
 * the getters return the stored fields. The static inflate and bind methods create or attach to
 * item_find_recommend_view, and the shorter overloads default the component through
 * DataBindingUtil.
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

import com.zenneto.netdata.beans.extensions.BasePostItem;
import com.zenneto.ui.R;
import com.zenneto.viewModels.PostItemViewModel;
import com.cloud.coms.icons.IconView;
import com.cloud.coms.sview.HSListView;

public abstract class ItemFindRecommendViewBinding extends ViewDataBinding {
  @NonNull
  public final IconView deleteIv;

  @NonNull
  public final HSListView recommendFriendHslv;

  @Bindable
  protected PostItemViewModel mVm;

  /**
   * mModel holds a BasePostItem, the same type ItemFindRecommendItemViewBinding receives as
   * basePost.
   */
  @Bindable
  protected BasePostItem mModel;

  /**
   * _localFieldCount goes unchanged to ViewDataBinding; the two views arrive already found and
   * cast.
   */
  protected ItemFindRecommendViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IconView deleteIv, HSListView recommendFriendHslv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteIv = deleteIv;
    this.recommendFriendHslv = recommendFriendHslv;
  }

  public abstract void setVm(PostItemViewModel vm);

  public PostItemViewModel getVm() {
    return mVm;
  }

  public abstract void setModel(BasePostItem model);

  public BasePostItem getModel() {
    return mModel;
  }

  @NonNull
  public static ItemFindRecommendViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and delegates to the overload that inflates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFindRecommendViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the view is not added to
    // it.
    return ViewDataBinding.<ItemFindRecommendViewBinding>inflateInternal(inflater, R.layout.item_find_recommend_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFindRecommendViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFindRecommendViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so there are no container layout parameters at this point.
    return ViewDataBinding.<ItemFindRecommendViewBinding>inflateInternal(inflater, R.layout.item_find_recommend_view, null, false, component);
  }

  public static ItemFindRecommendViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFindRecommendViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from item_find_recommend_view.
    return (ItemFindRecommendViewBinding)bind(component, view, R.layout.item_find_recommend_view);
  }
}
