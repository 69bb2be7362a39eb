/*
 * Exposes the shop receipt account form as typed final fields: a themed header, three EditText
 * fields, a BankCardNumEditText for the card number, a bank account label and a commit button.
 * Also provides static factories for R.layout.activity_bind_shop_receipt_account. The overloads
 * without a component fetch DataBindingUtil's default component and forward to the deprecated
 * overloads. Those call ViewDataBinding.inflateInternal or bind with the layout id. The form has
 * no bindable variables, so callers read and write these views directly.
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.R;
import com.zenneto.ui.view.BankCardNumEditText;
import com.cloud.coms.themes.ThemeTextView;

public abstract class ActivityBindShopReceiptAccountBinding extends ViewDataBinding {
  @NonNull
  public final TextView bankAccountTv;

  @NonNull
  public final BankCardNumEditText bankCardNumEt;

  @NonNull
  public final Button commitButton;

  @NonNull
  public final ThemeTextView headTtv;

  @NonNull
  public final EditText receiptBankAccountNameEt;

  @NonNull
  public final EditText shopReceiptAccountIdEt;

  @NonNull
  public final EditText shopReceiptAccountNameEt;

  /**
   * Parameters follow the field declaration order, and each is stored once in its final field;
   * nothing is observed beyond what _localFieldCount declares.
   */
  protected ActivityBindShopReceiptAccountBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView bankAccountTv, BankCardNumEditText bankCardNumEt,
      Button commitButton, ThemeTextView headTtv, EditText receiptBankAccountNameEt,
      EditText shopReceiptAccountIdEt, EditText shopReceiptAccountNameEt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bankAccountTv = bankAccountTv;
    this.bankCardNumEt = bankCardNumEt;
    this.commitButton = commitButton;
    this.headTtv = headTtv;
    this.receiptBankAccountNameEt = receiptBankAccountNameEt;
    this.shopReceiptAccountIdEt = shopReceiptAccountIdEt;
    this.shopReceiptAccountNameEt = shopReceiptAccountNameEt;
  }

  public static ActivityBindShopReceiptAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is non-null and attachToRoot is false, root only supplies layout parameters for
    // the inflated form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBindShopReceiptAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_bind_shop_receipt_account and returns the binding created
    // for it, cast to this type.
    return ViewDataBinding.<ActivityBindShopReceiptAccountBinding>inflateInternal(inflater, R.layout.activity_bind_shop_receipt_account, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBindShopReceiptAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBindShopReceiptAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The form is inflated with no parent, so it gets no container layout parameters and is not
    // attached.
    return ViewDataBinding.<ActivityBindShopReceiptAccountBinding>inflateInternal(inflater, R.layout.activity_bind_shop_receipt_account, null, false, component);
  }

  public static ActivityBindShopReceiptAccountBinding bind(@NonNull View view) {
    // The view must be the root of an inflated activity_bind_shop_receipt_account.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBindShopReceiptAccountBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for views from activity_bind_shop_receipt_account, because bind selects
    // the binding class by that layout id.
    return (ActivityBindShopReceiptAccountBinding)bind(component, view, R.layout.activity_bind_shop_receipt_account);
  }
}
