/*
 * Implements ActivityVideoTrimBinding by locating fourteen views in the inflated tree once,
 * passing thirteen of them to the base class and keeping the root RelativeLayout for itself. It
 * has no variables and observes no fields, so its rebinding cycle only sets and clears dirty bit
 * 0x1. The constructor sets the bit through invalidateAll, and executeBindings clears it.
 */
package com.zenneto.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.R;

public class ActivityVideoTrimBindingImpl extends ActivityVideoTrimBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Gives every non-root view a slot from 1 to 13; slot 0 stays reserved for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.head_ttv, 1);
        sViewsWithIds.put(R.id.previewRl, 2);
        sViewsWithIds.put(R.id.preview, 3);
        sViewsWithIds.put(R.id.frameIv, 4);
        sViewsWithIds.put(R.id.durationTv, 5);
        sViewsWithIds.put(R.id.videoFrameLl, 6);
        sViewsWithIds.put(R.id.leftCover, 7);
        sViewsWithIds.put(R.id.rightCover, 8);
        sViewsWithIds.put(R.id.playSk, 9);
        sViewsWithIds.put(R.id.borderRl, 10);
        sViewsWithIds.put(R.id.border, 11);
        sViewsWithIds.put(R.id.handlerLeft, 12);
        sViewsWithIds.put(R.id.handlerRight, 13);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityVideoTrimBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is one more than the largest slot, 13, which belongs to handlerRight.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityVideoTrimBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast back to the type its base field expects; if the view at one of these
        // ids had a different type, this would fail with a ClassCastException.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[11]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[13]
            , (com.cloud.coms.themes.ThemeTextView) bindings[1]
            , (android.view.View) bindings[7]
            , (android.widget.SeekBar) bindings[9]
            , (android.widget.VideoView) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.view.View) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            );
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts any variable id and stores nothing, because this binding has no variables.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the entire pass; nothing is written to the views.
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
