/*
 * Concrete binding for the album preview layout that finds the root and four views with ids in one
 * mapBindings pass and hands them to the superclass. It observes no fields, accepts no variables
 * and has no includes. Its single dirty bit therefore only records that an invalidation is
 * pending, and executing bindings just clears it.
 */
package com.zenneto.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityAlbumPreviewPicBindingImpl extends ActivityAlbumPreviewPicBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No include tags in this layout, so mapBindings gets no include table.
        sIncludes = null;
        // View ids map to slots 1 through 4; the constructor casts read from those same indexes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zenneto.ui.R.id.head_ttv, 1);
        sViewsWithIds.put(com.zenneto.ui.R.id.viewpager, 2);
        sViewsWithIds.put(com.zenneto.ui.R.id.doneTv, 3);
        sViewsWithIds.put(com.zenneto.ui.R.id.selectedNumTv, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityAlbumPreviewPicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at index 0 plus the four views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityAlbumPreviewPicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed, which is why onFieldChange simply returns
        // false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (com.cloud.coms.themes.ThemeTextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (com.zenneto.ui.view.MyViewPager) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's layout tag; setRootTag then stores this binding on the root for later
        // lookups.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only dirty bit this binding uses.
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
        // Reports success for any variableId and stores nothing, since there are no variable
        // fields.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole execution; no view properties are set from
            // expressions.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
