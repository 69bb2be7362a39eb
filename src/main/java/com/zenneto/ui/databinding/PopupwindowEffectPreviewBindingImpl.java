/*
 * Binds the effect-preview popup layout to an EffectPreviewPopWin handler, and makes one of its
 * views close the effect when tapped. The constructor maps the inflated view tree into a
 * three-slot array, keeps the root RelativeLayout and an ImageView, and creates one click
 * callback. Bits in mDirtyFlags record pending work: invalidateAll and setHandler set them and
 * request a rebind, and executeBindings clears them and attaches the callback to the ImageView.
 * Clicks come back through _internalCallbackOnClick, which reads the handler at click time and
 * calls closeEffect only when one is set.
 */
package com.zenneto.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.BR;
import com.zenneto.ui.R;

public class PopupwindowEffectPreviewBindingImpl extends PopupwindowEffectPreviewBinding implements com.zenneto.ui.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only views listed here are found by id. Slot 2 holds the EffectLayout handed to the
        // superclass, while slots 0 and 1 are cast below to the root RelativeLayout and the
        // ImageView.
        sViewsWithIds.put(R.id.effectLayout, 2);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    /**
     * One listener instance is reused on every rebind. It needs no reattaching when the handler
     * changes, because the handler is looked up on each click.
     */
    private final android.view.View.OnClickListener mCallback166;

    public PopupwindowEffectPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 must cover the highest slot index read in the private constructor, which is
        // 2; a smaller count would leave bindings[2] out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PopupwindowEffectPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zenneto.ui.view.EffectLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        // Links this binding to the root view, so that later lookups of the binding from that view
        // find this instance.
        setRootTag(root);
        // listeners
        mCallback166 = new com.zenneto.ui.generated.callback.OnClickListener(this, 1);
        // Comes after the callback is created, because the bind it requests attaches mCallback166
        // to the ImageView.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending handler bit (0x1) is dropped and only
                // 0x2 remains; 0x2 is the bit executeBindings checks before attaching the
                // listener.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts. For example, after setHandler alone the flags hold 0x1, and this
            // returns true even though executeBindings does nothing for that bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.handler is accepted, and a value of the wrong type fails the cast with
        // ClassCastException. Any other id returns false and changes nothing.
        if (BR.handler == variableId) {
            setHandler((com.zenneto.ui.view.EffectPreviewPopWin) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.zenneto.ui.view.EffectPreviewPopWin Handler) {
        // A null handler is accepted; clicks then do nothing.
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count is 0), so there is never a field
        // change to handle.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset under the lock, so bits set by another thread during this
        // bind survive for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenneto.ui.view.EffectPreviewPopWin handler = mHandler;
        // Work happens only when bit 0x2 is set, either by invalidateAll or by the all-ones
        // starting value. A handler change (0x1) alone leaves the listener as it is.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback166);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        com.zenneto.ui.view.EffectPreviewPopWin handler = mHandler;



        // mHandler is read once into a local, so the null check and the call use the same object
        // even if setHandler runs in between.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {


            handler.closeEffect();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}
