/*
 * Locates the views of the personal photos layout and hands them to the base class without binding
 * any data or listeners. The constructor maps four slots, clears the tags on the two container
 * views, stores this binding on the root and calls invalidateAll. The resulting executeBindings
 * pass only clears mDirtyFlags, so hasPendingBindings reports true only between an invalidateAll
 * and the next pass.
 */
package com.zenneto.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.R;

public class ActivityPersonalPhotosBindingImpl extends ActivityPersonalPhotosBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.FrameLayout mboundView1;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;

        // head_ttv goes to slot 2 and gridview to slot 3; slot 0 is the root RelativeLayout and
        // slot 1 the FrameLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.head_ttv, 2);
        sViewsWithIds.put(R.id.gridview, 3);
    }

    public ActivityPersonalPhotosBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityPersonalPhotosBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The grid comes first in the argument list, from slot 3, because the superclass
        // constructor takes it before headTtv.
        super(bindingComponent, root, 0
                , (com.zenneto.org.pulltorefresh.library.PullToRefreshGridView) bindings[3]
                , (com.cloud.coms.themes.ThemeTextView) bindings[2]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag this binding uses, and it marks a full invalidation.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there is no observed field whose change could need a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Uses the same lock as invalidateAll, so a reset cannot interleave with a flag being set.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
