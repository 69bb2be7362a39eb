/*
 * Declares the payment-channel row: a check image, an icon and a type label, plus a PayChannelBean
 * and its PayChannelItemViewModel as bindable variables. Subclasses implement setModel and setVm,
 * and the getters return mModel and mVm as last stored. Static factories inflate item_pay_channel
 * or bind an existing view, and the overloads without a component fill in the default binding
 * component.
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

import com.zenneto.netdata.beans.coupon.PayChannelBean;
import com.zenneto.ui.R;
import com.zenneto.viewModels.PayChannelItemViewModel;

public abstract class ItemPayChannelBinding extends ViewDataBinding {
  @NonNull
  public final ImageView checkIv;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final TextView payTypeTv;

  @Bindable
  protected PayChannelBean mModel;

  @Bindable
  protected PayChannelItemViewModel mVm;

  /**
   * _localFieldCount is the number of observed variable slots chosen by the subclass; each view is
   * assigned once here.
   */
  protected ItemPayChannelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView checkIv, ImageView iconIv, TextView payTypeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkIv = checkIv;
    this.iconIv = iconIv;
    this.payTypeTv = payTypeTv;
  }

  /**
   * Null is accepted; what the row then shows depends on the subclass.
   */
  public abstract void setModel(@Nullable PayChannelBean Model);

  @Nullable
  public PayChannelBean getModel() {
    return mModel;
  }

  public abstract void setVm(@Nullable PayChannelItemViewModel Vm);

  @Nullable
  public PayChannelItemViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ItemPayChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPayChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is passed through as the binding's DataBindingComponent.
    return ViewDataBinding.<ItemPayChannelBinding>inflateInternal(inflater, R.layout.item_pay_channel, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPayChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPayChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the inflated view comes back detached.
    return ViewDataBinding.<ItemPayChannelBinding>inflateInternal(inflater, R.layout.item_pay_channel, null, false, component);
  }

  public static ItemPayChannelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPayChannelBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated item_pay_channel for the cast to hold.
    return (ItemPayChannelBinding)bind(component, view, R.layout.item_pay_channel);
  }
}
