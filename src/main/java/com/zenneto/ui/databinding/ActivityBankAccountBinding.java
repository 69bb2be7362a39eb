/*
 * Exposes the bank account screen's container view, themed header and RecyclerView list as typed
 * final fields. Also holds a bindable handler variable of type BankAccountActivity, which the
 * subclass sets through the abstract setHandler and getHandler reads back. Static factories
 * inflate or bind R.layout.activity_bank_account. The overloads without a component forward
 * DataBindingUtil's default component to the deprecated overloads.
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
import androidx.recyclerview.widget.RecyclerView;

import com.zenneto.ui.R;
import com.zenneto.ui.activity.BankAccountActivity;
import com.cloud.coms.themes.ThemeTextView;
import com.cloud.coms.widgets.FragmentLayoutView;

public abstract class ActivityBankAccountBinding extends ViewDataBinding {
  @NonNull
  public final FragmentLayoutView containerFlv;

  @NonNull
  public final ThemeTextView headTtv;

  @NonNull
  public final RecyclerView listRv;

  /**
   * The handler is written only by the subclass's setHandler; it stays null until set.
   */
  @Bindable
  protected BankAccountActivity mHandler;

  /**
   * Stores the three views once; the handler field is not set here.
   */
  protected ActivityBankAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentLayoutView containerFlv, ThemeTextView headTtv, RecyclerView listRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerFlv = containerFlv;
    this.headTtv = headTtv;
    this.listRv = listRv;
  }

  /**
   * The subclass decides how a new handler is stored and whether it triggers a rebind.
   */
  public abstract void setHandler(BankAccountActivity Handler);

  public BankAccountActivity getHandler() {
    // Returns whatever setHandler last stored, or null if it was never called.
    return mHandler;
  }

  public static ActivityBankAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is non-null and attachToRoot is false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBankAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_bank_account and returns the binding created for it.
    return ViewDataBinding.<ActivityBankAccountBinding>inflateInternal(inflater, R.layout.activity_bank_account, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBankAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBankAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated with no parent and is not attached.
    return ViewDataBinding.<ActivityBankAccountBinding>inflateInternal(inflater, R.layout.activity_bank_account, null, false, component);
  }

  public static ActivityBankAccountBinding bind(@NonNull View view) {
    // The view must be the root of an inflated activity_bank_account.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBankAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views from activity_bank_account, since bind picks the binding class
    // by that layout id.
    return (ActivityBankAccountBinding)bind(component, view, R.layout.activity_bank_account);
  }
}
