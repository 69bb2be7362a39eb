/*
 * Locates the login screen's views and binds no data. The constructor maps a fourteen-slot array
 * from the id table, passes slots 1 to 13 to the parent, keeps the root LinearLayout from slot 0,
 * and requests a pass with invalidateAll. executeBindings only clears the single dirty flag, so a
 * pending pass does nothing to the views and hasPendingBindings turns false once it runs.
 */
package com.zenneto.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Concrete binding for login.
 */
public class LoginBindingImpl extends LoginBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 13 follow the parent constructor's parameter order. The root takes slot 0
        // without an entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        // The layout ids head_ttv, validate_image and validate_update reach the fields headTtv,
        // validateImage and validateUpdate through these slot numbers, not by name.
        sViewsWithIds.put(com.zenneto.ui.R.id.head_ttv, 1);
        sViewsWithIds.put(com.zenneto.ui.R.id.loginBtn, 2);
        sViewsWithIds.put(com.zenneto.ui.R.id.loginParentLl, 3);
        sViewsWithIds.put(com.zenneto.ui.R.id.loginTypeLayout, 4);
        sViewsWithIds.put(com.zenneto.ui.R.id.lyValidate, 5);
        sViewsWithIds.put(com.zenneto.ui.R.id.passwordLineEt, 6);
        sViewsWithIds.put(com.zenneto.ui.R.id.progress, 7);
        sViewsWithIds.put(com.zenneto.ui.R.id.protocolTipTv, 8);
        sViewsWithIds.put(com.zenneto.ui.R.id.resetTv, 9);
        sViewsWithIds.put(com.zenneto.ui.R.id.userNameLineEt, 10);
        sViewsWithIds.put(com.zenneto.ui.R.id.validateCode, 11);
        sViewsWithIds.put(com.zenneto.ui.R.id.validate_image, 12);
        sViewsWithIds.put(com.zenneto.ui.R.id.validate_update, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: the root plus thirteen mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private LoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in the layout. A mismatch throws ClassCastException
        // here, during construction.
        super(bindingComponent, root, 0
            , (com.cloud.coms.themes.ThemeTextView) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (com.zenneto.ui.view.LoginTypeLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (com.zenneto.ui.view.LineEditTextView) bindings[6]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.CheckedTextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (com.zenneto.ui.view.LineEditTextView) bindings[10]
            , (android.widget.EditText) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        // The root is held privately, because the parent has no field for it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves one pending pass, which only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding uses.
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
            // Only resets the flag, since no expressions are bound.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
