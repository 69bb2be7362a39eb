/*
 * Connects the info box layout's root and seven id'd views to fields, with no variables to bind.
 * mapBindings fills an eight-entry array from the id table, and the private constructor casts each
 * entry. A dirty flag guarded by the instance lock tells hasPendingBindings whether invalidateAll
 * has requested a pass that executeBindings has not yet run.
 */
package com.zenneto.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenneto.ui.R;

public class InfoBoxViewBindingImpl extends InfoBoxViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 7 follow the table and slot 0 is the RelativeLayout root, hence eight
        // entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.infoBoxHtvl, 1);
        sViewsWithIds.put(R.id.x_refresh_srfl, 2);
        sViewsWithIds.put(R.id.infoListMi, 3);
        sViewsWithIds.put(R.id.tabSplitV, 4);
        sViewsWithIds.put(R.id.infoListVp, 5);
        sViewsWithIds.put(R.id.dynamicTipLl, 6);
        sViewsWithIds.put(R.id.dynamicTipIv, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public InfoBoxViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private InfoBoxViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order. For example, slot 7 (dynamicTipIv) comes
        // first as the ImageView, and slot 2 (x_refresh_srfl) comes last as the
        // SmartRefreshLayout.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (com.cloud.coms.sview.ParallaxTabsView) bindings[1]
            , (com.cloud.coms.magicindicator.MagicIndicator) bindings[3]
            , (com.cloud.coms.sview.ViewPagerSkip) bindings[5]
            , (android.view.View) bindings[4]
            , (com.cloud.coms.refresh.SmartRefreshLayout) bindings[2]
            );
        // The root has no parent field, so it is held here. Clearing its tag and then calling
        // setRootTag leaves the binding reachable from the root.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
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
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for every variableId and value, including null.
        boolean variableSet = true;
            return variableSet;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
