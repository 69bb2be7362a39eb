/*
 * Holds typed references to the thirteen views of the login screen and offers static factories for
 * R.layout.login. The inflate overloads create the layout through ViewDataBinding.inflateInternal,
 * and the bind overloads attach to an inflated screen through ViewDataBinding.bind. In both cases
 * the concrete subclass finds the views and passes them to the protected constructor. No data
 * variables are declared, so reading input, showing progress and handling clicks all go through
 * these fields in caller code.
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
 * Typed view holder for R.layout.login.
 */
public abstract class LoginBinding extends ViewDataBinding {
  @NonNull
  public final com.cloud.coms.themes.ThemeTextView headTtv;

  @NonNull
  public final android.widget.Button loginBtn;

  @NonNull
  public final android.widget.LinearLayout loginParentLl;

  @NonNull
  public final com.zenneto.ui.view.LoginTypeLayout loginTypeLayout;

  @NonNull
  public final android.widget.LinearLayout lyValidate;

  @NonNull
  public final com.zenneto.ui.view.LineEditTextView passwordLineEt;

  @NonNull
  public final android.widget.ProgressBar progress;

  @NonNull
  public final android.widget.CheckedTextView protocolTipTv;

  @NonNull
  public final android.widget.TextView resetTv;

  @NonNull
  public final com.zenneto.ui.view.LineEditTextView userNameLineEt;

  @NonNull
  public final android.widget.EditText validateCode;

  @NonNull
  public final android.widget.ImageView validateImage;

  @NonNull
  public final android.widget.TextView validateUpdate;

  /**
   * The views arrive in the parameter order of this constructor and are stored once in final
   * fields. The subclass passes 0 observable fields.
   */
  protected LoginBinding(Object _bindingComponent, View _root, int _localFieldCount, com.cloud.coms.themes.ThemeTextView headTtv, android.widget.Button loginBtn, android.widget.LinearLayout loginParentLl, com.zenneto.ui.view.LoginTypeLayout loginTypeLayout, android.widget.LinearLayout lyValidate, com.zenneto.ui.view.LineEditTextView passwordLineEt, android.widget.ProgressBar progress, android.widget.CheckedTextView protocolTipTv, android.widget.TextView resetTv, com.zenneto.ui.view.LineEditTextView userNameLineEt, android.widget.EditText validateCode, android.widget.ImageView validateImage, android.widget.TextView validateUpdate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headTtv = headTtv;
    this.loginBtn = loginBtn;
    this.loginParentLl = loginParentLl;
    this.loginTypeLayout = loginTypeLayout;
    this.lyValidate = lyValidate;
    this.passwordLineEt = passwordLineEt;
    this.progress = progress;
    this.protocolTipTv = protocolTipTv;
    this.resetTv = resetTv;
    this.userNameLineEt = userNameLineEt;
    this.validateCode = validateCode;
    this.validateImage = validateImage;
    this.validateUpdate = validateUpdate;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params, and the caller adds the view, for
    // example when setting an activity's content view.
    return ViewDataBinding.<LoginBinding>inflateInternal(inflater, R.layout.login, root, attachToRoot, component);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root's layout_ attributes get no parent params until it is
    // attached.
    return ViewDataBinding.<LoginBinding>inflateInternal(inflater, R.layout.login, null, false, component);
  }

  public static LoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated login layout. The result is cast to this type.
    return (LoginBinding)bind(component, view, R.layout.login);
  }
}
