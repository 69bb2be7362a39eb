/*
 * Wires click listeners on the six clickable views of the permission layout and forwards each
 * click to the matching method of the current SystemPermissionActivity handler. The constructor
 * maps the hierarchy into an eleven-slot array, hands the typed views to the parent, creates six
 * OnClickListener objects each carrying a source id, and calls invalidateAll. That sets dirty bit
 * 0x2, so the first executeBindings attaches the listeners. Later setHandler calls only set bit
 * 0x1, which executeBindings does not act on, because each listener reads mHandler at click time
 * through _internalCallbackOnClick. mDirtyFlags is read and written under the lock on this.
 */
package com.zenneto.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.BR;
import com.zenneto.ui.R;

public class ActivitySystemPermissionBindingImpl extends ActivitySystemPermissionBinding implements com.zenneto.ui.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that only need a field, not a binding, are found by id and placed in slots 8 to
        // 10. Slots 0 to 7 hold the root and the views the layout binds, which is why mapBindings
        // is asked for 11 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.head_ttv, 8);
        sViewsWithIds.put(R.id.noPermissionTv, 9);
        sViewsWithIds.put(R.id.tipLl, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback106;
    @Nullable
    private final android.view.View.OnClickListener mCallback104;
    @Nullable
    private final android.view.View.OnClickListener mCallback105;
    @Nullable
    private final android.view.View.OnClickListener mCallback102;
    @Nullable
    private final android.view.View.OnClickListener mCallback103;
    @Nullable
    private final android.view.View.OnClickListener mCallback101;

    public ActivitySystemPermissionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the views indexed by slot. The private
        // constructor casts each slot to the type its field expects, so slot indexes and casts
        // must agree with the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivitySystemPermissionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zenneto.ui.view.SettingView) bindings[5]
            , (com.zenneto.ui.view.SettingView) bindings[2]
            , (com.cloud.coms.themes.ThemeTextView) bindings[8]
            , (com.zenneto.ui.view.SettingView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (com.zenneto.ui.view.SettingView) bindings[3]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        // Each view located through its binding tag has that tag cleared once it is mapped.
        this.audioSv.setTag(null);
        this.cameraSv.setTag(null);
        this.locationSv.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.permissionLl.setTag(null);
        this.storageSv.setTag(null);
        this.toSystemSettingBottomTv.setTag(null);
        this.toSystemSettingTv.setTag(null);
        // Stores this binding on the root view so that later DataBindingUtil lookups on the same
        // root return this instance instead of binding again.
        setRootTag(root);
        // listeners
        mCallback106 = new com.zenneto.ui.generated.callback.OnClickListener(this, 6);
        // Each listener carries a source id from 1 to 6 that _internalCallbackOnClick switches on.
        // The id, not the listener object, picks the handler method, so these ids and the switch
        // cases must stay in step.
        mCallback104 = new com.zenneto.ui.generated.callback.OnClickListener(this, 4);
        mCallback105 = new com.zenneto.ui.generated.callback.OnClickListener(this, 5);
        mCallback102 = new com.zenneto.ui.generated.callback.OnClickListener(this, 2);
        mCallback103 = new com.zenneto.ui.generated.callback.OnClickListener(this, 3);
        mCallback101 = new com.zenneto.ui.generated.callback.OnClickListener(this, 1);
        // Runs after the listener fields are set, because the rebind it requests is what attaches
        // them. Before this call mDirtyFlags still holds its all-ones initial value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the flags rather than ORing them. 0x2 alone means attach the listeners, and any
        // pending 0x1 from setHandler is dropped because the listeners read the handler at click
        // time anyway.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit counts, including 0x1 from setHandler, even though executeBindings does
        // no view work for it.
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
        // Returns true only for BR.handler; any other id leaves the binding unchanged and returns
        // false.
        if (BR.handler == variableId) {
            setHandler((com.zenneto.ui.activity.SystemPermissionActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.zenneto.ui.activity.SystemPermissionActivity Handler) {
        // The field is written before the flag and the notification, so clicks handled afterwards
        // reach the new handler. A null handler is accepted and makes later clicks do nothing.
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of BR.handler, then schedules executeBindings; with only bit 0x1 set,
        // that pass changes no view.
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock means a setHandler or invalidateAll that
        // runs during this pass sets bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenneto.ui.activity.SystemPermissionActivity handler = mHandler;
        // True only after invalidateAll. Right after construction dirtyFlags is 0x2, 0x2 & 0x2 is
        // nonzero, and all six listeners are attached. A later pass with dirtyFlags 0x1 gives 0x1
        // & 0x2 = 0 and skips this block.
        if ((dirtyFlags & 0x2L) != 0) {

            this.audioSv.setOnClickListener(mCallback104);
            this.cameraSv.setOnClickListener(mCallback101);
            this.locationSv.setOnClickListener(mCallback103);
            this.storageSv.setOnClickListener(mCallback102);
            this.toSystemSettingBottomTv.setOnClickListener(mCallback106);
            this.toSystemSettingTv.setOnClickListener(mCallback105);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.zenneto.ui.activity.SystemPermissionActivity handler = mHandler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;



        // sourceId comes from the listener that fired, as set in executeBindings: 1 cameraSv, 2
        // storageSv, 3 locationSv, 4 audioSv, 5 toSystemSettingTv, 6 toSystemSettingBottomTv.
        switch(sourceId) {
            // Cases 6 and 5 both call onToSystemSettingClick, so the top and bottom system-setting
            // views reach the same method; the clicked view is passed along.
            case 6: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                // handler != null
                if (handlerJavaLangObjectNull) {


                    // handler.onToSystemSettingClick(callbackArg_0)
                    handler.onToSystemSettingClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                // handler != null
                if (handlerJavaLangObjectNull) {


                    // handler.onAudioPermissionClick(callbackArg_0)
                    handler.onAudioPermissionClick(callbackArg_0);
                }
                break;
            }
            case 5: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                // handler != null
                if (handlerJavaLangObjectNull) {


                    // handler.onToSystemSettingClick(callbackArg_0)
                    handler.onToSystemSettingClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                // handler != null
                if (handlerJavaLangObjectNull) {


                    // handler.onStoragePermissionClick(callbackArg_0)
                    handler.onStoragePermissionClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                // handler != null
                if (handlerJavaLangObjectNull) {


                    // handler.onLocationPermissionClick(callbackArg_0)
                    handler.onLocationPermissionClick(callbackArg_0);
                }
                break;
            }
            case 1: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                // handler != null
                if (handlerJavaLangObjectNull) {


                    // handler.onCameraPermissionClick(callbackArg_0)
                    handler.onCameraPermissionClick(callbackArg_0);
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
