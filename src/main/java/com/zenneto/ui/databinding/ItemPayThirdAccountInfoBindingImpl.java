/*
 * Finds the account row's root LinearLayout and its eight id-tagged views in one tree walk, casts
 * each slot to its view type and hands the eight to the superclass. Nothing is bound from data:
 * onFieldChange reports no change, and executeBindings only clears the single dirty bit that
 * invalidateAll set in the constructor.
 */
package com.zenneto.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Concrete binding for item_pay_third_account_info.
 */
public class ItemPayThirdAccountInfoBindingImpl extends ItemPayThirdAccountInfoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 8 are assigned in this order, and the casts below rely on each slot number
        // matching its view's type.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zenneto.ui.R.id.accountOpIconIv, 1);
        sViewsWithIds.put(com.zenneto.ui.R.id.accountOpLl, 2);
        sViewsWithIds.put(com.zenneto.ui.R.id.accountOpTv, 3);
        sViewsWithIds.put(com.zenneto.ui.R.id.accountStatusTv, 4);
        sViewsWithIds.put(com.zenneto.ui.R.id.accountTitleTv, 5);
        sViewsWithIds.put(com.zenneto.ui.R.id.bindFailedReasonTv, 6);
        sViewsWithIds.put(com.zenneto.ui.R.id.wechatAvatarIv, 7);
        sViewsWithIds.put(com.zenneto.ui.R.id.wechatNickNameTv, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemPayThirdAccountInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 = root slot 0 plus the eight mapped slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ItemPayThirdAccountInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.zenneto.imageloader.SimpleImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared so that setRootTag can store this binding there for later
        // lookup.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with the one bit that marks the first pass
                // as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still pending; with sIncludes null there are no child
            // bindings to check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so every id is reported as accepted and the value is ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass has no view updates, so clearing the flag is its only effect.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
