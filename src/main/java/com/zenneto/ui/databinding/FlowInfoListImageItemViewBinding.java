/*
 * Holds typed references to six views of the flow_info_list_image_item_view layout and provides
 * the inflate and bind factories that produce them. The binding declares no variables and no
 * handler, so it saves callers repeated view lookups, and its fields are set once by the subclass
 * constructor. The overloads without a component argument pass DataBindingUtil's default component
 * on to the component-taking overloads, which do the work through ViewDataBinding.
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.R;
import com.cloud.coms.icons.IconView;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class FlowInfoListImageItemViewBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout containerRl;

  @NonNull
  public final RoundedImageView flowInfoImageIv;

  @NonNull
  public final View imageSplitLineV;

  @NonNull
  public final IconView videoInfoIv;

  @NonNull
  public final LinearLayout videoInfoLl;

  @NonNull
  public final ImageView videoTagIv;

  /**
   * Views are stored in parameter order. The subclass decides which inflated view fills each
   * parameter, so reordering the parameters here must be matched there.
   */
  protected FlowInfoListImageItemViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout containerRl, RoundedImageView flowInfoImageIv,
      View imageSplitLineV, IconView videoInfoIv, LinearLayout videoInfoLl, ImageView videoTagIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerRl = containerRl;
    this.flowInfoImageIv = flowInfoImageIv;
    this.imageSplitLineV = imageSplitLineV;
    this.videoInfoIv = videoInfoIv;
    this.videoInfoLl = videoInfoLl;
    this.videoTagIv = videoTagIv;
  }

  @NonNull
  public static FlowInfoListImageItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.flow_info_list_image_item_view, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FlowInfoListImageItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FlowInfoListImageItemViewBinding>inflateInternal(inflater, R.layout.flow_info_list_image_item_view, root, attachToRoot, component);
  }

  @NonNull
  public static FlowInfoListImageItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.flow_info_list_image_item_view, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FlowInfoListImageItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FlowInfoListImageItemViewBinding>inflateInternal(inflater, R.layout.flow_info_list_image_item_view, null, false, component);
  }

  public static FlowInfoListImageItemViewBinding bind(@NonNull View view) {
    // The view must be the root of a tree inflated from this layout, so the binding can map its
    // views for that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FlowInfoListImageItemViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the binding returned for this layout id is a
    // FlowInfoListImageItemViewBinding.
    return (FlowInfoListImageItemViewBinding)bind(component, view, R.layout.flow_info_list_image_item_view);
  }
}
