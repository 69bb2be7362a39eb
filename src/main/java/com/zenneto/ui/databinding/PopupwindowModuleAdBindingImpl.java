/*
 * Connects the ad popup layout to a ModuleAdPopWin handler through two click callbacks: tapping
 * the ad image calls onPopAdClick, and tapping closeIv calls dismiss. The constructor fills three
 * slots, keeps the root RelativeLayout itself, passes the two image views to the superclass and
 * creates both callbacks. invalidateAll and setHandler set bits in mDirtyFlags and request a
 * rebind. executeBindings clears the bits and attaches the listeners. _internalCallbackOnClick
 * switches on the source id and acts only when a handler is set at tap time.
 */
package com.zenneto.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.BR;

public class PopupwindowModuleAdBindingImpl extends PopupwindowModuleAdBinding implements com.zenneto.ui.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // A null map means no view is looked up by id; every slot is filled from the layout's
        // binding tags instead.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Listener with source id 2, attached to closeIv.
     */
    private final android.view.View.OnClickListener mCallback49;
    /**
     * Listener with source id 1, attached to popAdIv.
     */
    private final android.view.View.OnClickListener mCallback48;

    public PopupwindowModuleAdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, popAdIv at 1 and closeIv at 2. The private constructor reads
        // each of them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PopupwindowModuleAdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.zenneto.imageloader.SimpleImageView) bindings[1]
            );
        this.closeIv.setTag(null);
        // The root RelativeLayout is held only in this class, because the superclass exposes just
        // closeIv and popAdIv.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.popAdIv.setTag(null);
        // Links this binding to the root view, so that lookups of the binding from that view
        // return this instance.
        setRootTag(root);
        // listeners
        mCallback49 = new com.zenneto.ui.generated.callback.OnClickListener(this, 2);
        mCallback48 = new com.zenneto.ui.generated.callback.OnClickListener(this, 1);
        // Must follow the creation of both callbacks, because the bind it requests attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x2, discarding a pending handler bit; only 0x2 leads to
                // work in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True for any set bit, so a 0x1 from setHandler alone still counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.handler is accepted, and a value of another type fails the cast. Other ids
        // return false with no effect.
        if (BR.handler == variableId) {
            setHandler((com.zenneto.ui.view.ModuleAdPopWin) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.zenneto.ui.view.ModuleAdPopWin Handler) {
        // A null handler is accepted, and it turns both taps into no-ops.
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never reports a change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and reset under the lock, so bits set by another thread during this pass are
            // kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenneto.ui.view.ModuleAdPopWin handler = mHandler;
        // Both listeners are attached only under bit 0x2. They need no rebinding when the handler
        // changes, since each click reads mHandler.
        if ((dirtyFlags & 0x2L) != 0) {
            this.closeIv.setOnClickListener(mCallback49);
            this.popAdIv.setOnClickListener(mCallback48);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches on the construction id; ids other than 1 and 2 fall through and do nothing.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.zenneto.ui.view.ModuleAdPopWin handler = mHandler;



                // A single read of mHandler keeps the null check and the dismiss call on the same
                // object.
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.dismiss();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // handler
                com.zenneto.ui.view.ModuleAdPopWin handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;



                // The same guard as case 2, here protecting onPopAdClick against a concurrent
                // setHandler(null).
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onPopAdClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}
