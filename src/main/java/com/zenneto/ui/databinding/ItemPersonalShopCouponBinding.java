/*
 * Holds the image and text views of the personal shop coupon item as typed fields, with inflate
 * and bind entry points for item_personal_shop_coupon. Overloads that omit the component use
 * DataBindingUtil's default one and then follow the same path as the deprecated forms, through
 * inflateInternal or the base bind.
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.R;

/**
 * Typed view holder for R.layout.item_personal_shop_coupon.
 */
public abstract class ItemPersonalShopCouponBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView shopCouponIv;

  @NonNull
  public final android.widget.TextView shopCouponTv;

  /**
   * The two views are assigned in parameter order; the concrete subclass supplies them from slots
   * 1 and 2.
   */
  protected ItemPersonalShopCouponBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView shopCouponIv, android.widget.TextView shopCouponTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shopCouponIv = shopCouponIv;
    this.shopCouponTv = shopCouponTv;
  }

  @NonNull
  public static ItemPersonalShopCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // A non-null root with attachToRoot true gets the inflated tree added as a child.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPersonalShopCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPersonalShopCouponBinding>inflateInternal(inflater, R.layout.item_personal_shop_coupon, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPersonalShopCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPersonalShopCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached with no parent, for callers that add the view themselves.
    return ViewDataBinding.<ItemPersonalShopCouponBinding>inflateInternal(inflater, R.layout.item_personal_shop_coupon, null, false, component);
  }

  public static ItemPersonalShopCouponBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPersonalShopCouponBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind's result for this layout id to this type.
    return (ItemPersonalShopCouponBinding)bind(component, view, R.layout.item_personal_shop_coupon);
  }
}
