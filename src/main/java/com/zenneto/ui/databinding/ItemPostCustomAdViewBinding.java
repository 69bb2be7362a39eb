/*
 * Declares the abstract binding for the custom advertisement post item layout. It exposes the ad
 * banner view and three bindable variables (a post model, a post view model and an advertising
 * view model) whose setters a concrete subclass provides. The static inflate and bind factories go
 * through ViewDataBinding with this layout resource, using the default binding component unless
 * one is given.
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
import com.zenneto.ui.view.AdWebViewBannerItem;
import com.zenneto.viewModels.AdvertisingViewModel;
import com.zenneto.viewModels.PostItemViewModel;

public abstract class ItemPostCustomAdViewBinding extends ViewDataBinding {
  @NonNull
  public final AdWebViewBannerItem adWebViewBanner;

  @Bindable
  protected BasePostItem mModel;

  @Bindable
  protected PostItemViewModel mVm;

  @Bindable
  protected AdvertisingViewModel mAdvm;

  protected ItemPostCustomAdViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdWebViewBannerItem adWebViewBanner) {
    // _localFieldCount is passed on as the number of observable slots the subclass uses.
    super(_bindingComponent, _root, _localFieldCount);
    this.adWebViewBanner = adWebViewBanner;
  }

  public abstract void setModel(@Nullable BasePostItem model);

  /**
   * Getters return the last stored value, which may be null.
   */
  @Nullable
  public BasePostItem getModel() {
    return mModel;
  }

  public abstract void setVm(@Nullable PostItemViewModel vm);

  @Nullable
  public PostItemViewModel getVm() {
    return mVm;
  }

  public abstract void setAdvm(@Nullable AdvertisingViewModel advm);

  @Nullable
  public AdvertisingViewModel getAdvm() {
    return mAdvm;
  }

  @NonNull
  public static ItemPostCustomAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Convenience overloads pass the default binding component to the deprecated variants.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPostCustomAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_post_custom_ad_view, attaching it to root only when attachToRoot is true.
    return ViewDataBinding.<ItemPostCustomAdViewBinding>inflateInternal(inflater, R.layout.item_post_custom_ad_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPostCustomAdViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPostCustomAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the view is inflated detached.
    return ViewDataBinding.<ItemPostCustomAdViewBinding>inflateInternal(inflater, R.layout.item_post_custom_ad_view, null, false, component);
  }

  public static ItemPostCustomAdViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPostCustomAdViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_post_custom_ad_view layout for the cast to hold.
    return (ItemPostCustomAdViewBinding)bind(component, view, R.layout.item_post_custom_ad_view);
  }
}
