/*
 * Locates the share popup's views in an inflated tree, hands them to the typed base class, and
 * tracks whether a rebind is pending. The public constructor first maps the tree into an array.
 * The private constructor then wires the fields, tags the root and marks the binding dirty. The
 * layout declares no variables and no observed fields, so a rebind only clears the dirty flag.
 * Even so, the library's scheduling and hasPendingBindings still work as they do for any other
 * binding.
 */
package com.zenneto.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Concrete binding for share_popup_menu.
 */
public class SharePopupMenuBindingImpl extends SharePopupMenuBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is always the root, and
        // slots 1 to 8 match the casts in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zenneto.ui.R.id.cancelTv, 1);
        sViewsWithIds.put(com.zenneto.ui.R.id.ly_qq, 2);
        sViewsWithIds.put(com.zenneto.ui.R.id.ly_qzone, 3);
        sViewsWithIds.put(com.zenneto.ui.R.id.ly_share, 4);
        sViewsWithIds.put(com.zenneto.ui.R.id.ly_shortmessage, 5);
        sViewsWithIds.put(com.zenneto.ui.R.id.ly_wechat, 6);
        sViewsWithIds.put(com.zenneto.ui.R.id.ly_wechatmoments, 7);
        sViewsWithIds.put(com.zenneto.ui.R.id.ly_weibo, 8);
    }

    public SharePopupMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 9 is the root slot plus the eight ids in the table; the count and the table
        // must change together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private SharePopupMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root in slot 0 becomes lyPop, so lyPop is the tree's top view rather than a child.
        // The local field count is 0 because nothing is observed.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            );
        // Clears the marker tag that mapBindings used to recognise the root. setRootTag then
        // stores this binding on the root view, so the library can find the binding from the view.
        this.lyPop.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 1 and schedules a rebind. The
        // field initializer has already run by the time this constructor body executes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one bit is needed, because there are no variables whose changes must be
                // told apart.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so every id is reported as accepted and the value is ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this is never asked to trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to apply to the views, so running the bindings just marks them
            // clean, and hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
