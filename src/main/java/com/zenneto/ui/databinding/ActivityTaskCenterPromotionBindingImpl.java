/*
 * Builds the promotion screen's binding from an inflated hierarchy and drives the nested
 * treasure-box binding along with it. The constructor maps seven slots, passes a local field count
 * of one so that slot 0 can report changes of the included binding, and calls invalidateAll.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each forward to
 * treasureBoxLayout, so parent and child are invalidated, queried and executed together. Nothing
 * in this layout is bound from a variable, so executeBindings only clears the flags and runs the
 * child's pending bindings.
 */
package com.zenneto.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.BR;
import com.zenneto.ui.R;

public class ActivityTaskCenterPromotionBindingImpl extends ActivityTaskCenterPromotionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The seven slots hold: 0 the root, 1 the FrameLayout holding the include, 3 the included
        // binding, and 2 and 4 to 6 the views found by id. setIncludes records that the view in
        // slot 1 contains the include named include_treasure_box_layout, whose binding goes to
        // slot 3 and whose layout is R.layout.include_treasure_box_layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"include_treasure_box_layout"},
            new int[] {3},
            new int[] {R.layout.include_treasure_box_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loadErrorRl, 2);
        sViewsWithIds.put(R.id.headTtv, 4);
        sViewsWithIds.put(R.id.bundleVersionTv, 5);
        sViewsWithIds.put(R.id.findRefreshWebView, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    public ActivityTaskCenterPromotionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityTaskCenterPromotionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, local field 0, which onFieldChange maps to the
        // included binding.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[5]
            , (com.zenneto.org.pulltorefresh.library.PullToRefreshWebView) bindings[6]
            , (com.cloud.coms.themes.ThemeTextView) bindings[4]
            , (android.view.View) bindings[2]
            , (com.zenneto.ui.databinding.IncludeTreasureBoxLayoutBinding) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Requests one pass right after construction; because invalidateAll also invalidates the
        // child, both layouts get a first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Marks the child dirty as well, so the executeBindingsOn call in executeBindings has work
        // to run on it.
        treasureBoxLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The child's pending work counts as pending here too, because executeBindings runs it.
        if (treasureBoxLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included layout follows the same lifecycle as this one.
        treasureBoxLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only slot reserved in the constructor; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTreasureBoxLayout((com.zenneto.ui.databinding.IncludeTreasureBoxLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTreasureBoxLayout(com.zenneto.ui.databinding.IncludeTreasureBoxLayoutBinding TreasureBoxLayout, int fieldId) {
        // Only the BR._all notification sets bit 0x1 and returns true. A change reported for a
        // single property of the child returns false here.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared without being read because no view here depends on them; the
            // child's own flags decide what executeBindingsOn does.
            mDirtyFlags = 0;
        }
        executeBindingsOn(treasureBoxLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): treasureBoxLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
