/*
 * Wires the share screen. mapBindings fills 12 slots. The static table names ten of them by id,
 * while slot 0 (the root) and slot 1 (saveLl) are left out of it and have their tags cleared after
 * lookup. One click listener, built with source id 1, is set on saveLl when dirty bit 0x2 is
 * processed. A click calls _internalCallbackOnClick, which forwards to the current handler's
 * onSave. Setting the handler sets bit 0x1, notifies observers and schedules a rebind.
 */
package com.zenneto.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.BR;
import com.zenneto.ui.R;

public class ActivityCommunityShareBindingImpl extends ActivityCommunityShareBinding implements com.zenneto.ui.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indices must agree with the casts in the private constructor. Slot 1 is missing from
        // this table and holds saveLl.
        sViewsWithIds.put(R.id.headTtv, 2);
        sViewsWithIds.put(R.id.shareLl, 3);
        sViewsWithIds.put(R.id.shareRl, 4);
        sViewsWithIds.put(R.id.padding, 5);
        sViewsWithIds.put(R.id.qrCodeLl, 6);
        sViewsWithIds.put(R.id.avatarIv, 7);
        sViewsWithIds.put(R.id.nameTv, 8);
        sViewsWithIds.put(R.id.masterTv, 9);
        sViewsWithIds.put(R.id.joinTv, 10);
        sViewsWithIds.put(R.id.qrCodeIv, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback137;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityCommunityShareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityCommunityShareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[7]
            , (com.cloud.coms.themes.ThemeTextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.saveLl.setTag(null);
        setRootTag(root);
        // listeners
        mCallback137 = new com.zenneto.ui.generated.callback.OnClickListener(this, 1);
        // Sets bit 0x2 and schedules the first pass, which attaches the save listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 makes executeBindings attach the save click listener. It is set again
                // whenever all bindings are invalidated.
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
            setHandler((com.zenneto.ui.activity.CommunityShareActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable com.zenneto.ui.activity.CommunityShareActivity Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x1 records a handler change. executeBindings tests only 0x2, so a new handler
            // does not re-set the listener. The listener reads mHandler at click time anyway.
            mDirtyFlags |= 0x1L;
        }
        // Lets anything observing BR.handler on this binding react to the new value.
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps any flags set during this pass for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenneto.ui.activity.CommunityShareActivity handler = mHandler;
        if ((dirtyFlags & 0x2L) != 0) {

            // The listener is attached only when bit 0x2 was dirty. For example, after setHandler
            // alone dirtyFlags is 0x1, so this step is skipped.
            this.saveLl.setOnClickListener(mCallback137);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        com.zenneto.ui.activity.CommunityShareActivity handler = mHandler;



        // mHandler is read at click time. A click before any handler is set, or after it is set to
        // null, does nothing.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {



            // sourceId is not checked. Id 1 is the only callback this binding creates, so every
            // click here is the save row.
            handler.onSave(callbackArg_0);
        }
    }
}
