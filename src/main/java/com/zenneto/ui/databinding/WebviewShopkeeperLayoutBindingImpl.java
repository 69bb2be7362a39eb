/*
 * Concrete binding for webview_shopkeeper_layout. It resolves its views once at construction and
 * afterwards only tracks a single dirty bit. mapBindings fills a six-slot array from the root's
 * tree: slot 0 is the root RelativeLayout, and slots 1 to 5 come from the ids in sViewsWithIds.
 * The private constructor then reorders those slots into the parent's arguments. No variables or
 * observable fields exist, so executeBindings does nothing but reset the flag.
 */
package com.zenneto.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.R;

public class WebviewShopkeeperLayoutBindingImpl extends WebviewShopkeeperLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each slot must match a cast in the private constructor. For example, R.id.head_ttv maps
        // to slot 1, which is cast to ThemeTextView for headTtv, and R.id.bundle_ver maps to slot
        // 4 for bundleVer.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.head_ttv, 1);
        sViewsWithIds.put(R.id.webview_layout, 2);
        sViewsWithIds.put(R.id.progressBar, 3);
        sViewsWithIds.put(R.id.bundle_ver, 4);
        sViewsWithIds.put(R.id.webview, 5);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public WebviewShopkeeperLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at index 0 and the five id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private WebviewShopkeeperLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (com.cloud.coms.themes.ThemeTextView) bindings[1]
            , (android.widget.ProgressBar) bindings[3]
            , (com.zenneto.ui.view.CustomWebView) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root, so binding the same view again finds it rather than
        // building a second one.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single flag; hasPendingBindings stays true until executeBindings clears
                // it.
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
        // Any id is accepted and ignored, since the layout has no variables.
        boolean variableSet = true;
            return variableSet;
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

    /**
     * All ones at first, so the binding reads as pending until the constructor's invalidateAll
     * sets exactly 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
