/*
 * Gives callers the ad web view and the divider of the item_post_web_view layout as final fields.
 * It also holds three bindable variables: a post item, its view model and the list holder. The
 * concrete subclass pushes these into those views. Instances come from the static inflate and bind
 * methods, which pass this layout's resource id to ViewDataBinding. Overloads without a component
 * use DataBindingUtil.getDefaultComponent().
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
import com.zenneto.ui.view.AdWebView;
import com.zenneto.viewModels.PostItemViewModel;
import com.cloud.debris.presets.BindingViewHolder;

public abstract class ItemPostWebViewBinding extends ViewDataBinding {
  @NonNull
  public final AdWebView adWebView;

  @NonNull
  public final View divider;

  @Bindable
  protected BasePostItem mModel;

  @Bindable
  protected PostItemViewModel mVm;

  /**
   * The subclass passes the holder together with the model to the web view binding, but does not
   * observe the holder for changes.
   */
  @Bindable
  protected BindingViewHolder mHolder;

  /**
   * The subclass passes 2 for the local field count, giving slots for the model and the view
   * model.
   */
  protected ItemPostWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdWebView adWebView, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adWebView = adWebView;
    this.divider = divider;
  }

  @Nullable
  public BasePostItem getModel() {
    return mModel;
  }

  @Nullable
  public PostItemViewModel getVm() {
    return mVm;
  }

  @Nullable
  public BindingViewHolder getHolder() {
    return mHolder;
  }

  @NonNull
  public static ItemPostWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPostWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPostWebViewBinding>inflateInternal(inflater, R.layout.item_post_web_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPostWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPostWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller attaches the returned root to a container.
    return ViewDataBinding.<ItemPostWebViewBinding>inflateInternal(inflater, R.layout.item_post_web_view, null, false, component);
  }

  @NonNull
  public static ItemPostWebViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPostWebViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPostWebViewBinding)bind(component, view, R.layout.item_post_web_view);
  }

  public abstract void setModel(@Nullable BasePostItem model);

  public abstract void setVm(@Nullable PostItemViewModel vm);

  /**
   * Unlike setModel and setHolder, the subclass's setVm only stores the value and schedules no
   * rebind.
   */
  public abstract void setHolder(@Nullable BindingViewHolder holder);
}
