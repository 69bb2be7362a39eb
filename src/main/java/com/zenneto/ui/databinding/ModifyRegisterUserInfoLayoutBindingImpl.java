/*
 * Fills the register-user-info binding with its views and sends clicks on the resident-site
 * setting view to the ModifyRegisterUserInfoActivity handler. mapBindings gathers 19 view slots,
 * and the private constructor passes them on in the superclass's parameter order before creating
 * the one click callback and calling invalidateAll. Dirty bits in mDirtyFlags, read and cleared
 * under this object's lock, drive executeBindings. Bit 0x2 re-attaches the click listener, while
 * 0x1 only records that the handler changed. The click callback reads mHandler when the view is
 * clicked, so swapping handlers takes effect without rebinding.
 */
package com.zenneto.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenneto.ui.BR;
import com.zenneto.ui.R;

public class ModifyRegisterUserInfoLayoutBindingImpl extends ModifyRegisterUserInfoLayoutBinding implements com.zenneto.ui.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 18 are found by id. Slot 0 is the root and slot 1 is the resident-site
        // setting view; both come from the views tagged for binding rather than from this table.
        sViewsWithIds.put(R.id.head_ttv, 2);
        sViewsWithIds.put(R.id.perfect_info_pic, 3);
        sViewsWithIds.put(R.id.ly_modify_avatar, 4);
        sViewsWithIds.put(R.id.avatar, 5);
        sViewsWithIds.put(R.id.avatarGoIconIv, 6);
        sViewsWithIds.put(R.id.ly_modify_username, 7);
        sViewsWithIds.put(R.id.ly_show_pwd, 8);
        sViewsWithIds.put(R.id.ly_modify_sex, 9);
        sViewsWithIds.put(R.id.birth_title, 10);
        sViewsWithIds.put(R.id.ly_birth_day, 11);
        sViewsWithIds.put(R.id.birth_day_text, 12);
        sViewsWithIds.put(R.id.ly_birth_type, 13);
        sViewsWithIds.put(R.id.birth_type_text, 14);
        sViewsWithIds.put(R.id.ly_life_state, 15);
        sViewsWithIds.put(R.id.residentSiteLl, 16);
        sViewsWithIds.put(R.id.residentSiteTipTv, 17);
        sViewsWithIds.put(R.id.nextStepTv, 18);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback127;

    public ModifyRegisterUserInfoLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 covers indices 0 through 18, where 18 is the slot for nextStepTv.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ModifyRegisterUserInfoLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments pair with the superclass parameters by position, so bindings[15]
        // (ly_life_state) goes to lyLifeState and bindings[18] (nextStepTv) goes to nextStepTv.
        // Five arguments are SettingView, so a misordered pair would still compile.
        super(bindingComponent, root, 0
            , (com.zenneto.imageloader.SimpleImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (com.cloud.coms.themes.ThemeTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[13]
            , (com.zenneto.ui.view.SettingView) bindings[15]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.zenneto.ui.view.SettingView) bindings[9]
            , (com.zenneto.ui.view.SettingView) bindings[7]
            , (com.zenneto.ui.view.SettingView) bindings[8]
            , (android.widget.TextView) bindings[18]
            , (com.zenneto.imageloader.SimpleImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[16]
            , (com.zenneto.ui.view.SettingView) bindings[1]
            , (android.widget.TextView) bindings[17]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tags that mapping has just read, then setRootTag ties this binding to root.
        this.mboundView0.setTag(null);
        this.residentSiteSettingView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback127 = new com.zenneto.ui.generated.callback.OnClickListener(this, 1);
        // Called last so the fields and callback are ready. It swaps the all-ones start value of
        // mDirtyFlags for 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 requests the full pass. Writing it outright drops a pending 0x1, which
                // executeBindings would not act on anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true only for BR.handler. A value that is not a ModifyRegisterUserInfoActivity
        // makes the cast throw ClassCastException, while null passes through as a cleared handler.
        if (BR.handler == variableId) {
            setHandler((com.zenneto.ui.activity.ModifyRegisterUserInfoActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.zenneto.ui.activity.ModifyRegisterUserInfoActivity Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x1 records the change, though executeBindings only checks 0x2.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        // Observers of BR.handler are told first, then a rebind is scheduled.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered (the local field count passed
        // up is 0).
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen together under the lock, so bits set during this pass
            // survive for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenneto.ui.activity.ModifyRegisterUserInfoActivity handler = mHandler;
        // Example: the first pass sees 0x2 and sets the listener. A later pass caused only by
        // setHandler sees 0x1, where 0x1 & 0x2 is 0, so nothing is redone.
        if ((dirtyFlags & 0x2L) != 0) {

            this.residentSiteSettingView.setOnClickListener(mCallback127);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // handler
        com.zenneto.ui.activity.ModifyRegisterUserInfoActivity handler = mHandler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;



        // With no handler set the click does nothing; otherwise the clicked view goes to
        // setResidentSiteOnClick.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {




            handler.setResidentSiteOnClick(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}
