/*
 * Connects the eight SettingSwitchView rows of the permission storage screen to a
 * PermissionStorageActivity handler. The constructor locates the views through mapBindings and
 * builds one click listener per row, each with its own id. It then calls invalidateAll so that the
 * first executeBindings pass attaches those listeners. After that, setHandler only swaps mHandler,
 * because each click reads mHandler when it happens and _internalCallbackOnClick turns the
 * listener id into the matching handler method. mDirtyFlags, guarded by synchronizing on this
 * object, is the shared state that says whether a rebind is pending and whether listeners get
 * attached.
 */
package com.zenneto.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.BR;
import com.zenneto.ui.R;
import com.zenneto.ui.generated.callback.OnClickListener;

public class ActivityPermissionStorageBindingImpl extends ActivityPermissionStorageBinding implements OnClickListener.Listener {

    /**
     * This layout has no included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found by resource id, mapped to their slot in the bindings array: head_ttv to slot 9
     * and descriptionTv to slot 10.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The root RelativeLayout is held only so its tag can be cleared in the constructor.
     */
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback107;
    /**
     * The number in each field name does not match its listener id: mCallback107 has id 1 and
     * mCallback114 has id 8.
     */
    private final View.OnClickListener mCallback113;
    private final View.OnClickListener mCallback114;
    private final View.OnClickListener mCallback111;
    private final View.OnClickListener mCallback112;
    private final View.OnClickListener mCallback110;
    private final View.OnClickListener mCallback108;
    private final View.OnClickListener mCallback109;

    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces it with 0x2.
     * Bit 0x1 marks a handler change and bit 0x2 a full invalidation; only 0x2 makes
     * executeBindings attach listeners.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.head_ttv, 9);
        sViewsWithIds.put(R.id.descriptionTv, 10);
    }

    public ActivityPermissionStorageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout yields 11 slots: 0 is the root, 1 to 8 are the switch rows, and 9 and 10 are
        // the two views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityPermissionStorageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's order, not slot order: businessSv comes
        // from slot 8 and postSv from slot 1. Moving one index would swap views or fail a cast, as
        // with the ThemeTextView in slot 9.
        super(bindingComponent, root, 0
                , (com.zenneto.ui.view.SettingSwitchView) bindings[8]
                , (com.zenneto.ui.view.SettingSwitchView) bindings[2]
                , (android.widget.TextView) bindings[10]
                , (com.cloud.coms.themes.ThemeTextView) bindings[9]
                , (com.zenneto.ui.view.SettingSwitchView) bindings[3]
                , (com.zenneto.ui.view.SettingSwitchView) bindings[7]
                , (com.zenneto.ui.view.SettingSwitchView) bindings[6]
                , (com.zenneto.ui.view.SettingSwitchView) bindings[1]
                , (com.zenneto.ui.view.SettingSwitchView) bindings[5]
                , (com.zenneto.ui.view.SettingSwitchView) bindings[4]
        );
        // Clears the tags mapBindings matched on; setRootTag afterwards stores this binding on the
        // root view.
        this.businessSv.setTag(null);
        this.commentSv.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.messageSv.setTag(null);
        this.myCareerSv.setTag(null);
        this.myResumeSv.setTag(null);
        this.postSv.setTag(null);
        this.saveImgSv.setTag(null);
        this.uploadAvatarSv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback107 = new OnClickListener(this, 1);
        // Ids 1 to 8 are the sourceId values that _internalCallbackOnClick switches on, so each id
        // must stay unique and keep its matching case there.
        mCallback113 = new OnClickListener(this, 7);
        mCallback114 = new OnClickListener(this, 8);
        mCallback111 = new OnClickListener(this, 5);
        mCallback112 = new OnClickListener(this, 6);
        mCallback110 = new OnClickListener(this, 4);
        mCallback108 = new OnClickListener(this, 2);
        mCallback109 = new OnClickListener(this, 3);
        // Called after the listeners exist, because the executeBindings pass it schedules is the
        // one that attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 bit is dropped; executeBindings does no
            // work for 0x1 anyway.
            mDirtyFlags = 0x2L;
        }
        // Schedules a later executeBindings pass instead of binding at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, including 0x1 on its own even though that pass changes no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
		// Only BR.handler is accepted: any other id returns false, and a non-null value of the
		// wrong type fails the cast with ClassCastException.
		if (BR.handler == variableId) {
            setHandler((com.zenneto.ui.activity.PermissionStorageActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.zenneto.ui.activity.PermissionStorageActivity Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x1 is never tested in executeBindings. The listeners already attached keep
            // working because they read the new mHandler on each click.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of the @Bindable handler property that it changed.
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field exists to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock, so a change arriving mid-pass sets fresh bits and
        // triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenneto.ui.activity.PermissionStorageActivity handler = mHandler;
        // Example: after construction the flags are 0x2, so 0x2 & 0x2 is nonzero and all eight
        // listeners are attached. After only setHandler the flags are 0x1, so 0x1 & 0x2 is 0 and
        // no view changes.
        if ((dirtyFlags & 0x2L) != 0) {
            this.businessSv.setOnClickListener(mCallback114);
            this.commentSv.setOnClickListener(mCallback108);
            this.messageSv.setOnClickListener(mCallback109);
            this.myCareerSv.setOnClickListener(mCallback113);
            this.myResumeSv.setOnClickListener(mCallback112);
            this.postSv.setOnClickListener(mCallback107);
            this.saveImgSv.setOnClickListener(mCallback111);
            this.uploadAvatarSv.setOnClickListener(mCallback110);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        com.zenneto.ui.activity.PermissionStorageActivity handler = mHandler;

        // mHandler is read once into a local so the null check and the call use the same object
        // even if setHandler runs in between. With no handler, the click is ignored.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {

            // Ids map as 1 postSv to onPostClick, 2 commentSv to onCommentClick, 3 messageSv to
            // onMessageClick, 4 uploadAvatarSv to onUploadAvatar, 5 saveImgSv to onSaveImage, 6
            // myResumeSv to onMyResume, 7 myCareerSv to onMyCareer and 8 businessSv to onBusiness;
            // an id with no case does nothing.
            switch(sourceId) {
                case 1: {
                    handler.onPostClick(callbackArg_0);
                    break;
                }
                case 7: {
                    handler.onMyCareer(callbackArg_0);
                    break;
                }
                case 8: {
                    handler.onBusiness(callbackArg_0);
                    break;
                }
                case 5: {
                    handler.onSaveImage(callbackArg_0);
                    break;
                }
                case 6: {
                    handler.onMyResume(callbackArg_0);
                    break;
                }
                case 4: {
                    handler.onUploadAvatar(callbackArg_0);
                    break;
                }
                case 2: {
                    handler.onCommentClick(callbackArg_0);
                    break;
                }
                case 3: {
                    handler.onMessageClick(callbackArg_0);
                    break;
                }
            }
        }
    }
}
