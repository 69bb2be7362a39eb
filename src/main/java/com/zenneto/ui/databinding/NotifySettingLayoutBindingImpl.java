/*
 * Builds the concrete binding for R.layout.notify_setting_layout: mapBindings fills nine slots,
 * and the constructor passes slots 2 to 8 to the base class and keeps slots 0 and 1 privately.
 * There are no variables or observable fields, so a binding pass only clears the dirty flags.
 */
package com.zenneto.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenneto.ui.R;

public class NotifySettingLayoutBindingImpl extends NotifySettingLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 to 8 come from these ids. Slots 0 and 1, the root RelativeLayout and a
        // LinearLayout, are found by binding tags, giving the 9 slots asked of mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.head_ttv, 2);
        sViewsWithIds.put(R.id.mainSwitch, 3);
        sViewsWithIds.put(R.id.comment, 4);
        sViewsWithIds.put(R.id.mention, 5);
        sViewsWithIds.put(R.id.message, 6);
        sViewsWithIds.put(R.id.fans, 7);
        sViewsWithIds.put(R.id.news, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public NotifySettingLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private NotifySettingLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: comment is the first base argument and R.id.comment maps to 4, so bindings[4]
        // goes first; the order follows the base parameters, not the slots.
        super(bindingComponent, root, 0
            , (com.zenneto.ui.view.SettingSwitchView) bindings[4]
            , (com.zenneto.ui.view.SettingSwitchView) bindings[7]
            , (com.cloud.coms.themes.ThemeTextView) bindings[2]
            , (com.zenneto.ui.view.SettingSwitchView) bindings[3]
            , (com.zenneto.ui.view.SettingSwitchView) bindings[5]
            , (com.zenneto.ui.view.SettingSwitchView) bindings[6]
            , (com.zenneto.ui.view.SettingSwitchView) bindings[8]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The tag lookup is done, so the binding tags are cleared; setRootTag then links the root
        // to this binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
        // No variable is stored; every id is answered with true.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // This only clears the flags, ending the pending state set by invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
