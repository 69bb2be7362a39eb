/*
 * Builds the detail_layout binding from an inflated root and routes the handler variable into the
 * stored field. The constructor maps four slots (the root plus three ids), hands slots 1 to 3 to
 * the parent in order, and flags a rebind. setVariable is the generic entry point: it matches
 * BR.handler and forwards to setHandler, and it rejects any other id. executeBindings reads no
 * variable and only clears the dirty flag.
 */
package com.zenneto.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenneto.ui.BR;

/**
 * Concrete binding for detail_layout. It stores its variables but binds nothing from them.
 */
public class DetailLayoutBindingImpl extends DetailLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zenneto.ui.R.id.effectFloatIv, 1);
        sViewsWithIds.put(com.zenneto.ui.R.id.effectFloatRl, 2);
        sViewsWithIds.put(com.zenneto.ui.R.id.effectFloatTv, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DetailLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 covers slot 0 for the root LinearLayout and slots 1 to 3 for effectFloatIv,
        // effectFloatRl and effectFloatTv.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DetailLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zenneto.imageloader.SimpleImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
        // Example: setVariable(BR.handler, fragment) stores fragment and returns true, while any
        // other id leaves mHandler unchanged and returns false. A non-null value that is not a
        // DetailFragment fails the cast with a ClassCastException.
        if (BR.handler == variableId) {
            setHandler((com.zenneto.ui.fragment.DetailFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Does not touch mDirtyFlags or request a rebind, so storing a new handler leaves
     * hasPendingBindings unchanged.
     */
    @Override
    public void setHandler(@Nullable com.zenneto.ui.fragment.DetailFragment Handler) {
        // Only stored: no view of this layout reads it.
        this.mHandler = Handler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
