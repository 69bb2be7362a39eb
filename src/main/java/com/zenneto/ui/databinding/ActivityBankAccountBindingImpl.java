/*
 * Concrete binding for the bank account layout that maps the root and three views with ids in one
 * mapBindings pass and passes them to the superclass. Its only variable, the handler, arrives
 * through setVariable with BR.handler or directly through setHandler and is just stored. Nothing
 * is observed and executeBindings reads no variable, so the dirty flag only tracks whether an
 * invalidation is pending.
 */
package com.zenneto.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenneto.ui.BR;

public class ActivityBankAccountBindingImpl extends ActivityBankAccountBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // View ids map to slots 1 through 3, matching the constructor's casts.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zenneto.ui.R.id.head_ttv, 1);
        sViewsWithIds.put(com.zenneto.ui.R.id.containerFlv, 2);
        sViewsWithIds.put(com.zenneto.ui.R.id.listRv, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityBankAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at index 0 plus the three views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityBankAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing is observed, so onFieldChange returns false.
        super(bindingComponent, root, 0
            , (com.cloud.coms.widgets.FragmentLayoutView) bindings[2]
            , (com.cloud.coms.themes.ThemeTextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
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
                // 0x2 marks a full invalidation; no other bit is set anywhere in this class.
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
        // Only BR.handler is accepted; the value is cast, so a non-null object of another type
        // throws ClassCastException. Any other id returns false.
        if (BR.handler == variableId) {
            setHandler((com.zenneto.ui.activity.BankAccountActivity) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.zenneto.ui.activity.BankAccountActivity Handler) {
        // Only stores the reference; the dirty flags are not changed and no rebind is requested,
        // because executeBindings reads nothing from the handler.
        this.mHandler = Handler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all execution does; the handler is not applied to any view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
