/*
 * Holds typed references to twelve views of the login layout and one variable, the login activity
 * used as a click handler. Its static factories inflate the layout or wrap an existing view
 * through the data binding library, which returns the concrete binding. The concrete class
 * implements setHandler to store the handler and schedule a rebind. It also routes clicks on five
 * of the views to methods of the stored handler. Callers set the handler after inflating, either
 * through setHandler or through setVariable with the handler id.
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.R;
import com.zenneto.ui.activity.GYLoginActivity;
import com.cloud.coms.icons.IconView;

public abstract class ActivityGyLoginBinding extends ViewDataBinding {
  @NonNull
  public final TextView incomeTv;

  @NonNull
  public final Button loginBtn;

  @NonNull
  public final LinearLayout loginTypeLl;

  @NonNull
  public final TextView numberTv;

  @NonNull
  public final TextView passwordLoginTv;

  @NonNull
  public final TextView phoneLoginTv;

  @NonNull
  public final CheckBox privacyCb;

  @NonNull
  public final TextView privacyTv;

  @NonNull
  public final IconView qqLoginIconView;

  @NonNull
  public final TextView registerTv;

  @NonNull
  public final TextView sloganTv;

  @NonNull
  public final IconView weiXinLoginIconView;

  /**
   * Marked bindable so that the notifyPropertyChanged call in setHandler reaches observers of this
   * property. It is written only through setHandler.
   */
  @Bindable
  protected GYLoginActivity mHandler;

  /**
   * The concrete subclass calls this with views taken from its bindings array. The argument order
   * follows the field order here, not the slot numbers.
   */
  protected ActivityGyLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView incomeTv, Button loginBtn, LinearLayout loginTypeLl, TextView numberTv,
      TextView passwordLoginTv, TextView phoneLoginTv, CheckBox privacyCb, TextView privacyTv,
      IconView qqLoginIconView, TextView registerTv, TextView sloganTv,
      IconView weiXinLoginIconView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.incomeTv = incomeTv;
    this.loginBtn = loginBtn;
    this.loginTypeLl = loginTypeLl;
    this.numberTv = numberTv;
    this.passwordLoginTv = passwordLoginTv;
    this.phoneLoginTv = phoneLoginTv;
    this.privacyCb = privacyCb;
    this.privacyTv = privacyTv;
    this.qqLoginIconView = qqLoginIconView;
    this.registerTv = registerTv;
    this.sloganTv = sloganTv;
    this.weiXinLoginIconView = weiXinLoginIconView;
  }

  /**
   * Implementations store the handler, mark it dirty and request a rebind. With null, the concrete
   * class ignores clicks.
   */
  public abstract void setHandler(@Nullable GYLoginActivity handler);

  @Nullable
  public GYLoginActivity getHandler() {
    // Returns the last value passed to setHandler, or null if it was never called.
    return mHandler;
  }

  @NonNull
  public static ActivityGyLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application's default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGyLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params, and the caller attaches the
    // view.
    return ViewDataBinding.<ActivityGyLoginBinding>inflateInternal(inflater, R.layout.activity_gy_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGyLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is detached and has no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGyLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same layout resource, with a null root and attachToRoot false.
    return ViewDataBinding.<ActivityGyLoginBinding>inflateInternal(inflater, R.layout.activity_gy_login, null, false, component);
  }

  @NonNull
  public static ActivityGyLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGyLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that already shows the login layout, without inflating anything.
    return (ActivityGyLoginBinding)bind(component, view, R.layout.activity_gy_login);
  }
}
