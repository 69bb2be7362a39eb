/*
 * Binds the community-creation layout to a handler activity. The constructor maps fifteen views
 * into an array, passes thirteen of them to the superclass fields and keeps the root LinearLayout
 * and an IconView locally. Three click listeners carry source ids 1, 2 and 3, and each one calls
 * _internalCallbackOnClick, which forwards to the handler as it stands at click time. A bit mask
 * tracks pending work: invalidateAll sets 0x2 and setHandler sets 0x1. executeBindings takes and
 * clears the mask under the instance lock, and attaches the listeners only when 0x2 was set, so
 * construction has to end with invalidateAll.
 */
package com.zenneto.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenneto.ui.BR;
import com.zenneto.ui.R;

/**
 * Implements the callback Listener so each numbered OnClickListener can call back into this
 * instance with its source id.
 */
public class ActivityCreateCommunityBindingImpl extends ActivityCreateCommunityBinding implements com.zenneto.ui.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts are declared, so mapBindings resolves nothing through includes.
        sIncludes = null;
        // Maps layout view ids to slots 4 through 14 of the bindings array. Slots 0 to 3 are not
        // listed here, so they are located by tag, which is why the constructor clears their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.headTtv, 4);
        sViewsWithIds.put(R.id.editSv, 5);
        sViewsWithIds.put(R.id.avatarLl, 6);
        sViewsWithIds.put(R.id.cameraIv, 7);
        sViewsWithIds.put(R.id.nameEt, 8);
        sViewsWithIds.put(R.id.divider, 9);
        sViewsWithIds.put(R.id.descTv, 10);
        sViewsWithIds.put(R.id.descEt, 11);
        sViewsWithIds.put(R.id.numTv, 12);
        sViewsWithIds.put(R.id.locationSv, 13);
        sViewsWithIds.put(R.id.typeSv, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.cloud.coms.icons.IconView mboundView2;
    // listeners
    private final android.view.View.OnClickListener mCallback85;
    /**
     * mCallback83, mCallback84 and mCallback85 carry source ids 1, 2 and 3. The id, not the number
     * in the field name, decides which case runs in _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback83;
    private final android.view.View.OnClickListener mCallback84;

    /**
     * mapBindings walks root and fills 15 slots, one per index used below, with index 0 being the
     * root LinearLayout.
     */
    public ActivityCreateCommunityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityCreateCommunityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because nothing is observed. Each cast fixes which
        // slot feeds which superclass field, for example slot 3 becomes submitBtn and slot 1
        // becomes avatarIv, so a slot holding another view class throws ClassCastException here.
        super(bindingComponent, root, 0
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.EditText) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[9]
            , (android.widget.ScrollView) bindings[5]
            , (com.cloud.coms.themes.ThemeTextView) bindings[4]
            , (com.zenneto.ui.view.SettingView) bindings[13]
            , (android.widget.EditText) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.Button) bindings[3]
            , (com.zenneto.ui.view.SettingView) bindings[14]
            );
        // Clears the tag by which this view was found during mapping; the same is done for slots
        // 0, 2 and 3 below.
        this.avatarIv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.cloud.coms.icons.IconView) bindings[2];
        this.mboundView2.setTag(null);
        this.submitBtn.setTag(null);
        // Stores this binding on the root view so later binding lookups from that view return this
        // instance.
        setRootTag(root);
        // listeners
        mCallback85 = new com.zenneto.ui.generated.callback.OnClickListener(this, 3);
        mCallback83 = new com.zenneto.ui.generated.callback.OnClickListener(this, 1);
        mCallback84 = new com.zenneto.ui.generated.callback.OnClickListener(this, 2);
        // Sets the mask to 0x2 and schedules a rebind so executeBindings attaches the three
        // listeners; without it, no view would get a click listener.
        invalidateAll();
    }

    /**
     * Overwrites the mask with 0x2 instead of ORing, which drops a pending 0x1 handler bit.
     * Nothing is lost, because executeBindings does no work for 0x1 alone.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, from construction or a setHandler call until executeBindings
     * clears the mask.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Handles only BR.handler; any other id returns false and changes nothing. A null value passes
     * the cast, while a value that is not a CreateCommunityActivity throws ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.handler == variableId) {
            setHandler((com.zenneto.ui.activity.CreateCommunityActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the handler before marking bit 0x1, notifying BR.handler observers and scheduling a
     * rebind. Because clicks read mHandler when they happen, a new handler takes effect even
     * before that rebind runs.
     */
    public void setHandler(@Nullable com.zenneto.ui.activity.CreateCommunityActivity Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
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
        // Copies and zeroes the mask inside the lock, so a bit set during this pass waits for the
        // next one. Example: right after construction the mask is 0x2 and the listeners are
        // attached; after a later setHandler alone it is 0x1, the 0x2 test fails and nothing is
        // rebound.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenneto.ui.activity.CreateCommunityActivity handler = mHandler;
        if ((dirtyFlags & 0x2L) != 0) {

            this.avatarIv.setOnClickListener(mCallback83);
            this.mboundView2.setOnClickListener(mCallback84);
            this.submitBtn.setOnClickListener(mCallback85);
        }
    }

    /**
     * Reads mHandler once into a local and dispatches on the source id, and a click with no
     * handler set is ignored. Ids 1 (avatar image) and 2 (icon view) both call
     * onChangeAvatarClick, id 3 calls onSubmitClick, and any other id does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler
        com.zenneto.ui.activity.CreateCommunityActivity handler = mHandler;
        boolean handlerJavaLangObjectNull = false;
        // handler != null
        boolean handlerJavaLangObjectNull1 = false;



        switch(sourceId) {
            case 3: {
                // handler != null
                handlerJavaLangObjectNull1 = (handler) != (null);
                if (handlerJavaLangObjectNull1) {
                    handler.onSubmitClick(callbackArg_0);
                }
                break;
            }
            case 1: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.onChangeAvatarClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // handler != null
                handlerJavaLangObjectNull1 = (handler) != (null);
                if (handlerJavaLangObjectNull1) {
                    handler.onChangeAvatarClick(callbackArg_0);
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
