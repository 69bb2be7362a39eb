/*
 * Declares the bound views and bindable variables of the consumer order list item layout; concrete
 * subclasses implement the two setters and the binding logic. The static `inflate` and `bind`
 * methods either inflate `consumer_order_list_item_view` or attach to an existing view, using the
 * default binding component when none is given. `mModel` and `mVm` are written by subclass
 * setters, and the getters only return them.
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenneto.netdata.beans.coupon.ConsumerOrderItem;
import com.zenneto.ui.R;
import com.zenneto.viewModels.ConsumerOrderItemViewModel;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ConsumerOrderListItemViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView descriptionTv1;

  @NonNull
  public final TextView descriptionTv2;

  @NonNull
  public final TextView descriptionTv3;

  @NonNull
  public final RoundedImageView imageRiv;

  @NonNull
  public final TextView numTv;

  @NonNull
  public final LinearLayout operateBtnLl;

  @NonNull
  public final TextView orderStatusTv;

  @NonNull
  public final TextView remarkTv;

  @NonNull
  public final TextView rewardTv;

  @NonNull
  public final TextView saleStatusTv;

  @NonNull
  public final TextView tradingMoneyTv;

  @NonNull
  public final LinearLayout tradingTimeTv;

  @NonNull
  public final TextView tradingTypeTv;

  /**
   * Holds the order item last passed to `setModel`; it is null until set.
   */
  @Bindable
  protected ConsumerOrderItem mModel;

  @Bindable
  protected ConsumerOrderItemViewModel mVm;

  /**
   * Each view is passed in by the subclass after it maps the layout; `_localFieldCount` tells the
   * base class how many observable fields will be tracked.
   */
  protected ConsumerOrderListItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView descriptionTv1, TextView descriptionTv2, TextView descriptionTv3,
      RoundedImageView imageRiv, TextView numTv, LinearLayout operateBtnLl, TextView orderStatusTv,
      TextView remarkTv, TextView rewardTv, TextView saleStatusTv, TextView tradingMoneyTv,
      LinearLayout tradingTimeTv, TextView tradingTypeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionTv1 = descriptionTv1;
    this.descriptionTv2 = descriptionTv2;
    this.descriptionTv3 = descriptionTv3;
    this.imageRiv = imageRiv;
    this.numTv = numTv;
    this.operateBtnLl = operateBtnLl;
    this.orderStatusTv = orderStatusTv;
    this.remarkTv = remarkTv;
    this.rewardTv = rewardTv;
    this.saleStatusTv = saleStatusTv;
    this.tradingMoneyTv = tradingMoneyTv;
    this.tradingTimeTv = tradingTimeTv;
    this.tradingTypeTv = tradingTypeTv;
  }

  /**
   * Subclasses store the model and schedule a rebind.
   */
  public abstract void setModel(@Nullable ConsumerOrderItem model);

  @Nullable
  public ConsumerOrderItem getModel() {
    return mModel;
  }

  public abstract void setVm(@Nullable ConsumerOrderItemViewModel vm);

  @Nullable
  public ConsumerOrderItemViewModel getVm() {
    return mVm;
  }

  /**
   * Uses the default component; with `attachToRoot` true the inflated view is added to `root`.
   */
  @NonNull
  public static ConsumerOrderListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConsumerOrderListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ConsumerOrderListItemViewBinding>inflateInternal(inflater, R.layout.consumer_order_list_item_view, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, which suits callers that add the view themselves.
   */
  @NonNull
  public static ConsumerOrderListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConsumerOrderListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ConsumerOrderListItemViewBinding>inflateInternal(inflater, R.layout.consumer_order_list_item_view, null, false, component);
  }

  /**
   * Attaches to an already inflated view; the cast in the overload below assumes the view came
   * from this layout.
   */
  public static ConsumerOrderListItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConsumerOrderListItemViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base `bind` looks up or creates the binding for `view` under this layout id.
    return (ConsumerOrderListItemViewBinding)bind(component, view, R.layout.consumer_order_list_item_view);
  }
}
