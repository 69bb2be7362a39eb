/*
 * Declares the abstract binding for the item_post_circle_view layout: the layout's views sit in
 * public final fields, and the model and view model sit in @Bindable fields that a subclass fills
 * through setModel and setVm. Every static inflate and bind factory goes to
 * ViewDataBinding.inflateInternal or bind with that layout id and casts the result to this type,
 * so data binding picks the concrete subclass for the layout.
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenneto.netdata.beans.extensions.BasePostItem;
import com.zenneto.ui.view.InfoImageGridView;
import com.zenneto.viewModels.PostItemViewModel;
import com.cloud.coms.icons.IconView;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ItemPostCircleViewBinding extends ViewDataBinding {
  // views
  public final TextView authorTv;

  public final RoundedImageView circleImageRiv;

  public final TextView circleMemberCountTv;

  public final TextView circleNameTv;

  public final RelativeLayout circleRl;

  public final IconView commentIv;

  public final TextView contentTv;

  public final IconView giftIv;

  public final RelativeLayout handleRl;

  public final InfoImageGridView infoImageGv;

  public final RoundedImageView memberOneRiv;

  public final RelativeLayout memberRl;

  public final RoundedImageView memberThreeRiv;

  public final RoundedImageView memberTwoRiv;

  public final IconView praiseIv;

  public final IconView rightAllowIv;

  public final IconView shareIv;

  public final View splitV;

  public final TextView titleTv;

  // variables
  @Bindable

  protected BasePostItem mModel;

  /**
   * The base class only exposes these through getters, which return them as stored, possibly null.
   */
  @Bindable

  protected PostItemViewModel mVm;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks; the view arguments
   * must arrive in this exact order for each field to receive the right view.
   */
  protected ItemPostCircleViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView authorTv, RoundedImageView circleImageRiv, TextView circleMemberCountTv,
      TextView circleNameTv, RelativeLayout circleRl, IconView commentIv, TextView contentTv,
      IconView giftIv, RelativeLayout handleRl, InfoImageGridView infoImageGv,
      RoundedImageView memberOneRiv, RelativeLayout memberRl, RoundedImageView memberThreeRiv,
      RoundedImageView memberTwoRiv, IconView praiseIv, IconView rightAllowIv, IconView shareIv,
      View splitV, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorTv = authorTv;
    this.circleImageRiv = circleImageRiv;
    this.circleMemberCountTv = circleMemberCountTv;
    this.circleNameTv = circleNameTv;
    this.circleRl = circleRl;
    this.commentIv = commentIv;
    this.contentTv = contentTv;
    this.giftIv = giftIv;
    this.handleRl = handleRl;
    this.infoImageGv = infoImageGv;
    this.memberOneRiv = memberOneRiv;
    this.memberRl = memberRl;
    this.memberThreeRiv = memberThreeRiv;
    this.memberTwoRiv = memberTwoRiv;
    this.praiseIv = praiseIv;
    this.rightAllowIv = rightAllowIv;
    this.shareIv = shareIv;
    this.splitV = splitV;
    this.titleTv = titleTv;
  }

  public abstract void setModel(@Nullable BasePostItem Model);

  public BasePostItem getModel() {
    return mModel;
  }

  public abstract void setVm(@Nullable PostItemViewModel Vm);

  public PostItemViewModel getVm() {
    return mVm;
  }

  /**
   * Uses the default component set through DataBindingUtil; whether the layout is added to root
   * follows attachToRoot.
   */
  @NonNull
  public static ItemPostCircleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPostCircleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only because this layout id maps to a subclass of this binding.
    return (ItemPostCircleViewBinding) ViewDataBinding.inflateInternal(inflater, com.zenneto.ui.R.layout.item_post_circle_view, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the new root view is not attached anywhere and must be added by
   * the caller.
   */
  @NonNull
  public static ItemPostCircleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPostCircleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemPostCircleViewBinding) ViewDataBinding.inflateInternal(inflater, com.zenneto.ui.R.layout.item_post_circle_view, null, false, component);
  }

  /**
   * Meant for a view already inflated from item_post_circle_view; it returns the binding for that
   * view, using the default component.
   */
  public static ItemPostCircleViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPostCircleViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so data binding can build the matching binding for this view before the
    // cast.
    return (ItemPostCircleViewBinding)bind(component, view, com.zenneto.ui.R.layout.item_post_circle_view);
  }
}
