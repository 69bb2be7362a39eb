/*
 * Declares the binding for a community item: one RoundedImageView field, a bindable CommunityBean
 * model and PostItemViewModel vm, and factories that inflate R.layout.item_post_h_circle_item_view
 * or bind a view already inflated from it. Setters are left to the subclass, and the getters read
 * mModel and mVm. The factories without a component add DataBindingUtil's default component and
 * forward to the ones that take it.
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

import com.zenneto.netdata.beans.community.CommunityBean;
import com.zenneto.ui.R;
import com.zenneto.viewModels.PostItemViewModel;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ItemPostHCircleItemViewBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView circleImageRiv;

  /**
   * Holds a CommunityBean rather than a post item, and is written only through setModel.
   */
  @Bindable
  protected CommunityBean mModel;

  @Bindable
  protected PostItemViewModel mVm;

  /**
   * _localFieldCount tells the base class how many observable slots to track. Only the view with
   * an id is passed here.
   */
  protected ItemPostHCircleItemViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundedImageView circleImageRiv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.circleImageRiv = circleImageRiv;
  }

  public abstract void setModel(@Nullable CommunityBean Model);

  @Nullable
  public CommunityBean getModel() {
    // Returns null until setModel has stored a value.
    return mModel;
  }

  public abstract void setVm(@Nullable PostItemViewModel Vm);

  @Nullable
  public PostItemViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ItemPostHCircleItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPostHCircleItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates against root, attaches only when attachToRoot is true, and returns the binding for
    // this layout.
    return ViewDataBinding.<ItemPostHCircleItemViewBinding>inflateInternal(inflater, R.layout.item_post_h_circle_item_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPostHCircleItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPostHCircleItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ItemPostHCircleItemViewBinding>inflateInternal(inflater, R.layout.item_post_h_circle_item_view, null, false, component);
  }

  public static ItemPostHCircleItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPostHCircleItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for a view already inflated from this layout.
    return (ItemPostHCircleItemViewBinding)bind(component, view, R.layout.item_post_h_circle_item_view);
  }
}
