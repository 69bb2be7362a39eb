/*
 * Concrete binding for the privacy time-range layout that routes clicks on the two switches to the
 * activity handler. The constructor maps five view slots, passes them to the parent, creates click
 * listeners with source ids 1 and 2 and schedules a pass. Dirty bits in a long, guarded by
 * synchronizing on this, record changes: invalidateAll sets 0x2 and setHandler ORs in 0x1.
 * executeBindings clears the bits and attaches the listeners when 0x2 is present.
 * _internalCallbackOnClick calls onTimeRangeAll or onTimeRangeHalfYear on the current handler and
 * passes it the clicked view.
 */
package com.zenneto.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.BR;
import com.zenneto.ui.R;

public class PrivacySettingTimeRangeViewBindingImpl extends PrivacySettingTimeRangeViewBinding implements com.zenneto.ui.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // head_ttv and descriptionTv take slots 3 and 4, while allSwv and halfYearSwv come from
        // slots 1 and 2 and the root from 0.
        sViewsWithIds.put(R.id.head_ttv, 3);
        sViewsWithIds.put(R.id.descriptionTv, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PrivacySettingTimeRangeViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PrivacySettingTimeRangeViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's parameter order differs from slot order: descriptionTv comes from slot 4
        // and headTtv from slot 3.
        super(bindingComponent, root, 0
            , (com.zenneto.ui.view.SettingSwitchView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (com.zenneto.ui.view.SettingSwitchView) bindings[2]
            , (com.cloud.coms.themes.ThemeTextView) bindings[3]
            );
        // Clears the mapping tags on both switches and the root; the root then carries this
        // binding through setRootTag.
        this.allSwv.setTag(null);
        this.halfYearSwv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback56 = new com.zenneto.ui.generated.callback.OnClickListener(this, 2);
        mCallback55 = new com.zenneto.ui.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces the initial all-ones value, so only the
                // listener-attaching bit is pending.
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
        // Any id other than handler returns false and leaves the binding unchanged.
        if (BR.handler == variableId) {
            setHandler((com.zenneto.ui.activity.PrivacySettingTimeRangeActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable com.zenneto.ui.activity.PrivacySettingTimeRangeActivity Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // ORs so a pending 0x2 survives. A pass with 0x1 alone attaches nothing, because the
            // callbacks look up mHandler when clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags inside the lock means a setter running meanwhile leaves
        // its bit for the next pass instead of having it wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenneto.ui.activity.PrivacySettingTimeRangeActivity Handler = mHandler;
        // Example: flags of 0x2 after construction, or 0x3 if setHandler ran first, both attach
        // the listeners; 0x1 alone skips them.
        if ((dirtyFlags & 0x2L) != 0) {
            this.allSwv.setOnClickListener(mCallback55);
            this.halfYearSwv.setOnClickListener(mCallback56);
        }
    }
    // callback impls
    private final android.view.View.OnClickListener mCallback56;
    private final android.view.View.OnClickListener mCallback55;

    // callbacks
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Example: tapping halfYearSwv fires mCallback56 with id 2, which reaches
        // onTimeRangeHalfYear with that view; with a null handler nothing is called.
        switch(sourceId) {
            case 1: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.zenneto.ui.activity.PrivacySettingTimeRangeActivity handler = mHandler;


                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {




                    handler.onTimeRangeAll(callbackArg_0);
                }
                break;
            }
            case 2: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.zenneto.ui.activity.PrivacySettingTimeRangeActivity handler = mHandler;


                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {




                    handler.onTimeRangeHalfYear(callbackArg_0);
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
