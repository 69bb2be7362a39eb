/*
 * Exposes the views of the item_select_topic row as typed final fields: a title, an image, follow
 * and info counts, a new icon and a new tip. It also holds a topic info model and its list-item
 * view model as bindable variables for the concrete subclass. Instances come from the static
 * inflate and bind methods, each passing this layout's resource id to ViewDataBinding. The
 * overloads without a component supply DataBindingUtil.getDefaultComponent().
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenneto.netdata.request.talk.SelectTopicInfo;
import com.zenneto.ui.R;
import com.zenneto.viewModels.SelectTopicListItemViewModel;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ItemSelectTopicBinding extends ViewDataBinding {
  @NonNull
  public final TextView followNumTv;

  @NonNull
  public final RoundedImageView imageRoundedIv;

  @NonNull
  public final TextView infoNumTv;

  @NonNull
  public final ImageView newIconIv;

  @NonNull
  public final TextView newTipTv;

  @NonNull
  public final TextView titleTv;

  @Bindable
  protected SelectTopicInfo mModel;

  @Bindable
  protected SelectTopicListItemViewModel mVm;

  /**
   * The views arrive already resolved from the inflated hierarchy and are stored once; the local
   * field count is supplied by the subclass.
   */
  protected ItemSelectTopicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView followNumTv, RoundedImageView imageRoundedIv, TextView infoNumTv, ImageView newIconIv,
      TextView newTipTv, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.followNumTv = followNumTv;
    this.imageRoundedIv = imageRoundedIv;
    this.infoNumTv = infoNumTv;
    this.newIconIv = newIconIv;
    this.newTipTv = newTipTv;
    this.titleTv = titleTv;
  }

  /**
   * Subclass implementations write mModel, which getModel returns as is.
   */
  public abstract void setModel(@Nullable SelectTopicInfo model);

  @Nullable
  public SelectTopicInfo getModel() {
    return mModel;
  }

  public abstract void setVm(@Nullable SelectTopicListItemViewModel vm);

  @Nullable
  public SelectTopicListItemViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ItemSelectTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params for the inflated row.
    return ViewDataBinding.<ItemSelectTopicBinding>inflateInternal(inflater, R.layout.item_select_topic, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSelectTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent at all: the caller adds the returned root to a container.
    return ViewDataBinding.<ItemSelectTopicBinding>inflateInternal(inflater, R.layout.item_select_topic, null, false, component);
  }

  @NonNull
  public static ItemSelectTopicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectTopicBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of an item_select_topic hierarchy; the result is cast to this type.
    return (ItemSelectTopicBinding)bind(component, view, R.layout.item_select_topic);
  }
}
