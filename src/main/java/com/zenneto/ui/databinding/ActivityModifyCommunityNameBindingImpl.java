/*
 * Binds the modify-community-name layout. The constructor maps the root, the commit button and
 * three ID-tagged views into a five-slot array and passes the typed views to the base class. The
 * one variable, a handler activity, is stored by setHandler. Clicks on the commit button reach the
 * handler's onSubmitClick through a single callback that executeBindings attaches. Bits 0x1
 * (handler set) and 0x2 (full invalidation) in mDirtyFlags are read and cleared under
 * synchronized(this).
 */
package com.zenneto.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenneto.ui.BR;
import com.zenneto.ui.R;

public class ActivityModifyCommunityNameBindingImpl extends ActivityModifyCommunityNameBinding implements com.zenneto.ui.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // IDs fill slots 2 to 4. Slot 0 is the RelativeLayout root and slot 1 the commit button,
        // found through its binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.head_ttv, 2);
        sViewsWithIds.put(R.id.contentEt, 3);
        sViewsWithIds.put(R.id.errorTipTv, 4);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback46;

    public ActivityModifyCommunityNameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots cover indices 0 to 4, so this count has to grow with any new slot index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityModifyCommunityNameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // contentEt comes from slot 3 and errorTipTv from slot 4, matching the ID table above. A
        // mismatch would cast the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.cloud.coms.themes.ThemeTextView) bindings[2]
            );
        // Removes the binding marker tag from the button now that it has been located.
        this.commitBtn.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback46 = new com.zenneto.ui.generated.callback.OnClickListener(this, 1);
        // Sets the full-invalidation bit and schedules the pass that installs the commit listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags, so a 0x1 bit set earlier is discarded. The click callback
                // reads mHandler directly, so that bit carries no work.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work for any nonzero flag, including the 0x1 bit alone.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The one recognised id is BR.handler. The cast throws if the object is not a
        // ModifyCommunityNameActivity.
        if (BR.handler == variableId) {
            setHandler((com.zenneto.ui.activity.ModifyCommunityNameActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable com.zenneto.ui.activity.ModifyCommunityNameActivity Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Setting 0x1 schedules a pass even though that pass changes no view for this bit. The
            // new handler is used from the next click.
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
            // Taking and zeroing the flags together keeps a concurrent setHandler or invalidateAll
            // from being erased by this pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenneto.ui.activity.ModifyCommunityNameActivity handler = mHandler;
        // Only full invalidation reattaches mCallback46. A handler change alone keeps the listener
        // that is already set.
        if ((dirtyFlags & 0x2L) != 0) {
            this.commitBtn.setOnClickListener(mCallback46);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        com.zenneto.ui.activity.ModifyCommunityNameActivity handler = mHandler;



        // Caches mHandler locally, so the null check and the onSubmitClick call see the same
        // object. A click with no handler does nothing.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {



            handler.onSubmitClick(callbackArg_0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}
