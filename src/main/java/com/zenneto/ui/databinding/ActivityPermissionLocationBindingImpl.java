/*
 * Implements the location permission binding by routing the changeCity, post and nearby switch
 * rows to click methods on the PermissionLocationActivity handler. The constructor maps a 6-slot
 * view array, creates three OnClickListeners with source ids 1 to 3, and calls invalidateAll. That
 * schedules one executeBindings pass, which attaches the listeners while bit 0x2 is set. Clicks
 * dispatch through _internalCallbackOnClick using whatever handler is current at that moment, and
 * the flags are guarded by synchronized(this).
 */
package com.zenneto.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.BR;
import com.zenneto.ui.R;
import com.zenneto.ui.generated.callback.OnClickListener;

public class ActivityPermissionLocationBindingImpl extends ActivityPermissionLocationBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The heading and description take fixed slots 4 and 5 because they are only found by id;
        // slots 0 to 3 are the root and the three switch rows.
        sViewsWithIds.put(R.id.head_ttv, 4);
        sViewsWithIds.put(R.id.descriptionTv, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback94;
    private final View.OnClickListener mCallback95;
    private final View.OnClickListener mCallback93;

    public ActivityPermissionLocationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root at 0, the switches at 1 to 3 and the id-only views at 4 and 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityPermissionLocationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // changeCitySv comes from slot 1, postSv from 2 and nearbySv from 3; each cast must match
        // the view at that slot, or it throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.zenneto.ui.view.SettingSwitchView) bindings[1]
            , (TextView) bindings[5]
            , (com.cloud.coms.themes.ThemeTextView) bindings[4]
            , (com.zenneto.ui.view.SettingSwitchView) bindings[3]
            , (com.zenneto.ui.view.SettingSwitchView) bindings[2]
            );
        // Clears the tags used while mapping; setRootTag then ties the root to this binding.
        this.changeCitySv.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nearbySv.setTag(null);
        this.postSv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback94 = new OnClickListener(this, 2);
        mCallback95 = new OnClickListener(this, 3);
        mCallback93 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags so that only the full-rebind bit 0x2 remains, which makes
                // the next pass attach the listeners.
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
            setHandler((com.zenneto.ui.activity.PermissionLocationActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable com.zenneto.ui.activity.PermissionLocationActivity Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Sets bit 0x1 only, which executeBindings ignores on its own, because the listeners
            // look up mHandler when a click happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenneto.ui.activity.PermissionLocationActivity handler = mHandler;
        // Trace: after invalidateAll the flags are 0x2, so all three listeners are attached; after
        // setHandler alone they are 0x1, so this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {

            this.changeCitySv.setOnClickListener(mCallback93);
            this.nearbySv.setOnClickListener(mCallback95);
            this.postSv.setOnClickListener(mCallback94);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.zenneto.ui.activity.PermissionLocationActivity handler = mHandler;
        boolean handlerJavaLangObjectNull = false;
        // Id 1 calls onChangeCityClick, 2 calls onPostClick and 3 calls onNearByClick; a null
        // handler or an unknown id does nothing.
        switch(sourceId) {
            case 1: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {



                    handler.onChangeCityClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {



                    handler.onPostClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {



                    handler.onNearByClick(callbackArg_0);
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
