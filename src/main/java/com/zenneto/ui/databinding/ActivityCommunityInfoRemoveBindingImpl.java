/*
 * Connects the removal layout to a CommunityInfoRemoveActivity handler; submitBtn is the only view
 * given a listener, and its taps go to onSubmitClick. The constructor maps the view tree into nine
 * slots, passes the typed views to the superclass, creates a single click wrapper and calls
 * invalidateAll. The 0x2 flag set there makes the next executeBindings attach the wrapper. The
 * callback reads mHandler at tap time, so a handler set after binding is used without rebinding,
 * and the dirty flags are read and written under the instance lock.
 */
package com.zenneto.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenneto.ui.BR;
import com.zenneto.ui.R;

public class ActivityCommunityInfoRemoveBindingImpl extends ActivityCommunityInfoRemoveBinding implements com.zenneto.ui.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root and slot 1 is submitBtn, both found by tag; slots 2 to 8 are found by
        // these view ids.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.headTtv, 2);
        sViewsWithIds.put(R.id.infoContentTv, 3);
        sViewsWithIds.put(R.id.noRelationCb, 4);
        sViewsWithIds.put(R.id.adCb, 5);
        sViewsWithIds.put(R.id.illegalCb, 6);
        sViewsWithIds.put(R.id.otherCb, 7);
        sViewsWithIds.put(R.id.reasonEt, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback97;

    public ActivityCommunityInfoRemoveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root, submitBtn, and the seven id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityCommunityInfoRemoveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not slot order; for example, adCb comes
        // first but sits in slot 5. Both lists must agree when a slot changes.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[5]
            , (com.cloud.coms.themes.ThemeTextView) bindings[2]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.EditText) bindings[8]
            , (android.widget.Button) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.submitBtn.setTag(null);
        setRootTag(root);
        // listeners
        mCallback97 = new com.zenneto.ui.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment clears any pending handler bit 0x1; only 0x2 drives work in
                // executeBindings.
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
            // Only BR.handler is accepted; a non-null value of another type fails the cast with
            // ClassCastException.
            setHandler((com.zenneto.ui.activity.CommunityInfoRemoveActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable com.zenneto.ui.activity.CommunityInfoRemoveActivity Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x1 schedules a rebind that changes no views; the click callback reads the new
            // mHandler directly.
            mDirtyFlags |= 0x1L;
        }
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
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock lets changes made during the pass set bits for
            // the next one.
            mDirtyFlags = 0;
        }
        com.zenneto.ui.activity.CommunityInfoRemoveActivity handler = mHandler;
        if ((dirtyFlags & 0x2L) != 0) {

            // The listener is set only on full invalidation, which the constructor triggers once.
            this.submitBtn.setOnClickListener(mCallback97);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.zenneto.ui.activity.CommunityInfoRemoveActivity handler = mHandler;
        boolean handlerJavaLangObjectNull = false;



        // With no handler set, a tap on submitBtn does nothing.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
            handler.onSubmitClick(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}
