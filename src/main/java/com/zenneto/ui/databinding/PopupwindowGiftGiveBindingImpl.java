/*
 * Wires the gift-giving popup layout to a GiftGivePopWin handler through two click callbacks:
 * closeIv dismisses the popup and giveBtn calls give. The constructor fills fifteen slots from the
 * view tree, passes them to the superclass in its parameter order and creates both callbacks.
 * invalidateAll and setHandler set bits in mDirtyFlags and request a rebind. executeBindings
 * clears the bits and attaches both listeners. On a tap, _internalCallbackOnClick switches on the
 * callback's source id and calls the matching handler method, but only if a handler is set at that
 * moment.
 */
package com.zenneto.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.BR;
import com.zenneto.ui.R;

public class PopupwindowGiftGiveBindingImpl extends PopupwindowGiftGiveBinding implements com.zenneto.ui.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.giftGiveLl, 3);
        sViewsWithIds.put(R.id.nameTv, 4);
        sViewsWithIds.put(R.id.availableCoinsTv, 5);
        sViewsWithIds.put(R.id.listGv, 6);
        sViewsWithIds.put(R.id.giveGiftTv, 7);
        sViewsWithIds.put(R.id.giveNameTv, 8);
        sViewsWithIds.put(R.id.giveCountTv, 9);
        sViewsWithIds.put(R.id.giveNumTv, 10);
        sViewsWithIds.put(R.id.costCoinsTV, 11);
        sViewsWithIds.put(R.id.costNumTv, 12);
        sViewsWithIds.put(R.id.shadow, 13);
        // Twelve views found by id fill slots 3 to 14. Slots 0, 1 and 2 are cast below to popRl,
        // closeIv and giveBtn, which is why mapBindings needs 15 slots.
        sViewsWithIds.put(R.id.quietlyCB, 14);
    }
    /**
     * Listener with source id 2, attached to giveBtn.
     */
    private final android.view.View.OnClickListener mCallback67;
    /**
     * Listener with source id 1, attached to closeIv.
     */
    private final android.view.View.OnClickListener mCallback66;

    public PopupwindowGiftGiveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private PopupwindowGiftGiveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers do not follow the parameter order. For example, availableCoinsTv, the first
        // view, comes from slot 5, and popRl comes from slot 0, so each cast must match the slot
        // assigned above or by the layout.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.GridView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.CheckBox) bindings[14]
            , (android.view.View) bindings[13]
            );
        this.closeIv.setTag(null);
        this.giveBtn.setTag(null);
        this.popRl.setTag(null);
        // Links this binding to the root view, so that lookups of the binding from that view
        // return this instance.
        setRootTag(root);
        // listeners
        mCallback67 = new com.zenneto.ui.generated.callback.OnClickListener(this, 2);
        mCallback66 = new com.zenneto.ui.generated.callback.OnClickListener(this, 1);
        // Must run after both callbacks exist, since the bind it requests attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x2, dropping any pending handler bit; 0x2 is the bit
                // that attaches the listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including a 0x1 from setHandler that executeBindings
            // ignores.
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
        // return false and change nothing.
        if (BR.handler == variableId) {
            setHandler((com.zenneto.ui.view.GiftGivePopWin) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.zenneto.ui.view.GiftGivePopWin Handler) {
        // A null handler is accepted, and it makes both taps do nothing.
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so there is never a change to report.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are read and zeroed under the lock, so any set by another thread during the
            // bind remain for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenneto.ui.view.GiftGivePopWin handler = mHandler;
        // Both listeners are attached together, and only under bit 0x2. Replacing the handler does
        // not need them reattached, because each click reads mHandler.
        if ((dirtyFlags & 0x2L) != 0) {
            this.closeIv.setOnClickListener(mCallback66);
            this.giveBtn.setOnClickListener(mCallback67);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches on the id given at construction; an id other than 1 or 2 does nothing.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.zenneto.ui.view.GiftGivePopWin handler = mHandler;



                // Taken from one read of mHandler, so a concurrent setHandler cannot slip between
                // the null check and give.
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.give();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // handler
                com.zenneto.ui.view.GiftGivePopWin handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;



                // The same single-read guard as case 2, here protecting the dismiss call.
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.dismiss();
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
