/*
 * Exposes ten views of the phone login layout, among them two LineEditTextView inputs and two
 * buttons, as typed final fields. Static factories inflate activity_phone_login or bind an
 * existing view. The overloads without a component use DataBindingUtil's default component and
 * forward to deprecated variants that call inflateInternal or bind and cast the result to this
 * type. No bindable variable is declared, so the class only gives typed access to views.
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.R;

public abstract class ActivityPhoneLoginBinding extends ViewDataBinding {


  @NonNull
  public final com.cloud.coms.themes.ThemeTextView headTtv;

  @NonNull
  public final android.widget.TextView incomeTv;

  @NonNull
  public final android.widget.Button loginBtn;

  @NonNull
  public final android.widget.RelativeLayout loginLl;

  @NonNull
  public final android.widget.TextView loginTitleTv;

  @NonNull
  public final com.zenneto.ui.view.LoginTypeLayout loginTypeLayout;

  @NonNull
  public final com.zenneto.ui.view.LineEditTextView phoneNumberLineEt;

  @NonNull
  public final android.widget.Button promotionLoginBtn;

  /**
   * A CheckedTextView, so unlike the plain TextView fields it carries a checked state.
   */
  @NonNull
  public final android.widget.CheckedTextView protocolTipTv;

  @NonNull
  public final com.zenneto.ui.view.LineEditTextView verificationCodeLineEt;

  /**
   * The parameters follow field order, and the subclass must pass views in this order. Swapping
   * two of the same type, such as the two buttons or the two inputs, would compile but cross the
   * references.
   */
  protected ActivityPhoneLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.cloud.coms.themes.ThemeTextView headTtv
      , android.widget.TextView incomeTv
      , android.widget.Button loginBtn
      , android.widget.RelativeLayout loginLl
      , android.widget.TextView loginTitleTv
      , com.zenneto.ui.view.LoginTypeLayout loginTypeLayout
      , com.zenneto.ui.view.LineEditTextView phoneNumberLineEt
      , android.widget.Button promotionLoginBtn
      , android.widget.CheckedTextView protocolTipTv
      , com.zenneto.ui.view.LineEditTextView verificationCodeLineEt
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headTtv = headTtv;
    this.incomeTv = incomeTv;
    this.loginBtn = loginBtn;
    this.loginLl = loginLl;
    this.loginTitleTv = loginTitleTv;
    this.loginTypeLayout = loginTypeLayout;
    this.phoneNumberLineEt = phoneNumberLineEt;
    this.promotionLoginBtn = promotionLoginBtn;
    this.protocolTipTv = protocolTipTv;
    this.verificationCodeLineEt = verificationCodeLineEt;
  }

  /**
   * When attachToRoot is true and root is non-null, the inflated view is added to root; otherwise
   * root only supplies layout parameters.
   */
  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ((ActivityPhoneLoginBinding)inflateInternal(inflater, R.layout.activity_phone_login, root, attachToRoot, component));
  }
  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ((ActivityPhoneLoginBinding)inflateInternal(inflater, R.layout.activity_phone_login, null, false, component));
  }
  /**
   * Wraps a view that is already inflated instead of inflating a new one.
   */
  @NonNull
  public static ActivityPhoneLoginBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityPhoneLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the view, and the cast narrows it
    // to this type.
    return ((ActivityPhoneLoginBinding)bind(component, view, R.layout.activity_phone_login));
  }
}
