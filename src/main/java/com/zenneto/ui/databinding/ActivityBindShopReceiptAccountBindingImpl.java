/*
 * Concrete binding for the shop receipt account form that finds the root and seven views with ids
 * in one mapBindings pass and passes them to the superclass in its parameter order. No fields are
 * observed, no variables are accepted and there are no includes. The single dirty bit therefore
 * only marks a pending invalidation, and executing bindings clears it.
 */
package com.zenneto.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityBindShopReceiptAccountBindingImpl extends ActivityBindShopReceiptAccountBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No include tags, so mapBindings gets no include table.
        sIncludes = null;
        // View ids map to slots 1 through 7; the constructor casts must read these same indexes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zenneto.ui.R.id.head_ttv, 1);
        sViewsWithIds.put(com.zenneto.ui.R.id.shopReceiptAccountNameEt, 2);
        sViewsWithIds.put(com.zenneto.ui.R.id.shopReceiptAccountIdEt, 3);
        sViewsWithIds.put(com.zenneto.ui.R.id.bankCardNumEt, 4);
        sViewsWithIds.put(com.zenneto.ui.R.id.bankAccountTv, 5);
        sViewsWithIds.put(com.zenneto.ui.R.id.receiptBankAccountNameEt, 6);
        sViewsWithIds.put(com.zenneto.ui.R.id.commitButton, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityBindShopReceiptAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root at index 0 plus the seven views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityBindShopReceiptAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order rather than slot order; for example
        // bankAccountTv comes first but lives in slot 5, and shopReceiptAccountNameEt comes last
        // from slot 2.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (com.zenneto.ui.view.BankCardNumEditText) bindings[4]
            , (android.widget.Button) bindings[7]
            , (com.cloud.coms.themes.ThemeTextView) bindings[1]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so a later lookup of the view returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only dirty bit this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId and stores nothing, since the form has no variable
        // fields.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields, nothing is observed, so no change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole execution; the form's views get no values from
            // expressions.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
