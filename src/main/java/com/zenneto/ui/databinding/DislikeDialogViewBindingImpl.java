/*
 * Tracks two dirty bits: setHandler stores the handler, sets bit 0x1 and requests a rebind, while
 * invalidateAll sets bit 0x2 for a full pass. executeBindings takes and clears the bits under the
 * lock and rebuilds the dislikeTv listener when either bit is set.
 */
package com.zenneto.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenneto.ui.BR;

/**
 * Concrete binding for dislike_dialog_view: the dislike button sends its click to the handler.
 */
public class DislikeDialogViewBindingImpl extends DislikeDialogViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zenneto.ui.R.id.dislikeReasonFiv, 1);
        sViewsWithIds.put(com.zenneto.ui.R.id.dislikeTv, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DislikeDialogViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: root 0, dislikeReasonFiv 1, dislikeTv 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DislikeDialogViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.cloud.coms.flows.FlowItemView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-rebind bit, one above the handler bit 0x1.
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
        if (BR.handler == variableId) {
            // A value of another type fails this cast with ClassCastException rather than making
            // the method return false.
            setHandler((com.zenneto.ui.fragment.OutsideCityDislikeFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.zenneto.ui.fragment.OutsideCityDislikeFragment Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear of the handler change before the rebind is scheduled.
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear in one locked step, so a setHandler that arrives during the pass
            // sets bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a final local so the listener built below keeps the handler present at
        // this pass.
        final com.zenneto.ui.fragment.OutsideCityDislikeFragment handler = mHandler;
        // The layout sends these views' clicks to the handler's methods.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null handler installs a null listener, so clicks reach nothing; for example, flags
            // 0x2 after construction with no handler set produce a null listener.
            this.dislikeTv.setOnClickListener(handler == null ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handler.onDislikeClick(v);
                }
            });
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
