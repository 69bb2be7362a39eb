/*
 * Concrete binding for the orders list layout. It declares no variables and observes no fields, so
 * each rebind only clears its dirty flags. The constructor maps a two-slot array, hands the
 * recycler view in slot 1 to the parent, keeps the root RelativeLayout from slot 0 and clears the
 * root's tag.
 */
package com.zenneto.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.R;

public class ConsumerOrdersListViewBindingImpl extends ConsumerOrdersListViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The recycler view is found by id and lands in slot 1. Slot 0 comes from the tagged root.
        sViewsWithIds.put(R.id.consumer_orders_xrrv, 1);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootRl;
    /**
     * Starts as all ones, then the constructor's invalidateAll replaces it with 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ConsumerOrdersListViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ConsumerOrdersListViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.cloud.coms.refresh.XRefreshRecyclerView) bindings[1]
            );
        this.rootRl = (android.widget.RelativeLayout) bindings[0];
        this.rootRl.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so a first, empty pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit used, and executeBindings clears it.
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
        // No variables are declared. The id and value are not stored, and the call reports true
        // for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observed fields were passed to the parent, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to bind. Zeroing the flags makes hasPendingBindings return false
            // until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
