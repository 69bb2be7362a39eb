/*
 * Finds the ten named views of the phone login layout by resource id and passes them to the base
 * class, with no variables or listeners to bind. The constructor maps eleven slots, clears the
 * root's tag, stores this binding on the root and calls invalidateAll. executeBindings then only
 * resets mDirtyFlags.
 */
package com.zenneto.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.R;

public class ActivityPhoneLoginBindingImpl extends ActivityPhoneLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private final android.widget.RelativeLayout mboundView0;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;

        // Each id gets its own slot, 1 to 10, and slot 0 is the root. The constructor's casts
        // depend on these numbers, so changing one means changing the matching bindings index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.head_ttv, 1);
        sViewsWithIds.put(R.id.loginTitleTv, 2);
        sViewsWithIds.put(R.id.incomeTv, 3);
        sViewsWithIds.put(R.id.phoneNumberLineEt, 4);
        sViewsWithIds.put(R.id.verificationCodeLineEt, 5);
        sViewsWithIds.put(R.id.loginLl, 6);
        sViewsWithIds.put(R.id.loginBtn, 7);
        sViewsWithIds.put(R.id.promotionLoginBtn, 8);
        sViewsWithIds.put(R.id.protocolTipTv, 9);
        sViewsWithIds.put(R.id.loginTypeLayout, 10);
    }

    public ActivityPhoneLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityPhoneLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: loginBtn is slot 7 and is the third argument, after headTtv from slot 1 and
        // incomeTv from slot 3.
        super(bindingComponent, root, 0
                , (com.cloud.coms.themes.ThemeTextView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.Button) bindings[7]
                , (android.widget.RelativeLayout) bindings[6]
                , (android.widget.TextView) bindings[2]
                , (com.zenneto.ui.view.LoginTypeLayout) bindings[10]
                , (com.zenneto.ui.view.LineEditTextView) bindings[4]
                , (android.widget.Button) bindings[8]
                , (android.widget.CheckedTextView) bindings[9]
                , (com.zenneto.ui.view.LineEditTextView) bindings[5]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit this binding uses, and it marks a full invalidation.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so no field change ever needs handling.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resets under the same lock as invalidateAll, after which hasPendingBindings returns
        // false until the next invalidation.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
