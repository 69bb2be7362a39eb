/*
 * Binds the settings screen layout to a SettingActivity handler and wires four privacy-related
 * setting rows to handler methods. The constructor resolves 20 views into the superclass fields,
 * clears binding tags on the bound views, builds four numbered click listeners and requests a full
 * bind; executeBindings attaches the listeners. Each click goes through _internalCallbackOnClick,
 * which reads the current handler and picks the method by the listener's number. The handler is
 * never written into any view, so replacing it needs no view update.
 */
package com.zenneto.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenneto.ui.BR;
import com.zenneto.ui.R;
import com.zenneto.ui.generated.callback.OnClickListener;

public class SettingLayoutBindingImpl extends SettingLayoutBinding implements com.zenneto.ui.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 6 to 19 are views found by id alone. Slots 0 to 5 carry binding tags in the
        // layout: the root, a LinearLayout and the four clickable rows.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.head_ttv, 6);
        sViewsWithIds.put(R.id.ly_modify_personal_info, 7);
        sViewsWithIds.put(R.id.ly_user_account, 8);
        sViewsWithIds.put(R.id.ly_modify_city, 9);
        sViewsWithIds.put(R.id.ly_notify_setting, 10);
        sViewsWithIds.put(R.id.ly_pic_setting, 11);
        sViewsWithIds.put(R.id.noticeSwitchIv, 12);
        sViewsWithIds.put(R.id.ly_clear_cache, 13);
        sViewsWithIds.put(R.id.ly_version_check, 14);
        sViewsWithIds.put(R.id.businessCooperationSv, 15);
        sViewsWithIds.put(R.id.ly_about, 16);
        sViewsWithIds.put(R.id.userServiceLayout, 17);
        sViewsWithIds.put(R.id.privacyLayout, 18);
        sViewsWithIds.put(R.id.exit, 19);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    // listeners
    private final android.view.View.OnClickListener mCallback155;
    private final android.view.View.OnClickListener mCallback153;
    private final android.view.View.OnClickListener mCallback154;
    private final android.view.View.OnClickListener mCallback152;

    public SettingLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 20 must exceed the highest slot, 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private SettingLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Bindings go out in the superclass's parameter order, not slot order; for example, slot
        // 15 becomes businessCooperationSv and slot 19 becomes exit. The 0 means no fields are
        // observed.
        super(bindingComponent, root, 0
            , (com.zenneto.ui.view.SettingView) bindings[15]
            , (android.widget.Button) bindings[19]
            , (com.cloud.coms.themes.ThemeTextView) bindings[6]
            , (com.zenneto.ui.view.SettingView) bindings[16]
            , (com.zenneto.ui.view.SettingView) bindings[13]
            , (com.zenneto.ui.view.SettingView) bindings[9]
            , (com.zenneto.ui.view.SettingView) bindings[7]
            , (com.zenneto.ui.view.SettingView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (com.zenneto.ui.view.SettingView) bindings[8]
            , (com.zenneto.ui.view.SettingView) bindings[14]
            , (android.widget.ImageView) bindings[12]
            , (com.zenneto.ui.view.SettingView) bindings[3]
            , (com.zenneto.ui.view.SettingView) bindings[4]
            , (com.zenneto.ui.view.SettingView) bindings[18]
            , (com.zenneto.ui.view.SettingView) bindings[2]
            , (com.zenneto.ui.view.SettingView) bindings[5]
            , (com.zenneto.ui.view.SettingView) bindings[17]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Only the rows that get click listeners carry binding tags, so only they and the two
        // containers need clearing.
        this.personaInfoPermissionSv.setTag(null);
        this.personalInfoListSv.setTag(null);
        this.privacySettingSv.setTag(null);
        this.thirdPartyAgreeSv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback155 = new OnClickListener(this, 4);
        mCallback153 = new OnClickListener(this, 2);
        mCallback154 = new OnClickListener(this, 3);
        mCallback152 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, which drops the all-ones initial value to the
                // single bit that attaches the listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false, so callers can tell the layout does not declare it.
        if (BR.handler == variableId) {
            setHandler((com.zenneto.ui.activity.SettingActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.zenneto.ui.activity.SettingActivity Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // executeBindings never tests 0x1, so this only schedules a pass that writes nothing.
            mDirtyFlags |= 0x1L;
        }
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenneto.ui.activity.SettingActivity handler = mHandler;
        // Runs only on full invalidation; a handler change alone sets 0x1 and skips this block.
        if ((dirtyFlags & 0x2L) != 0) {

            this.personaInfoPermissionSv.setOnClickListener(mCallback153);
            this.personalInfoListSv.setOnClickListener(mCallback154);
            this.privacySettingSv.setOnClickListener(mCallback152);
            this.thirdPartyAgreeSv.setOnClickListener(mCallback155);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        com.zenneto.ui.activity.SettingActivity handler = mHandler;



        handlerJavaLangObjectNull = (handler) != (null);
        // Without a handler, clicks do nothing.
        if (handlerJavaLangObjectNull) {




            // Example: tapping personalInfoListSv fires mCallback154, which was built with 3, so
            // onPersonalInfoListClick receives the tapped view.
            switch(sourceId) {
                case 1: {
                    handler.onPrivacySettingClick(callbackArg_0);
                    break;
                }
                case 2: {
                    handler.onPersonalInfoPermissionClick(callbackArg_0);
                    break;
                }
                case 3: {
                    handler.onPersonalInfoListClick(callbackArg_0);
                    break;
                }
                case 4: {
                    handler.onThirdPartyAgreeClick(callbackArg_0);
                    break;
                }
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
