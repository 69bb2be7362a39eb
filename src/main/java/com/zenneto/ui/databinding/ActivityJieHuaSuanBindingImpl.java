/*
 * Concrete binding for the web page layout. It maps ten views into an array, passes eight of them
 * to the parent, and keeps the root and the frame container privately. The layout has no variables
 * or expressions, so the dirty flag only tracks whether a pass is pending. invalidateAll sets the
 * flag, and executeBindings clears it.
 */
package com.zenneto.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.R;

public class ActivityJieHuaSuanBindingImpl extends ActivityJieHuaSuanBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots 2 to 9. The root at slot 0 and the frame at slot 1 are filled by
        // mapBindings without an id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.head_ttv, 2);
        sViewsWithIds.put(R.id.webview_layout, 3);
        sViewsWithIds.put(R.id.progressBar, 4);
        sViewsWithIds.put(R.id.bundle_ver, 5);
        sViewsWithIds.put(R.id.webview, 6);
        sViewsWithIds.put(R.id.x5Webview, 7);
        sViewsWithIds.put(R.id.urlEt, 8);
        sViewsWithIds.put(R.id.submitBtn, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    public ActivityJieHuaSuanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 is the array size, one slot per located view: slots 0 and 1 plus the eight listed
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityJieHuaSuanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's parameter order, not slot order. For example, bundleVer
        // comes from slot 5 and headTtv from slot 2.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (com.cloud.coms.themes.ThemeTextView) bindings[2]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.Button) bindings[9]
            , (android.widget.EditText) bindings[8]
            , (com.zenneto.ui.view.CustomWebView) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (com.tencent.smtt.sdk.WebView) bindings[7]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 1 is the frame container. It has no public field and is kept here only so its tag
        // can be cleared.
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view, so bind() on the same view can find it.
        setRootTag(root);
        // Replaces the all-ones starting flags with the single rebind bit and requests the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this layout uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first binding pass has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so the pass only clears the flag.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never schedule a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
