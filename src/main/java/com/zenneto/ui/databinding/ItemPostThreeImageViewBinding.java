/*
 * Exposes the views of the item_post_three_image_view layout as typed final fields. It also holds
 * the two bindable variables, a post item and its view model, which the concrete subclass turns
 * into view state. Callers get an instance from the static inflate or bind methods, and each of
 * those ends in ViewDataBinding with this layout's resource id. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent(). After that, setModel and setVm feed data
 * in, and the subclass schedules the rebind that pushes it into these views.
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenneto.netdata.beans.extensions.BasePostItem;
import com.zenneto.ui.R;
import com.zenneto.viewModels.PostItemViewModel;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Subclasses must implement setModel and setVm; the getters here only read the protected fields
 * those setters write.
 */
public abstract class ItemPostThreeImageViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout attrView;

  @NonNull
  public final TextView authorNameTv;

  @NonNull
  public final TextView commentNumTv;

  @NonNull
  public final LinearLayout containerRl;

  @NonNull
  public final RoundedImageView image1Riv;

  @NonNull
  public final RoundedImageView image2Riv;

  @NonNull
  public final RoundedImageView image3Riv;

  @NonNull
  public final LinearLayout imageLl;

  @NonNull
  public final RelativeLayout infoRl;

  @NonNull
  public final TextView tagTv;

  @NonNull
  public final TextView titleTv;

  @Bindable
  protected BasePostItem mModel;

  @Bindable
  protected PostItemViewModel mVm;

  /**
   * The subclass passes 2 as the local field count, one slot for the observed model and one for
   * the view model. Every view argument must already be resolved from the inflated hierarchy,
   * since the fields are final and are set once here.
   */
  protected ItemPostThreeImageViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout attrView, TextView authorNameTv, TextView commentNumTv, LinearLayout containerRl,
      RoundedImageView image1Riv, RoundedImageView image2Riv, RoundedImageView image3Riv,
      LinearLayout imageLl, RelativeLayout infoRl, TextView tagTv, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attrView = attrView;
    this.authorNameTv = authorNameTv;
    this.commentNumTv = commentNumTv;
    this.containerRl = containerRl;
    this.image1Riv = image1Riv;
    this.image2Riv = image2Riv;
    this.image3Riv = image3Riv;
    this.imageLl = imageLl;
    this.infoRl = infoRl;
    this.tagTv = tagTv;
    this.titleTv = titleTv;
  }

  /**
   * The implementation also registers an observer on the model and marks the model-driven views
   * for refresh, so assigning mModel directly would skip both.
   */
  public abstract void setModel(@Nullable BasePostItem model);

  @Nullable
  public BasePostItem getModel() {
    return mModel;
  }

  public abstract void setVm(@Nullable PostItemViewModel vm);

  @Nullable
  public PostItemViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ItemPostThreeImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, using the process-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPostThreeImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPostThreeImageViewBinding>inflateInternal(inflater, R.layout.item_post_three_image_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPostThreeImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPostThreeImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root has no parent and no layout
    // params taken from one, so the caller adds it to a container itself.
    return ViewDataBinding.<ItemPostThreeImageViewBinding>inflateInternal(inflater, R.layout.item_post_three_image_view, null, false, component);
  }

  @NonNull
  public static ItemPostThreeImageViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPostThreeImageViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of an item_post_three_image_view hierarchy; the result is cast to this
    // type.
    return (ItemPostThreeImageViewBinding)bind(component, view, R.layout.item_post_three_image_view);
  }
}
