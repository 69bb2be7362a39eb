/*
 * Concrete binding for the completion layout. It maps three views, gives slots 2 and 1 to the
 * superclass fields and keeps the root LinearLayout locally. Nothing is bound by expressions or
 * listeners, so the mask only drives hasPendingBindings: invalidateAll sets it to 0x2 and
 * executeBindings clears it. setHandler stores the activity without touching the mask or
 * scheduling a rebind.
 */
package com.zenneto.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenneto.ui.BR;
import com.zenneto.ui.R;

public class ActivityCreateCommunityCompleteBindingImpl extends ActivityCreateCommunityCompleteBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both child views are found by id in slots 1 and 2, while slot 0, the root, is found by
        // tag.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.headTtv, 1);
        sViewsWithIds.put(R.id.completeTipTv, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCreateCommunityCompleteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 for the root, 1 for the header and 2 for the tip.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityCreateCommunityCompleteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order is tip first, then header, so slot 2 goes to completeTipTv and slot 1
        // to headTtv; the two classes differ, so swapping the slots would fail the casts.
        super(bindingComponent, root, 0
            , (com.cloud.coms.icons.IconView) bindings[2]
            , (com.cloud.coms.themes.ThemeTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves 0x2 pending until the first binding pass clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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

    /**
     * Returns true only for BR.handler; other ids return false and store nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.handler == variableId) {
            setHandler((com.zenneto.ui.activity.CreateCommunityCompleteActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference: no dirty bit is set, so hasPendingBindings stays false unless an
     * invalidation is still pending.
     */
    public void setHandler(@Nullable com.zenneto.ui.activity.CreateCommunityCompleteActivity Handler) {
        this.mHandler = Handler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Clears every bit under the lock and binds nothing, since no view depends on the handler.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}
