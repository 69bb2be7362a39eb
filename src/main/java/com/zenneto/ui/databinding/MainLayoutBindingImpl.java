/*
 * Concrete binding for main_layout. It resolves 19 view slots from the inflated tree in a single
 * pass, passes them to the parent constructor, and tracks pending work in the long mDirtyFlags.
 * The 0x1 bit records a change reported by the included treasure box binding, and 0x2 records a
 * full invalidation. The layout binds no variables of its own, so executeBindings only clears the
 * flags and runs the included binding. Invalidation and the lifecycle owner are both passed on to
 * the included binding so the two stay in step. Every read and write of the flags happens inside
 * synchronized(this).
 */
package com.zenneto.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenneto.ui.BR;
import com.zenneto.ui.R;

public class MainLayoutBindingImpl extends MainLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 19 is the full slot count: slot 0 is the root RelativeLayout, slot 1 a LinearLayout,
        // slot 2 the include, and slots 3 to 18 the views with ids below; setIncludes(0, ...) says
        // the include sits inside slot 0's tree and fills slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(0, 
            new String[] {"include_treasure_box_layout"},
            new int[] {2},
            new int[] {com.zenneto.ui.R.layout.include_treasure_box_layout});
        // Maps each view id to its slot, and the numbers must agree with the casts in the private
        // constructor; for example R.id.boxTipNtv maps to 14, and bindings[14] is cast to
        // NewTipView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleFl, 3);
        sViewsWithIds.put(R.id.themeBgIv, 4);
        sViewsWithIds.put(R.id.padding, 5);
        sViewsWithIds.put(R.id.content, 6);
        sViewsWithIds.put(R.id.mainTabViewBgIv, 7);
        sViewsWithIds.put(R.id.mainTabViewLl, 8);
        sViewsWithIds.put(R.id.local, 9);
        sViewsWithIds.put(R.id.square, 10);
        sViewsWithIds.put(R.id.postInfoMainTabView, 11);
        sViewsWithIds.put(R.id.msg, 12);
        sViewsWithIds.put(R.id.my, 13);
        sViewsWithIds.put(R.id.boxTipNtv, 14);
        sViewsWithIds.put(R.id.postGuideTipIv, 15);
        sViewsWithIds.put(R.id.write_main, 16);
        sViewsWithIds.put(R.id.toSquareIv, 17);
        sViewsWithIds.put(R.id.unusedCouponTipIv, 18);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Slot 1 holds a LinearLayout that has no entry in the id map and is kept only privately here.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public MainLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root once and fills a 19-element array, which the
        // private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private MainLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; field 0 is treasureBoxLayout, which
        // onFieldChange checks for.
        super(bindingComponent, root, 1
            , (com.zenneto.ui.view.NewTipView) bindings[14]
            , (android.widget.FrameLayout) bindings[6]
            , (com.zenneto.ui.view.MainTabView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.FrameLayout) bindings[8]
            , (com.zenneto.ui.view.MainTabView) bindings[12]
            , (com.zenneto.ui.view.MainTabView) bindings[13]
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[15]
            , (com.zenneto.ui.view.MainTabView) bindings[11]
            , (com.zenneto.ui.view.MainTabView) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.TextView) bindings[17]
            , (com.zenneto.ui.databinding.IncludeTreasureBoxLayoutBinding) bindings[2]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[16]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag on the root view once its slot is resolved, leaving the tag free.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root so that a later bind(view) on the same tree finds this
        // instance.
        setRootTag(root);
        // Runs after every field is set, because invalidateAll touches treasureBoxLayout and
        // schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR, so the flags become exactly 0x2 and any earlier 0x1
                // bit is dropped; the value is still nonzero, so a rebind stays pending. The
                // all-ones starting value is replaced here during construction.
                mDirtyFlags = 0x2L;
        }
        // The included binding keeps its own flags, so it has to be invalidated separately.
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
        // Reports pending work if either this binding or the included binding has some, so a
        // caller that waits on this one also covers the child.
        if (treasureBoxLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so nothing is stored, and the method returns true for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding is given the same owner, so its observation follows the same
        // lifecycle.
        treasureBoxLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one registered, matching the count of 1 passed to the parent
        // constructor; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTreasureBoxLayout((com.zenneto.ui.databinding.IncludeTreasureBoxLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTreasureBoxLayout(com.zenneto.ui.databinding.IncludeTreasureBoxLayoutBinding TreasureBoxLayout, int fieldId) {
        // field id 0 means every property changed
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
            // The flags are cleared before the work starts, so a change that arrives during the
            // pass sets them again and leads to another rebind.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs the included binding's pending pass now, inside this one.
        executeBindingsOn(treasureBoxLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): treasureBoxLayout
        flag 1 (0x2L): null
        flag mapping end*/
}
