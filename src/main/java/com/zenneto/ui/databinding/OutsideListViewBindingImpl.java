/*
 * Concrete binding for outside_list_view, where the root view is the XRefreshRecyclerView itself.
 * It accepts one variable, handler, which setVariable routes to setHandler. No view reads the
 * handler, so setHandler only stores it and leaves the dirty flags alone. The flag cycle therefore
 * only tracks the first bind: invalidateAll sets bit 0x2 and executeBindings clears it.
 */
package com.zenneto.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.BR;

public class OutsideListViewBindingImpl extends OutsideListViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Nothing besides the root is mapped, so mapBindings returns a one-slot array.
        sViewsWithIds = null;
    }

    public OutsideListViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private OutsideListViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.cloud.coms.refresh.XRefreshRecyclerView) bindings[0]
            );
        this.outsideListXrrv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the catch-all bit. Bit 0x1 is reserved for handler, but nothing here sets it.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // For example, setVariable(BR.handler, fragment) stores the fragment and returns true. Any
        // other id leaves the state unchanged and returns false.
        if (BR.handler == variableId) {
            setHandler((com.zenneto.ui.fragment.OutSideCityFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.zenneto.ui.fragment.OutSideCityFragment Handler) {
        // Only stores the value. No flag is raised and no rebind is requested, because no view
        // reads the handler.
        this.mHandler = Handler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags ends the pending bind, and hasPendingBindings then returns false.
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
