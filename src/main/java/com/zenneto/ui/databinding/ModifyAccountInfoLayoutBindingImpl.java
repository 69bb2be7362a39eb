/*
 * Concrete binding for modify_account_info_layout. One pass of mapBindings over 9 slots, the root
 * plus eight views with ids, fills the parent's fields. A one-bit dirty flag records whether a
 * rebind is pending. There are no variables, includes or observed fields, so executeBindings only
 * clears that flag, and the flag matters only for hasPendingBindings and for the rebind that
 * invalidateAll schedules.
 */
package com.zenneto.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenneto.ui.R;

public class ModifyAccountInfoLayoutBindingImpl extends ModifyAccountInfoLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no include tags, so there is no include table.
        sIncludes = null;
        // Each id's number is its index in the bindings array; for example R.id.QQSettingView maps
        // to 7, and bindings[7] becomes the first constructor argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.head_ttv, 1);
        sViewsWithIds.put(R.id.topTipLl, 2);
        sViewsWithIds.put(R.id.ly_user_pwd, 3);
        sViewsWithIds.put(R.id.ly_bind_phone, 4);
        sViewsWithIds.put(R.id.ly_bind_account, 5);
        sViewsWithIds.put(R.id.wechatSettingView, 6);
        sViewsWithIds.put(R.id.QQSettingView, 7);
        sViewsWithIds.put(R.id.bind_account_tip, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ModifyAccountInfoLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: slot 0 is the root RelativeLayout and slots 1 to 8 are the ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ModifyAccountInfoLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, so the base class never calls onFieldChange with a field of its own.
        super(bindingComponent, root, 0
            , (com.zenneto.ui.view.SettingView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.cloud.coms.themes.ThemeTextView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (com.zenneto.ui.view.SettingView) bindings[4]
            , (com.zenneto.ui.view.SettingView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (com.zenneto.ui.view.SettingView) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root view's tag once its slot is resolved.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; it is set on every invalidation and cleared by
                // executeBindings.
                mDirtyFlags = 0x1L;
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
        // No variables exist, so nothing is stored, and the method returns true whatever the id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change ever calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, because no view here takes a bound value.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
