/*
 * Declares the binding for the flow_list_item_images_view layout: four public view fields, the
 * bindable model and view-model fields, and static inflate and bind entry points. The setters are
 * abstract; FlowListItemImagesViewBindingImpl stores the value, sets a dirty bit and requests a
 * rebind.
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

import com.zenneto.netdata.beans.outside.OutSideCityItem;
import com.zenneto.ui.R;
import com.zenneto.viewModels.OutSideCityItemViewModel;
import com.cloud.coms.icons.IconView;
import com.cloud.coms.sview.HSListView;

public abstract class FlowListItemImagesViewBinding extends ViewDataBinding {
  @NonNull
  public final IconView deleteIv;

  @NonNull
  public final TextView flowInfoTitleTv;

  @NonNull
  public final HSListView imageHslv;

  @NonNull
  public final TextView nowDownloadTv;

  /**
   * Read by the getters and by FlowListItemImagesViewBindingImpl when it binds views and handles
   * clicks; null until set.
   */
  @Bindable
  protected OutSideCityItem mModel;

  @Bindable
  protected OutSideCityItemViewModel mVm;

  /**
   * The view arguments come from the mapped binding slots; a local field count of 0 means no
   * observable fields are watched.
   */
  protected FlowListItemImagesViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IconView deleteIv, TextView flowInfoTitleTv, HSListView imageHslv,
      TextView nowDownloadTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteIv = deleteIv;
    this.flowInfoTitleTv = flowInfoTitleTv;
    this.imageHslv = imageHslv;
    this.nowDownloadTv = nowDownloadTv;
  }

  public abstract void setModel(@Nullable OutSideCityItem Model);

  @Nullable
  public OutSideCityItem getModel() {
    return mModel;
  }

  public abstract void setVm(@Nullable OutSideCityItemViewModel Vm);

  @Nullable
  public OutSideCityItemViewModel getVm() {
    return mVm;
  }

  /**
   * Uses the default component and forwards to the four-argument form, which inflates the layout
   * into root only when attachToRoot is true.
   */
  @NonNull
  public static FlowListItemImagesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlowListItemImagesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FlowListItemImagesViewBinding>inflateInternal(inflater, R.layout.flow_list_item_images_view, root, attachToRoot, component);
  }

  @NonNull
  public static FlowListItemImagesViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlowListItemImagesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated row is returned unattached, and the caller adds it to a
    // container.
    return ViewDataBinding.<FlowListItemImagesViewBinding>inflateInternal(inflater, R.layout.flow_list_item_images_view, null, false, component);
  }

  public static FlowListItemImagesViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlowListItemImagesViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the cast assumes the view is the root of
    // flow_list_item_images_view.
    return (FlowListItemImagesViewBinding)bind(component, view, R.layout.flow_list_item_images_view);
  }
}
