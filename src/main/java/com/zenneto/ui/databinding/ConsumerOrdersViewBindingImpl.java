/*
 * Concrete binding for the consumer orders screen. It only captures views and binds no data.
 * mapBindings fills five slots: the tagged root RelativeLayout at 0, and four views found by id at
 * 1 to 4, which go to the parent. No variables or observed fields exist, so each rebind just
 * clears the single dirty bit that invalidateAll sets.
 */
package com.zenneto.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.R;

public class ConsumerOrdersViewBindingImpl extends ConsumerOrdersViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers follow the order the ids are put here, and the constructor reads the same
        // numbers. Changing one side without the other hands the wrong view to a cast.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.head_ttv, 1);
        sViewsWithIds.put(R.id.consumer_order_mi, 2);
        sViewsWithIds.put(R.id.tab_split_v, 3);
        sViewsWithIds.put(R.id.consumer_order_vp, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootRl;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ConsumerOrdersViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ConsumerOrdersViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are reordered to match the parent's parameter order: indicator 2, pager 4,
        // title 1, split view 3.
        super(bindingComponent, root, 0
            , (com.cloud.coms.magicindicator.MagicIndicator) bindings[2]
            , (com.cloud.coms.sview.ViewPagerSkip) bindings[4]
            , (com.cloud.coms.themes.ThemeTextView) bindings[1]
            , (android.view.View) bindings[3]
            );
        this.rootRl = (android.widget.RelativeLayout) bindings[0];
        // The root's tag served only to locate it during mapping, so it is cleared afterwards.
        this.rootRl.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit used, and the next executeBindings clears it.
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
        // No variables are declared. Nothing is stored, and the call reports true for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no bound values. Zeroing the flags makes hasPendingBindings return false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
