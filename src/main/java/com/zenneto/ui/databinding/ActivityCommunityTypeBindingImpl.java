/*
 * Maps the community type layout into 7 slots. Slot 0 is the root, slot 1 is the FrameLayout
 * holding two includes, slots 2 and 3 are the included error and loading bindings, and slots 4 to
 * 6 are the views named by id. Local field 0 watches the loading include and field 1 watches the
 * error include, and a whole-binding change from either sets dirty bit 0x1 or 0x2. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each also act on both includes, so the
 * nested layouts refresh along with this one.
 */
package com.zenneto.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.BR;
import com.zenneto.ui.R;

public class ActivityCommunityTypeBindingImpl extends ActivityCommunityTypeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 7 matches the slot count given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Inside slot 1, the include tags inc_loading_error and inc_loading_first_layout are
        // mapped to slots 2 and 3, each with its own layout.
        sIncludes.setIncludes(1, 
            new String[] {"inc_loading_error", "inc_loading_first_layout"},
            new int[] {2, 3},
            new int[] {R.layout.inc_loading_error, R.layout.inc_loading_first_layout});
        sViewsWithIds = new SparseIntArray();
        // These ids map to slots 4 to 6. The indices must agree with the casts in the private
        // constructor.
        sViewsWithIds.put(R.id.headTtv, 4);
        sViewsWithIds.put(R.id.typeSv, 5);
        sViewsWithIds.put(R.id.typesStl, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityCommunityTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityCommunityTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 2 reserves local fields 0 and 1 for the two included bindings, which
        // onFieldChange dispatches on.
        super(bindingComponent, root, 2
            , (com.zenneto.ui.databinding.IncLoadingErrorBinding) bindings[2]
            , (com.cloud.coms.themes.ThemeTextView) bindings[4]
            , (com.zenneto.ui.databinding.IncLoadingFirstLayoutBinding) bindings[3]
            , (android.widget.ScrollView) bindings[5]
            , (com.zenneto.ui.view.SearchTagLayout) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies above the include bits 0x1 and 0x2. Any nonzero value keeps
                // hasPendingBindings true until executeBindings clears it.
                mDirtyFlags = 0x8L;
        }
        // The includes are invalidated before this binding requests its rebind, so their work is
        // pending when the pass runs.
        errorInc.invalidateAll();
        loadingInc.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts as pending for this binding, even when this
        // binding's own flags are 0.
        if (errorInc.hasPendingBindings()) {
            return true;
        }
        if (loadingInc.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.handler == variableId) {
            setHandler((com.zenneto.ui.activity.CommunityTypeActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable com.zenneto.ui.activity.CommunityTypeActivity Handler) {
        // Only stores the handler. No dirty bit is set and no rebind is requested.
        this.mHandler = Handler;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included bindings get the same owner, so any LiveData they observe follows this
        // screen's lifecycle.
        errorInc.setLifecycleOwner(lifecycleOwner);
        loadingInc.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingInc((com.zenneto.ui.databinding.IncLoadingFirstLayoutBinding) object, fieldId);
            case 1 :
                return onChangeErrorInc((com.zenneto.ui.databinding.IncLoadingErrorBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingInc(com.zenneto.ui.databinding.IncLoadingFirstLayoutBinding LoadingInc, int fieldId) {
        // Only a whole-binding change (BR._all) sets bit 0x1. A change to a single property
        // returns false and leaves the flags unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeErrorInc(com.zenneto.ui.databinding.IncLoadingErrorBinding ErrorInc, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 belongs to the error include. For example, if both includes report
                    // _all, mDirtyFlags becomes 0x3.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The flags are cleared without being tested, because nothing in this layout is bound to
        // an expression. Both includes are still executed on every pass, error first, then
        // loading.
        executeBindingsOn(errorInc);
        executeBindingsOn(loadingInc);
    }
}
