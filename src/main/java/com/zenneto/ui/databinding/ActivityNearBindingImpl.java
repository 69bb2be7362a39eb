/*
 * Holds typed references to the twelve views of a layout that has no data variables. The static id
 * table maps view ids to slots in the array that mapBindings fills, and the private constructor
 * passes those slots to the superclass. The dirty-flag methods only track whether a rebind is
 * owed, and executeBindings has nothing to apply beyond clearing that flag.
 */
package com.zenneto.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenneto.ui.R;

public class ActivityNearBindingImpl extends ActivityNearBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id maps to its slot in the bindings array. Slot 0 is the root RelativeLayout, which
        // has no entry here, so slots 0 to 11 need an array of 12.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.head_ttv, 1);
        sViewsWithIds.put(R.id.nearPostTv, 2);
        sViewsWithIds.put(R.id.left_tab_bottom_btn, 3);
        sViewsWithIds.put(R.id.nearPersonRl, 4);
        sViewsWithIds.put(R.id.nearPersonTv, 5);
        sViewsWithIds.put(R.id.nearPersonIv, 6);
        sViewsWithIds.put(R.id.right_tab_bottom_btn, 7);
        sViewsWithIds.put(R.id.nearShopRl, 8);
        sViewsWithIds.put(R.id.nearShopTv, 9);
        sViewsWithIds.put(R.id.nearShopBottom, 10);
        sViewsWithIds.put(R.id.contentFl, 11);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityNearBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 12 must stay one above the highest slot in sViewsWithIds, or the casts in the
        // private constructor index past the end of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityNearBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields, none here. Slots go in the superclass's
        // parameter order, not slot order, so a changed layout means checking both lists.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[11]
            , (com.cloud.coms.themes.ThemeTextView) bindings[1]
            , (android.view.View) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[10]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[7]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clearing the root's tag and then calling setRootTag stores this binding on the root
        // view, where the framework can find it again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Instance field initializers run right after the super call, so mDirtyFlags
                // already has every bit set by now. This narrows it to 0x1, a bit with no variable
                // behind it that only records that a pass is owed.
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
        // Returns true for every id without storing anything, because the layout declares no
        // variables to set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no bindings to apply, the pass only zeroes the flags, so hasPendingBindings
            // stays false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
