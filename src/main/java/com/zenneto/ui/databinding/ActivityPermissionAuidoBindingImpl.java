/*
 * Connects the messageSv and postSv switch views in activity_permission_auido to a
 * PermissionAudioActivity handler. The constructor maps five slots, creates two click callbacks
 * with source ids 2 and 1 and schedules a rebind. executeBindings attaches both when bit 0x2 is
 * dirty. _internalCallbackOnClick then uses the source id to pick the handler method, reading
 * mHandler at click time, so setHandler only marks bit 0x1 and needs no listener change.
 */
package com.zenneto.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenneto.ui.BR;
import com.zenneto.ui.R;

public class ActivityPermissionAuidoBindingImpl extends ActivityPermissionAuidoBinding implements com.zenneto.ui.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // head_ttv and descriptionTv take slots 3 and 4. Slots 1 (postSv) and 2 (messageSv) are
        // found by binding tag, and slot 0 is the root RelativeLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.head_ttv, 3);
        sViewsWithIds.put(R.id.descriptionTv, 4);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    private final android.view.View.OnClickListener mCallback100;
    private final android.view.View.OnClickListener mCallback99;

    public ActivityPermissionAuidoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, 0 to 4. The count must stay above the highest index, 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityPermissionAuidoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passed in alphabetical parameter order, so messageSv comes from slot 2 and postSv from
        // slot 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (com.cloud.coms.themes.ThemeTextView) bindings[3]
            , (com.zenneto.ui.view.SettingSwitchView) bindings[2]
            , (com.zenneto.ui.view.SettingSwitchView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Both switch tags are cleared once mapBindings has used them to locate the views.
        this.messageSv.setTag(null);
        this.postSv.setTag(null);
        setRootTag(root);
        // Source id 2 belongs to mCallback100 and id 1 to mCallback99. These ids are the keys of
        // the switch in _internalCallbackOnClick, so changing one means changing its case too.
        mCallback100 = new com.zenneto.ui.generated.callback.OnClickListener(this, 2);
        mCallback99 = new com.zenneto.ui.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x2 is set, the bit that attaches both listeners. The handler bit is not
                // needed for that.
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
        // Only BR.handler is accepted, and other ids return false with nothing changed. A wrong
        // value type throws ClassCastException at the cast.
        if (BR.handler == variableId) {
            setHandler((com.zenneto.ui.activity.PermissionAudioActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.zenneto.ui.activity.PermissionAudioActivity Handler) {
        // A null handler is stored as is and turns both switch clicks into no-ops.
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the @Bindable handler property, then schedules a pass that sees
        // only 0x1 and reattaches nothing.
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
            // Snapshot and reset under one lock, so a setHandler during the pass marks its bit for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenneto.ui.activity.PermissionAudioActivity handler = mHandler;

        // Example: the constructor leaves 0x2, so the first pass attaches mCallback100 to
        // messageSv and mCallback99 to postSv. A later setHandler gives 0x1, and 0x1 & 0x2 is 0.
        if ((dirtyFlags & 0x2L) != 0) {

            this.messageSv.setOnClickListener(mCallback100);
            this.postSv.setOnClickListener(mCallback99);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source id 2 comes from messageSv and 1 from postSv. Any other id matches no case and
        // does nothing.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                com.zenneto.ui.activity.PermissionAudioActivity handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;



                handlerJavaLangObjectNull = (handler) != (null);
                // With no handler set, a messageSv click is ignored instead of throwing.
                if (handlerJavaLangObjectNull) {




                    // The clicked messageSv view is passed through as the argument.
                    handler.onMessageClick(callbackArg_0);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                com.zenneto.ui.activity.PermissionAudioActivity handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;



                handlerJavaLangObjectNull = (handler) != (null);
                // Same null guard for postSv clicks.
                if (handlerJavaLangObjectNull) {




                    // The clicked postSv view is passed through as the argument.
                    handler.onPostClick(callbackArg_0);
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
