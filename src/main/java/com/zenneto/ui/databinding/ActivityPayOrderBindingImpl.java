/*
 * Connects the pay button in activity_pay_order to a PayOrderActivity handler, and exposes the
 * other seven views only as fields. The constructor maps nine slots, makes one click callback with
 * source id 1 and schedules a rebind. executeBindings sets that callback on payBtn when bit 0x2 is
 * dirty, and only invalidateAll sets that bit. Clicks read mHandler when they happen, so
 * setHandler changes no listener and only marks bit 0x1.
 */
package com.zenneto.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenneto.ui.BR;
import com.zenneto.ui.R;

public class ActivityPayOrderBindingImpl extends ActivityPayOrderBinding implements com.zenneto.ui.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven views looked up by id fill slots 2 to 8. Slot 0 is the root LinearLayout, and slot
        // 1 is payBtn, which is found by its binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.headTtv, 2);
        sViewsWithIds.put(R.id.containerFlv, 3);
        sViewsWithIds.put(R.id.timeTv, 4);
        sViewsWithIds.put(R.id.amountTv, 5);
        sViewsWithIds.put(R.id.merchantNameTv, 6);
        sViewsWithIds.put(R.id.productNameTv, 7);
        sViewsWithIds.put(R.id.listRv, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private final android.view.View.OnClickListener mCallback180;

    public ActivityPayOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 must cover the highest slot, 8, or the casts below go out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityPayOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's alphabetical parameter order. For example, amountTv
        // is slot 5 but comes first, and payBtn is slot 1 but comes sixth.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (com.cloud.coms.widgets.FragmentLayoutView) bindings[3]
            , (com.cloud.coms.themes.ThemeTextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tag that let mapBindings find payBtn, now that the button is held in a field.
        this.payBtn.setTag(null);
        setRootTag(root);
        // One listener instance is reused by every rebind, and each click hands source id 1 back
        // to _internalCallbackOnClick.
        mCallback180 = new com.zenneto.ui.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with just 0x2, the bit that makes
                // executeBindings attach the listener.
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
        // Only BR.handler is handled, and other ids return false with nothing changed. A value of
        // the wrong type fails at the cast with ClassCastException.
        if (BR.handler == variableId) {
            setHandler((com.zenneto.ui.activity.PayOrderActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.zenneto.ui.activity.PayOrderActivity Handler) {
        // There is no null check: null is stored and simply turns pay clicks into no-ops.
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the @Bindable handler property, then schedules a pass that finds
        // only 0x1 set and does no work.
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
            // Snapshot and reset happen under one lock, so a flag set by a concurrent setHandler
            // lands in the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenneto.ui.activity.PayOrderActivity handler = mHandler;

        // Example: the first pass sees 0x2 from invalidateAll and attaches the listener. After
        // setHandler the flags are 0x1, 0x1 & 0x2 is 0 and nothing is redone.
        if ((dirtyFlags & 0x2L) != 0) {

            this.payBtn.setOnClickListener(mCallback180);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.zenneto.ui.activity.PayOrderActivity handler = mHandler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;



        handlerJavaLangObjectNull = (handler) != (null);
        // A null handler makes the click a no-op instead of throwing.
        if (handlerJavaLangObjectNull) {




            // onPayClick receives the pay button itself as callbackArg_0.
            handler.onPayClick(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}
