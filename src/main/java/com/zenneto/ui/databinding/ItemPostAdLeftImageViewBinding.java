/*
 * Holds the four views of the left-image ad row and the two bindable variables: model, a
 * BasePostItem, and vm, a PostItemViewModel. Setting the variables is left to the concrete
 * subclass through the abstract setters, and the getters read mModel and mVm back. The static
 * inflate and bind overloads create the binding, or attach it to an existing view, through
 * ViewDataBinding with this layout id.
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zenneto.netdata.beans.extensions.BasePostItem;
import com.zenneto.ui.R;
import com.zenneto.viewModels.PostItemViewModel;

/**
 * Typed view holder for R.layout.item_post_ad_left_image_view, an ad row with its image on the
 * left, with the variables model and vm.
 */
public abstract class ItemPostAdLeftImageViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView commentNumTv;

  @NonNull
  public final RoundedImageView imageRiv;

  @NonNull
  public final TextView tagTv;

  @NonNull
  public final TextView titleTv;

  @Bindable
  protected BasePostItem mModel;

  @Bindable
  protected PostItemViewModel mVm;

  /**
   * The views are stored once here and never reassigned. The variables start unset.
   */
  protected ItemPostAdLeftImageViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView commentNumTv, RoundedImageView imageRiv, TextView tagTv, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentNumTv = commentNumTv;
    this.imageRiv = imageRiv;
    this.tagTv = tagTv;
    this.titleTv = titleTv;
  }

  /**
   * Implemented by the concrete binding. The annotation allows null.
   */
  public abstract void setModel(@Nullable BasePostItem model);

  @Nullable
  public BasePostItem getModel() {
    // Returns the last stored value, or null if none was set.
    return mModel;
  }

  public abstract void setVm(@Nullable PostItemViewModel vm);

  @Nullable
  public PostItemViewModel getVm() {
    // Reads the field directly and does not wait for a pending rebind.
    return mVm;
  }

  @NonNull
  public static ItemPostAdLeftImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPostAdLeftImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params and the caller adds the view.
    return ViewDataBinding.<ItemPostAdLeftImageViewBinding>inflateInternal(inflater, R.layout.item_post_ad_left_image_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPostAdLeftImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPostAdLeftImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so no parent layout params are applied.
    return ViewDataBinding.<ItemPostAdLeftImageViewBinding>inflateInternal(inflater, R.layout.item_post_ad_left_image_view, null, false, component);
  }

  public static ItemPostAdLeftImageViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPostAdLeftImageViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a view inflated from item_post_ad_left_image_view and casts the result.
    return (ItemPostAdLeftImageViewBinding)bind(component, view, R.layout.item_post_ad_left_image_view);
  }
}
