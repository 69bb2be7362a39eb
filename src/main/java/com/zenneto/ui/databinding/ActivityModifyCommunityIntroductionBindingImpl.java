/*
 * Binds the modify-community-introduction layout. The constructor collects the layout's views into
 * a slot array, hands the typed views to the base class, and queues a first binding pass. Its only
 * variable is a handler activity. executeBindings attaches one shared click listener to the commit
 * button, and each click is routed through _internalCallbackOnClick to the handler's
 * onSubmitClick. mDirtyFlags, guarded by synchronized(this), records what must be re-bound: bit
 * 0x1 for a new handler and bit 0x2 for a full invalidation.
 */
package com.zenneto.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenneto.ui.BR;
import com.zenneto.ui.R;

public class ActivityModifyCommunityIntroductionBindingImpl extends ActivityModifyCommunityIntroductionBinding implements com.zenneto.ui.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view IDs to slots 2 to 5 of the bindings array. Slot 0 is the root, and slot 1, the
        // commit button, is located by its binding tag instead of by ID.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.head_ttv, 2);
        sViewsWithIds.put(R.id.contentEt, 3);
        sViewsWithIds.put(R.id.numTv, 4);
        sViewsWithIds.put(R.id.errorTipTv, 5);
    }
    /**
     * -1L has every bit set. The constructor's invalidateAll replaces it with 0x2 before any
     * binding pass runs.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback96;

    public ActivityModifyCommunityIntroductionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of this size, so 6 must be one more than the highest slot
        // used (5, errorTipTv).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityModifyCommunityIntroductionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot indices here decide which view lands in which base-class field, so they must
        // agree with the indices placed in sViewsWithIds.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (com.cloud.coms.themes.ThemeTextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tag that marked the button for binding, which leaves the view's tag free for
        // other use.
        this.commitBtn.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback96 = new com.zenneto.ui.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty and schedules the first pass; that pass is what wires the commit
        // button's listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so a pending 0x1 bit is dropped. Nothing is lost,
                // because the click path reads mHandler at click time.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x1 left by setHandler alone.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the handler variable is accepted. Any other id returns false, so the caller can
        // tell the variable does not belong to this layout.
        if (BR.handler == variableId) {
            setHandler((com.zenneto.ui.activity.ModifyCommunityIntroductionActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable com.zenneto.ui.activity.ModifyCommunityIntroductionActivity Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // No view update in executeBindings depends on bit 0x1. The handler is read when a
            // click arrives, so swapping it takes effect on the next click.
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
            // Copies and clears the flags under the lock. Changes made during the pass then set
            // fresh bits and schedule another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenneto.ui.activity.ModifyCommunityIntroductionActivity handler = mHandler;
        // The listener is set only on full invalidation (0x2). A handler change alone keeps the
        // existing listener, which is enough because it looks up the handler on every click.
        if ((dirtyFlags & 0x2L) != 0) {
            this.commitBtn.setOnClickListener(mCallback96);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        com.zenneto.ui.activity.ModifyCommunityIntroductionActivity handler = mHandler;



        // The handler is read once into a local, so a concurrent setHandler cannot null it between
        // the check and the call. With no handler set, the click is ignored. sourceId is not
        // checked because this binding creates a single callback, with id 1.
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
