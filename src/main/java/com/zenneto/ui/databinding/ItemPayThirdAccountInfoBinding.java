/*
 * Gives typed access to eight views of the account info row: five TextViews, an ImageView, a
 * LinearLayout and a SimpleImageView. The constructor only stores the views it is handed. The
 * static inflate and bind overloads reach inflateInternal or the base bind with
 * item_pay_third_account_info, and fill in DataBindingUtil's default component when none is given.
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
 * Typed view holder for R.layout.item_pay_third_account_info.
 */
public abstract class ItemPayThirdAccountInfoBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView accountOpIconIv;

  @NonNull
  public final android.widget.LinearLayout accountOpLl;

  @NonNull
  public final android.widget.TextView accountOpTv;

  @NonNull
  public final android.widget.TextView accountStatusTv;

  @NonNull
  public final android.widget.TextView accountTitleTv;

  @NonNull
  public final android.widget.TextView bindFailedReasonTv;

  @NonNull
  public final com.zenneto.imageloader.SimpleImageView wechatAvatarIv;

  @NonNull
  public final android.widget.TextView wechatNickNameTv;

  /**
   * The observable field count is passed through to the superclass; the concrete subclass passes
   * 0.
   */
  protected ItemPayThirdAccountInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView accountOpIconIv, android.widget.LinearLayout accountOpLl, android.widget.TextView accountOpTv, android.widget.TextView accountStatusTv, android.widget.TextView accountTitleTv, android.widget.TextView bindFailedReasonTv, com.zenneto.imageloader.SimpleImageView wechatAvatarIv, android.widget.TextView wechatNickNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountOpIconIv = accountOpIconIv;
    this.accountOpLl = accountOpLl;
    this.accountOpTv = accountOpTv;
    this.accountStatusTv = accountStatusTv;
    this.accountTitleTv = accountTitleTv;
    this.bindFailedReasonTv = bindFailedReasonTv;
    this.wechatAvatarIv = wechatAvatarIv;
    this.wechatNickNameTv = wechatNickNameTv;
  }

  @NonNull
  public static ItemPayThirdAccountInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Resolves the default component first, so the deprecated four-argument form is where this
    // inflation happens.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPayThirdAccountInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and returns its binding, typed by the explicit type
    // argument.
    return ViewDataBinding.<ItemPayThirdAccountInfoBinding>inflateInternal(inflater, R.layout.item_pay_third_account_info, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPayThirdAccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPayThirdAccountInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach: the caller adds the returned root.
    return ViewDataBinding.<ItemPayThirdAccountInfoBinding>inflateInternal(inflater, R.layout.item_pay_third_account_info, null, false, component);
  }

  public static ItemPayThirdAccountInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPayThirdAccountInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the base bind yields a binding made for this layout id.
    return (ItemPayThirdAccountInfoBinding)bind(component, view, R.layout.item_pay_third_account_info);
  }
}
