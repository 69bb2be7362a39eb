/*
 * Binds one post item's custom-ad slot: a FrameLayout root holding an AdWebViewBannerItem, whose
 * content PostItemViewModel.bindCustomAd sets from the bound BasePostItem. Setters record a dirty
 * bit in mDirtyFlags and queue a rebind. executeBindings later takes and clears those bits under
 * the lock, and rebinds only if the model bit or the full-invalidate bit is set. The model is
 * registered as an observed field, so whole-object change notices from it also mark it dirty.
 */
package com.zenneto.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenneto.ui.BR;
import com.zenneto.viewModels.PostItemViewModel;

public class ItemPostCustomAdViewBindingImpl extends ItemPostCustomAdViewBinding  {

    /**
     * Both are null because the layout has no included layouts and no views found by id alone, so
     * mapBindings locates only the tagged views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ItemPostCustomAdViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are two binding slots: index 0 is the root FrameLayout and index 1 is the banner,
        // and mapBindings fills the array from the layout's tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemPostCustomAdViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 gives slot 0 (model) and slot 1 (vm) for updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 2
            , (com.zenneto.ui.view.AdWebViewBannerItem) bindings[1]
            );
        // The binding tags were needed only to find these views, so they are cleared, and
        // setRootTag then ties the root view to this binding.
        this.adWebViewBanner.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first pass so the ad is bound once even before any setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs: it replaces the all-ones start value with only the
                // full-invalidate bit 0x8, which executeBindings' 0x9 mask covers.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is set, meaning a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not declare, so the caller can tell the
        // variable was not taken.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.zenneto.netdata.beans.extensions.BasePostItem) variable);
        }
        else if (BR.vm == variableId) {
            setVm((com.zenneto.viewModels.PostItemViewModel) variable);
        }
        else if (BR.advm == variableId) {
            setAdvm((com.zenneto.viewModels.AdvertisingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.zenneto.netdata.beans.extensions.BasePostItem Model) {
        // Swaps the observed object in slot 0 before storing it, so notices from the old model
        // stop and those from the new one reach onChangeModel.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setVm(@Nullable com.zenneto.viewModels.PostItemViewModel Vm) {
        this.mVm = Vm;
    }
    @Override
    public void setAdvm(@Nullable com.zenneto.viewModels.AdvertisingViewModel Advm) {
        this.mAdvm = Advm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the slot given to updateRegistration: 0 is the model and 1 is the vm; any
        // other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.zenneto.netdata.beans.extensions.BasePostItem) object, fieldId);
            case 1 :
                return onChangeVm((com.zenneto.viewModels.PostItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.zenneto.netdata.beans.extensions.BasePostItem Model, int fieldId) {
        // Only a whole-object notice (BR._all) marks the model dirty; a single-property notice
        // returns false and queues nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVm(com.zenneto.viewModels.PostItemViewModel Vm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setter that runs during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenneto.netdata.beans.extensions.BasePostItem model = mModel;

        // The mask 0x9 is the model bit 0x1 ORed with the full bit 0x8. For example, after only
        // setModel, 0x1 & 0x9 = 0x1 and the ad is rebound; after only a vm change, 0x2 & 0x9 = 0
        // and nothing runs.
        if ((dirtyFlags & 0x9L) != 0) {
            PostItemViewModel.bindCustomAd(this.adWebViewBanner, model);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): vm
        flag 3 (0x8L): null
    flag mapping end*/
}
