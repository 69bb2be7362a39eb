/*
 * Connects the toSystemSettingSv view in activity_notify_system_settting to a
 * NotifySystemSettingActivity handler. The constructor maps four slots, creates one click callback
 * with source id 1 and schedules the first rebind. executeBindings attaches that callback only
 * when bit 0x2 is dirty, and only invalidateAll sets that bit. setHandler just stores the handler
 * and marks bit 0x1, because the callback reads mHandler at click time instead of being rebuilt.
 */
package com.zenneto.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenneto.ui.BR;
import com.zenneto.ui.R;

public class ActivityNotifySystemSetttingBindingImpl extends ActivityNotifySystemSetttingBinding implements com.zenneto.ui.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only head_ttv and descriptionTv are looked up by id (slots 2 and 3). Slot 1,
        // toSystemSettingSv, is found through its binding tag, which is why that tag is cleared
        // after mapping.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.head_ttv, 2);
        sViewsWithIds.put(R.id.descriptionTv, 3);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    private final android.view.View.OnClickListener mCallback77;

    public ActivityNotifySystemSetttingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root, 1 the switch view, and 2 and 3 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityNotifySystemSetttingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (com.cloud.coms.themes.ThemeTextView) bindings[2]
            , (com.zenneto.ui.view.SettingSwitchView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Drops the tag that located this view during mapBindings, now that the view is held in a
        // field.
        this.toSystemSettingSv.setTag(null);
        setRootTag(root);
        // Source id 1 is what _internalCallbackOnClick receives. There is only one callback here,
        // so that method does not switch on the id.
        mCallback77 = new com.zenneto.ui.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x2, the bit that attaches the listener. The handler bit 0x1 is left
                // clear because no bound expression uses the handler's value.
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
        // Only BR.handler is accepted, and any other id returns false with nothing changed. A
        // value that is not a NotifySystemSettingActivity throws ClassCastException at the cast.
        if (BR.handler == variableId) {
            setHandler((com.zenneto.ui.activity.NotifySystemSettingActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.zenneto.ui.activity.NotifySystemSettingActivity Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of the @Bindable handler property, then schedules executeBindings,
        // although that pass acts only on bit 0x2.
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
            // Copying and zeroing under the lock means a setHandler that arrives during the pass
            // sets a fresh bit for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenneto.ui.activity.NotifySystemSettingActivity handler = mHandler;

        // Example: after the constructor the flags are 0x2, so the first pass attaches the
        // listener. A later setHandler leaves only 0x1, this test fails, and the listener already
        // in place is kept.
        if ((dirtyFlags & 0x2L) != 0) {

            this.toSystemSettingSv.setOnClickListener(mCallback77);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.zenneto.ui.activity.NotifySystemSettingActivity handler = mHandler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;



        handlerJavaLangObjectNull = (handler) != (null);
        // With a null handler the click is a no-op rather than a NullPointerException.
        if (handlerJavaLangObjectNull) {




            // The clicked switch view is passed through unchanged as the argument.
            handler.toSystemSetting(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}
