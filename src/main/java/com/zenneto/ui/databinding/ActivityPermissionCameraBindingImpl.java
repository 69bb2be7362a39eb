/*
 * Implements the camera permission binding by routing each of the eight switch rows to a click
 * method on the PermissionCameraActivity handler. The constructor maps the inflated tree into an
 * 11-slot array, hands the slots to the base class, creates one OnClickListener per row with a
 * source id from 1 to 8, and then calls invalidateAll. That call schedules executeBindings, which
 * attaches the listeners only while the 0x2 flag is set. On a click, _internalCallbackOnClick
 * reads the current handler and dispatches by source id, so a later handler change needs no
 * listener rebinding. All access to mDirtyFlags is guarded by synchronized(this).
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

public class ActivityPermissionCameraBindingImpl extends ActivityPermissionCameraBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // head_ttv and descriptionTv take the fixed slots 9 and 10 because they are only looked up
        // by id and get no listener; slots 0 to 8 hold the root and the eight switch rows.
        sViewsWithIds.put(R.id.head_ttv, 9);
        sViewsWithIds.put(R.id.descriptionTv, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback159;
    private final View.OnClickListener mCallback157;
    private final View.OnClickListener mCallback158;
    private final View.OnClickListener mCallback156;
    private final View.OnClickListener mCallback162;
    private final View.OnClickListener mCallback163;
    private final View.OnClickListener mCallback160;
    private final View.OnClickListener mCallback161;

    public ActivityPermissionCameraBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the slot count: the root at 0, the switches at 1 to 8 and the two id-only views at
        // 9 and 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityPermissionCameraBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: businessSv comes from slot 8 and postSv from
        // slot 1, for example. Each cast must match the view actually found at that slot, or the
        // constructor throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.zenneto.ui.view.SettingSwitchView) bindings[8]
            , (com.zenneto.ui.view.SettingSwitchView) bindings[2]
            , (TextView) bindings[10]
            , (com.cloud.coms.themes.ThemeTextView) bindings[9]
            , (com.zenneto.ui.view.SettingSwitchView) bindings[3]
            , (com.zenneto.ui.view.SettingSwitchView) bindings[7]
            , (com.zenneto.ui.view.SettingSwitchView) bindings[6]
            , (com.zenneto.ui.view.SettingSwitchView) bindings[1]
            , (com.zenneto.ui.view.SettingSwitchView) bindings[4]
            , (com.zenneto.ui.view.SettingSwitchView) bindings[5]
            );
        // Clears the tags that mapping used to locate the bound views; setRootTag then ties the
        // root view to this binding.
        this.businessSv.setTag(null);
        this.commentSv.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.messageSv.setTag(null);
        this.myCareerSv.setTag(null);
        this.myResumeSv.setTag(null);
        this.postSv.setTag(null);
        this.scanSv.setTag(null);
        this.uploadAvatarSv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback159 = new OnClickListener(this, 4);
        mCallback157 = new OnClickListener(this, 2);
        mCallback158 = new OnClickListener(this, 3);
        mCallback156 = new OnClickListener(this, 1);
        mCallback162 = new OnClickListener(this, 7);
        mCallback163 = new OnClickListener(this, 8);
        mCallback160 = new OnClickListener(this, 5);
        mCallback161 = new OnClickListener(this, 6);
        // This must come after the listeners are created, because the pass it schedules attaches
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so a pending handler bit is dropped and only
                // the full-rebind bit 0x2 remains.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.handler is accepted and every other id returns false; a variable of the wrong
        // type fails the cast with ClassCastException.
        if (BR.handler == variableId) {
            setHandler((com.zenneto.ui.activity.PermissionCameraActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable com.zenneto.ui.activity.PermissionCameraActivity Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Sets only bit 0x1. executeBindings does nothing for that bit alone, because the
            // listeners read mHandler when a click happens rather than when binding runs.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the @Bindable handler property before the rebind is scheduled.
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock, so a setHandler that arrives during
            // this pass sets a fresh bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenneto.ui.activity.PermissionCameraActivity handler = mHandler;
        // Trace: invalidateAll leaves 0x2, so 0x2 & 0x2 != 0 and all eight listeners are attached;
        // a later setHandler leaves 0x1, and 0x1 & 0x2 == 0 skips this block.
        if ((dirtyFlags & 0x2L) != 0) {

            this.businessSv.setOnClickListener(mCallback163);
            this.commentSv.setOnClickListener(mCallback157);
            this.messageSv.setOnClickListener(mCallback158);
            this.myCareerSv.setOnClickListener(mCallback162);
            this.myResumeSv.setOnClickListener(mCallback161);
            this.postSv.setOnClickListener(mCallback156);
            this.scanSv.setOnClickListener(mCallback159);
            this.uploadAvatarSv.setOnClickListener(mCallback160);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.zenneto.ui.activity.PermissionCameraActivity handler = mHandler;
        boolean handlerJavaLangObjectNull = false;
        // Each case calls the handler method for the row that owns that source id; for example, id
        // 5 from uploadAvatarSv calls onUploadAvatar. A null handler turns the click into a no-op,
        // and an unknown id has no effect.
        switch(sourceId) {
            case 1: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {



                    handler.onPostClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {



                    handler.onCommentClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {



                    handler.onMessageClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {



                    handler.onScanClick(callbackArg_0);
                }
                break;
            }
            case 5: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {



                    handler.onUploadAvatar(callbackArg_0);
                }
                break;
            }
            case 6: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {



                    handler.onMyResume(callbackArg_0);
                }
                break;
            }
            case 7: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {



                    handler.onMyCareer(callbackArg_0);
                }
                break;
            }
            case 8: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {



                    handler.onBusiness(callbackArg_0);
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
