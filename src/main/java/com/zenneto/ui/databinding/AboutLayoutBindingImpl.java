/*
 * Concrete binding for the about layout that locates all ten slots (root, included title binding
 * and eight views with ids) in one mapBindings pass and passes them to the superclass. Rebind
 * state is a long of dirty bits: 0x2 means everything was invalidated and 0x1 means the title
 * binding reported a change. The layout has no variables, so executing bindings only clears the
 * bits and then runs the title binding. Invalidation, lifecycle owner and pending-binding checks
 * are also forwarded to the title binding, so both stay in step.
 */
package com.zenneto.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenneto.ui.BR;

public class AboutLayoutBindingImpl extends AboutLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots match the count passed to mapBindings; setIncludes(0, ...) says the include
        // sits inside slot 0 (the root) and its binding goes into slot 1, inflated from
        // title_custom.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"title_custom"},
            new int[] {1},
            new int[] {com.zenneto.ui.R.layout.title_custom});
        // Each view id maps to the slot its view is stored in, 2 through 9; these indexes must
        // agree with the casts in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zenneto.ui.R.id.linearLayout1, 2);
        sViewsWithIds.put(com.zenneto.ui.R.id.ly_logo, 3);
        sViewsWithIds.put(com.zenneto.ui.R.id.ly_version, 4);
        sViewsWithIds.put(com.zenneto.ui.R.id.aboutSv, 5);
        sViewsWithIds.put(com.zenneto.ui.R.id.backUpNum, 6);
        sViewsWithIds.put(com.zenneto.ui.R.id.licensesSv, 7);
        sViewsWithIds.put(com.zenneto.ui.R.id.copyrightTv, 8);
        sViewsWithIds.put(com.zenneto.ui.R.id.environmentTipTv, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public AboutLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree once and fills a 10-entry array using sIncludes
        // and sViewsWithIds; entry 0 is the root itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private AboutLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the included title binding, which onFieldChange later sees as
        // localFieldId 0.
        super(bindingComponent, root, 1
            , (com.zenneto.ui.view.SettingView) bindings[5]
            , (com.zenneto.ui.view.SettingView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (com.zenneto.ui.view.SettingView) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (com.zenneto.ui.view.SettingView) bindings[4]
            , (com.zenneto.ui.databinding.TitleCustomBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's layout tag is cleared, and setRootTag then stores this binding on the root so
        // a later lookup of the view returns it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the initial dirty bits and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit, kept apart from the 0x1 title-change bit; any
                // non-zero value makes hasPendingBindings return true.
                mDirtyFlags = 0x2L;
        }
        // The title binding is invalidated as well, so a full rebind refreshes the included header
        // too.
        titleInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after the lock is released, because the title binding guards its own flags.
        if (titleInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId and stores nothing, since this binding has no variable
        // fields.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the title binding; any other id returns false, which requests no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleInclude((com.zenneto.ui.databinding.TitleCustomBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleInclude(com.zenneto.ui.databinding.TitleCustomBinding TitleInclude, int fieldId) {
        // Only a BR._all notification, meaning all of the title's fields changed, sets bit 0x1 and
        // returns true so a rebind is requested.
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
            // The flags are cleared before the title runs, so a change reported during execution
            // sets fresh bits and triggers another rebind.
            mDirtyFlags = 0;
        }
        // Runs the title binding's pending bindings as part of this binding's pass.
        executeBindingsOn(titleInclude);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
