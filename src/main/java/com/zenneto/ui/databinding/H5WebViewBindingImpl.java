/*
 * Concrete binding for the H5 web view layout. It maps three slots: the root LinearLayout, the
 * header and the web view. It clears the root's tag, registers itself on the root and runs one
 * empty binding pass. The binding has no variables, so the dirty flag is set by invalidateAll and
 * cleared by executeBindings without changing any view.
 */
package com.zenneto.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.R;

public class H5WebViewBindingImpl extends H5WebViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 are found by id; slot 0 is the root.
        sViewsWithIds.put(R.id.head_ttv, 1);
        sViewsWithIds.put(R.id.h5_hwv, 2);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public H5WebViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private H5WebViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The web view in slot 2 is passed first because the base constructor lists it before the
        // header in slot 1.
        super(bindingComponent, root, 0
            , (com.cloud.mixed.h5.H5WebView) bindings[2]
            , (com.cloud.coms.themes.ThemeTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag used.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing, since this binding holds no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // A pass only clears the flags, so hasPendingBindings then returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
