/*
 * Concrete binding for the community exit screen. It locates the views, attaches one click
 * listener to the submit button, and forwards clicks to the handler's onSubmitClick. The dirty
 * word uses 0x1 for a new handler and 0x2 for a full invalidation. The listener is set only when
 * 0x2 is present, and it reads mHandler at click time, so a later setHandler needs no rewiring.
 */
package com.zenneto.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenneto.ui.BR;
import com.zenneto.ui.R;

public class ActivityCommunityExitBindingImpl extends ActivityCommunityExitBinding implements com.zenneto.ui.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root and slot 1 is the tagged submit button, so id lookups start at 2 and
        // mapBindings gets size 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.headTtv, 2);
        sViewsWithIds.put(R.id.notInterestedCb, 3);
        sViewsWithIds.put(R.id.noHelpCb, 4);
        sViewsWithIds.put(R.id.noPeopleCb, 5);
        sViewsWithIds.put(R.id.otherCb, 6);
        sViewsWithIds.put(R.id.reasonEt, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback186;

    public ActivityCommunityExitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityCommunityExitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable local fields, so onFieldChange never marks anything dirty. Slot order
        // differs from argument order: noHelpCb is slot 4, noPeopleCb slot 5 and notInterestedCb
        // slot 3.
        super(bindingComponent, root, 0
            , (com.cloud.coms.themes.ThemeTextView) bindings[2]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.EditText) bindings[7]
            , (android.widget.Button) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The submit button was found by its binding tag, and its tag is cleared once located.
        this.submitBtn.setTag(null);
        setRootTag(root);
        // listeners
        mCallback186 = new com.zenneto.ui.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full-invalidation flag; hasPendingBindings reports true until executeBindings
                // clears it.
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
            setHandler((com.zenneto.ui.activity.CommunityExitActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.zenneto.ui.activity.CommunityExitActivity Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Example: from flags of 0 the word becomes 0x1, so the next pass leaves the listener
            // as it is, since 0x1 & 0x2 is 0.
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
            // Copying and clearing under the lock lets a change made during the pass set bits for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenneto.ui.activity.CommunityExitActivity handler = mHandler;
        if ((dirtyFlags & 0x2L) != 0) {
            this.submitBtn.setOnClickListener(mCallback186);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        com.zenneto.ui.activity.CommunityExitActivity handler = mHandler;



        // handler != null
        handlerJavaLangObjectNull = (handler) != (null);
        // handler != null
        if (handlerJavaLangObjectNull) {



            // Runs only with a non-null handler, so a click before setHandler does nothing.
            handler.onSubmitClick(callbackArg_0);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
