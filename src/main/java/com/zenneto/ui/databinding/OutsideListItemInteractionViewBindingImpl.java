/*
 * Concrete binding for outside_list_item_interaction_view. Its static id table assigns
 * nowDownloadTv to slot 1 and deleteIv to slot 2, and the root RelativeLayout takes slot 0.
 * mapBindings fills a three-slot array, and the private constructor casts each view from it. The
 * layout declares no variables, so the dirty-flag cycle only records and clears a pending first
 * bind.
 */
package com.zenneto.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.R;

public class OutsideListItemInteractionViewBindingImpl extends OutsideListItemInteractionViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must match the indices cast in the private constructor: slot 1
        // becomes nowDownloadTv and slot 2 becomes deleteIv.
        sViewsWithIds.put(R.id.now_download_tv, 1);
        sViewsWithIds.put(R.id.delete_iv, 2);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public OutsideListItemInteractionViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 covers the root plus the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private OutsideListItemInteractionViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.cloud.coms.icons.IconView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // The base class does not expose the root RelativeLayout, so it is kept here, and its tag
        // is cleared once it has been captured.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the pending bit and schedules the first executeBindings.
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
        // No variables are declared, yet every id is reported as set and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the same lock as invalidateAll keeps hasPendingBindings consistent
            // across threads.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
