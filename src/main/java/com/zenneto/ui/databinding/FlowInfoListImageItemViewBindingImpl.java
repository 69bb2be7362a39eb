/*
 * Builds the concrete binding for the flow item layout. Each child view is found by resource id
 * and placed in slots 1 to 6, and the root LinearLayout, at slot 0, is kept in a private field.
 * With no variables and no observed fields, the dirty flags use one bit: invalidateAll sets it and
 * executeBindings clears it without touching any view, so a rebind does no work.
 */
package com.zenneto.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.R;

public class FlowInfoListImageItemViewBindingImpl extends FlowInfoListImageItemViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers must match the casts in the private constructor. There are 7 slots in all,
        // counting the root at 0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container_rl, 1);
        sViewsWithIds.put(R.id.flow_info_image_iv, 2);
        sViewsWithIds.put(R.id.video_tag_iv, 3);
        sViewsWithIds.put(R.id.video_info_ll, 4);
        sViewsWithIds.put(R.id.video_info_iv, 5);
        sViewsWithIds.put(R.id.image_split_line_v, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FlowInfoListImageItemViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FlowInfoListImageItemViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[2]
            , (android.view.View) bindings[6]
            , (com.cloud.coms.icons.IconView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[3]
            );
        // The root is found by its tag, which is cleared once the lookup is done; setRootTag then
        // lets DataBindingUtil.getBinding(root) return this binding.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The binding declares no variables, so nothing is stored, and the result is true for any
        // id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag, so hasPendingBindings returns false after the first pass.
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
