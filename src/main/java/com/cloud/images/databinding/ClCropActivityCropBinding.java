/*
 * Binding class for the cl_crop_activity_crop layout. It exposes the crop image view and the
 * done/cancel bar as final fields, and holds a bindable CropImageActivity handler that the
 * concrete subclass routes click events to. Every static inflate overload ends in
 * ViewDataBinding.inflateInternal with the same layout resource; they differ only in whether a
 * parent and attach flag or an explicit binding component is given. bind attaches to a view that
 * is already inflated instead. setHandler is abstract, so how the handler reaches the views is
 * left to the subclass.
 */
package com.cloud.images.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cloud.images.R;
import com.cloud.images.crop.CropImageActivity;
import com.cloud.images.crop.CropImageView;

public abstract class ClCropActivityCropBinding extends ViewDataBinding {
  @NonNull
  public final CropImageView cropImageCiv;

  @NonNull
  public final LinearLayout doneCancelBar;

  /**
   * Stays null until setHandler runs; while null, clicks on the bar are dropped by the subclass.
   */
  @Bindable
  protected CropImageActivity mHandler;

  /**
   * The views arrive already resolved; the subclass takes them from the array that mapBindings
   * returns.
   */
  protected ClCropActivityCropBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CropImageView cropImageCiv, LinearLayout doneCancelBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cropImageCiv = cropImageCiv;
    this.doneCancelBar = doneCancelBar;
  }

  public abstract void setHandler(@Nullable CropImageActivity handler);

  @Nullable
  public CropImageActivity getHandler() {
    return mHandler;
  }

  @NonNull
  public static ClCropActivityCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClCropActivityCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root, as with LayoutInflater.
    return ViewDataBinding.<ClCropActivityCropBinding>inflateInternal(inflater, R.layout.cl_crop_activity_crop, root, attachToRoot, component);
  }

  @NonNull
  public static ClCropActivityCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClCropActivityCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must add the returned root view itself.
    return ViewDataBinding.<ClCropActivityCropBinding>inflateInternal(inflater, R.layout.cl_crop_activity_crop, null, false, component);
  }

  public static ClCropActivityCropBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClCropActivityCropBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding type to create; the cast assumes it is this
    // one.
    return (ClCropActivityCropBinding)bind(component, view, R.layout.cl_crop_activity_crop);
  }
}
