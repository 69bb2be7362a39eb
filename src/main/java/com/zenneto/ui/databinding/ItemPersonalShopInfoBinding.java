/*
 * Holds typed references to the six views of the item_personal_shop_info layout, and offers static
 * factories that either inflate that layout or attach to a root that is already inflated. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with this layout id, and every bind
 * overload ends in ViewDataBinding.bind. The concrete subclass then hands the found views to the
 * protected constructor, which stores each one in a final field.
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
 * Typed view holder for R.layout.item_personal_shop_info.
 */
public abstract class ItemPersonalShopInfoBinding extends ViewDataBinding {
  @NonNull
  public final com.cloud.coms.icons.IconView myShopAddressIconView;

  @NonNull
  public final android.widget.TextView myShopContentTv;

  @NonNull
  public final android.widget.LinearLayout myShopCouponLl;

  @NonNull
  public final com.zenneto.imageloader.SimpleImageView myShopImageIv;

  @NonNull
  public final android.widget.LinearLayout myShopLl;

  @NonNull
  public final android.widget.TextView myShopNameTv;

  /**
   * Subclasses pass the views found in the inflated tree. _localFieldCount is the number of
   * observable fields the binding watches, and the concrete subclass passes 0.
   */
  protected ItemPersonalShopInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, com.cloud.coms.icons.IconView myShopAddressIconView, android.widget.TextView myShopContentTv, android.widget.LinearLayout myShopCouponLl, com.zenneto.imageloader.SimpleImageView myShopImageIv, android.widget.LinearLayout myShopLl, android.widget.TextView myShopNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myShopAddressIconView = myShopAddressIconView;
    this.myShopContentTv = myShopContentTv;
    this.myShopCouponLl = myShopCouponLl;
    this.myShopImageIv = myShopImageIv;
    this.myShopLl = myShopLl;
    this.myShopNameTv = myShopNameTv;
  }

  /**
   * Uses the app-wide default binding component, so callers need not supply one.
   */
  @NonNull
  public static ItemPersonalShopInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPersonalShopInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the new view only takes layout params from root, and the caller must
    // add it, as a list adapter does.
    return ViewDataBinding.<ItemPersonalShopInfoBinding>inflateInternal(inflater, R.layout.item_personal_shop_info, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPersonalShopInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPersonalShopInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the layout root's layout_ attributes get no parent params until the view is
    // added somewhere.
    return ViewDataBinding.<ItemPersonalShopInfoBinding>inflateInternal(inflater, R.layout.item_personal_shop_info, null, false, component);
  }

  public static ItemPersonalShopInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPersonalShopInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an inflated item_personal_shop_info layout, and the
    // result is cast to this type.
    return (ItemPersonalShopInfoBinding)bind(component, view, R.layout.item_personal_shop_info);
  }
}
