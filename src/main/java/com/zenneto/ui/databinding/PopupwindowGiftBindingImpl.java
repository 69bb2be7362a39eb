/*
 * Connects the gift popup layout to a GiftPopWin handler, so that tapping closeIv dismisses it.
 * The constructor maps four views into a slot array, hands them to the superclass and prepares one
 * click callback. Bits in mDirtyFlags mark pending work: invalidateAll and setHandler raise them
 * and request a rebind, and executeBindings clears them and attaches the callback. A tap returns
 * through _internalCallbackOnClick, which dismisses whichever handler is set at that moment, if
 * any.
 */
package com.zenneto.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.BR;
import com.zenneto.ui.R;

public class PopupwindowGiftBindingImpl extends PopupwindowGiftBinding implements com.zenneto.ui.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.giftRl, 2);
        // Slots 2 and 3 are found by id. Slots 0 and 1 are cast below to popRl and closeIv, which
        // is why mapBindings is asked for 4 slots.
        sViewsWithIds.put(R.id.listGv, 3);
    }
    private final android.view.View.OnClickListener mCallback2;

    public PopupwindowGiftBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PopupwindowGiftBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.GridView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            );
        this.closeIv.setTag(null);
        this.popRl.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.zenneto.ui.generated.callback.OnClickListener(this, 1);
        // Must follow the creation of mCallback2, because the bind it requests attaches that field
        // to closeIv.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x2 and so discards a pending handler bit; 0x2 is the
                // only bit executeBindings acts on.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is set. For example, 0x1 left by setHandler counts, even
            // though binding that bit does nothing.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.handler is accepted, and a non-GiftPopWin value fails the cast. Other ids return
        // false with no effect.
        if (BR.handler == variableId) {
            setHandler((com.zenneto.ui.view.GiftPopWin) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.zenneto.ui.view.GiftPopWin Handler) {
        // null is allowed, and it turns a later close tap into a no-op.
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
        // The flags are taken and zeroed under the lock, so bits raised by another thread mid-bind
        // wait for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenneto.ui.view.GiftPopWin handler = mHandler;
        // The listener is attached only for bit 0x2. It reads mHandler per click, so a handler
        // change needs no reattaching.
        if ((dirtyFlags & 0x2L) != 0) {
            this.closeIv.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        com.zenneto.ui.view.GiftPopWin handler = mHandler;



        // The local copy keeps the null check and the dismiss call on one object even if
        // setHandler runs concurrently.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {


            handler.dismiss();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}
