/*
 * Defines the bank account item binding around two bindable values, a BankAccountBean model and a
 * BankAccountItemViewModel. Getters live here, while the setters are abstract and left to a
 * subclass. The static inflate and bind methods resolve the item_bank_account layout through
 * ViewDataBinding, supplying DataBindingUtil.getDefaultComponent() when no component is given, and
 * return the result typed as this class.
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

import com.zenneto.netdata.beans.coupon.BankAccountBean;
import com.zenneto.ui.R;
import com.zenneto.viewModels.BankAccountItemViewModel;

public abstract class ItemBankAccountBinding extends ViewDataBinding {
    @Bindable
    protected BankAccountBean mModel;
    @Bindable
    protected BankAccountItemViewModel mVm;

    /**
     * No views are passed in, so callers reach views only through the root.
     */
    protected ItemBankAccountBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public BankAccountBean getModel() {
        return mModel;
    }

    public BankAccountItemViewModel getVm() {
        return mVm;
    }

    public abstract void setModel(@Nullable BankAccountBean model);

    public abstract void setVm(@Nullable BankAccountItemViewModel vm);

    @NonNull
    public static ItemBankAccountBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemBankAccountBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id is fixed, so every overload yields a binding for item_bank_account only.
        return ViewDataBinding.<ItemBankAccountBinding>inflateInternal(inflater,
                R.layout.item_bank_account, root, attachToRoot, component);
    }

    @NonNull
    public static ItemBankAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemBankAccountBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable Object component) {
        // Passes a null parent and false, so the returned root is not attached to any parent.
        return ViewDataBinding.<ItemBankAccountBinding>inflateInternal(inflater,
                R.layout.item_bank_account, null, false, component);
    }

    @NonNull
    public static ItemBankAccountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemBankAccountBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of an item_bank_account inflation.
        return (ItemBankAccountBinding)bind(component, view, R.layout.item_bank_account);
    }
}
