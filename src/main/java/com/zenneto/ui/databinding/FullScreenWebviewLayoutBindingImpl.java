/*
 * Concrete binding for the full-screen web view layout. It maps 10 view slots, clears the tags of
 * the two outer FrameLayouts and registers itself on the root. It has no variables or expressions,
 * so the dirty-flag cycle (invalidateAll sets a bit, executeBindings clears it) never touches a
 * view. After the first binding pass, hasPendingBindings returns false until invalidateAll is
 * called again.
 */
package com.zenneto.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.R;

public class FullScreenWebviewLayoutBindingImpl extends FullScreenWebviewLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 9 are found by view id. Slots 0 and 1 are the two FrameLayouts whose tags the
        // constructor clears.
        sViewsWithIds.put(R.id.webview_layout, 2);
        sViewsWithIds.put(R.id.padding, 3);
        sViewsWithIds.put(R.id.progressBar, 4);
        sViewsWithIds.put(R.id.bundle_ver, 5);
        sViewsWithIds.put(R.id.webview, 6);
        sViewsWithIds.put(R.id.x5Webview, 7);
        sViewsWithIds.put(R.id.head_ttv, 8);
        sViewsWithIds.put(R.id.customerServiceIv, 9);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    public FullScreenWebviewLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots cover indexes 0 through 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FullScreenWebviewLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's field order, which is why the slot numbers
        // are out of sequence.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (com.cloud.coms.themes.ThemeTextView) bindings[8]
            , (android.view.View) bindings[3]
            , (android.widget.ProgressBar) bindings[4]
            , (com.zenneto.ui.view.CustomWebView) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (com.tencent.smtt.sdk.WebView) bindings[7]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this binding uses.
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

    /**
     * Returns true for any id and stores nothing, since this binding holds no variables.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to write to the views, so a pass only clears the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
