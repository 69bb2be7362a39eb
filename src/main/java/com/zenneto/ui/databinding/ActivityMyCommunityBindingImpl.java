/*
 * Binds the my-community layout. The constructor fills a five-slot array, passes the empty view,
 * header and list to the base class, and keeps the root and an unexposed button privately. The
 * handler activity is the only variable. executeBindings attaches one callback to that button, and
 * each click goes through _internalCallbackOnClick to the handler's onToFindClick. mDirtyFlags
 * tracks bit 0x1 for a new handler and 0x2 for a full invalidation, guarded by synchronized(this).
 */
package com.zenneto.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenneto.ui.BR;
import com.zenneto.ui.R;

public class ActivityMyCommunityBindingImpl extends ActivityMyCommunityBinding implements com.zenneto.ui.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // IDs cover slots 2 to 4. Slot 0 is the root LinearLayout and slot 1 a button found by its
        // binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.headTtv, 2);
        sViewsWithIds.put(R.id.listXrrv, 3);
        sViewsWithIds.put(R.id.emptyLl, 4);
    }
    /**
     * All bits are set at first; invalidateAll in the constructor replaces this with 0x2.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The button in slot 1 has no public field, so it can only be reached through this binding or
     * the view tree.
     */
    @NonNull
    private final android.widget.Button mboundView1;
    // listeners
    private final View.OnClickListener mCallback1;

    public ActivityMyCommunityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot count 5 matches the highest index, 4 (emptyLl), plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityMyCommunityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // emptyLl is cast from slot 4, headTtv from 2 and listXrrv from 3, matching the positions
        // in sViewsWithIds.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (com.cloud.coms.themes.ThemeTextView) bindings[2]
            , (com.cloud.coms.refresh.XRefreshRecyclerView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Keeps the slot-1 button and clears its binding tag, since executeBindings must reach it
        // to set the listener.
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.zenneto.ui.generated.callback.OnClickListener(this, 1);
        // Queues the first pass, which installs mCallback1 on the button.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment, so an earlier 0x1 bit is replaced. The callback reads
                // mHandler per click, so nothing depends on that bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any bit remains, even when only the handler bit is set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than BR.handler is refused with false.
        if (BR.handler == variableId) {
            setHandler((com.zenneto.ui.activity.MyCommunityActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable com.zenneto.ui.activity.MyCommunityActivity Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Marks the handler bit and requests a rebind. The stored handler is what the next
            // click will call.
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
            // Snapshots and resets the flags atomically, so work requested mid-pass is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenneto.ui.activity.MyCommunityActivity handler = mHandler;
        // The listener is wired only on full invalidation. After that, the same mCallback1 serves
        // every handler.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        com.zenneto.ui.activity.MyCommunityActivity handler = mHandler;



        // The local copy guards against mHandler changing between the null test and the call. A
        // null handler makes the click a no-op.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {



            handler.onToFindClick(callbackArg_0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}
