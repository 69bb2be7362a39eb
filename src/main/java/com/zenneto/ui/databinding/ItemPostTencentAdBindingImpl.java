/*
 * Binds a post model and an advertising view model to a root LinearLayout that holds a frame
 * layout and a divider. The model decides the row's visibility, while the model and the
 * advertising view model together drive the divider and the frame layout through static helpers on
 * PostItemViewModel. The post view model is only stored, since no view reads it and there is no
 * click handling. As in the other rows, setters set dirty bits and executeBindings clears them
 * under the lock and updates just the affected views.
 */
package com.zenneto.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenneto.netdata.beans.extensions.BasePostItem;
import com.zenneto.ui.BR;
import com.zenneto.viewModels.AdvertisingViewModel;
import com.zenneto.viewModels.PostItemViewModel;

public class ItemPostTencentAdBindingImpl extends ItemPostTencentAdBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ItemPostTencentAdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Index 0 is the root, 1 the frame layout and 2 the divider, in the order the constructor
        // casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemPostTencentAdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (View) bindings[2]
            , (FrameLayout) bindings[1]
            );
        this.divider.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tencentAdFl.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is the full-invalidation bit here. It is included in both masks, 0xd and
                // 0x9, so every view binding runs on the first pass.
                mDirtyFlags = 0x8L;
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
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((BasePostItem) variable);
        }
        else if (BR.vm == variableId) {
            setVm((PostItemViewModel) variable);
        }
        else if (BR.advm == variableId) {
            setAdvm((AdvertisingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable BasePostItem Model) {
        // Slot 0 observation follows the new model, so whole-object notifications from it set bit
        // 0x1 through onChangeModel.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setVm(@Nullable PostItemViewModel Vm) {
        // Only stored: no dirty bit, no notification and no rebind, since no binding below reads
        // the post view model.
        this.mVm = Vm;
    }
    @Override
    public void setAdvm(@Nullable AdvertisingViewModel Advm) {
        // The advertising view model is not registered for observation, so changes inside it are
        // only picked up when it is set again or the binding is invalidated.
        this.mAdvm = Advm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.advm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((BasePostItem) object, fieldId);
            case 1 :
                return onChangeVm((PostItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(BasePostItem Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVm(PostItemViewModel Vm, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            // Copying and clearing in one locked step keeps bits set during the updates below for
            // the next pass.
            mDirtyFlags = 0;
        }
        BasePostItem model = mModel;
        int vmModelVisibilityViewVmVISIBLEVmGONE = 0;
        boolean modelVisibilityView = false;
        AdvertisingViewModel advm = mAdvm;

        if ((dirtyFlags & 0xdL) != 0) {


            if ((dirtyFlags & 0x9L) != 0) {

                // A null model keeps the flag false, so the row is hidden with View.GONE.
                if (model != null) {
                    // read model.visibilityView
                    modelVisibilityView = model.isVisibilityView();
                }
            if((dirtyFlags & 0x9L) != 0) {
                if(modelVisibilityView) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read model.visibilityView ? View.VISIBLE : View.GONE
                vmModelVisibilityViewVmVISIBLEVmGONE = ((modelVisibilityView) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            // Example: setAdvm alone gives dirtyFlags 0x4. 0x4 & 0xd is non-zero, so the divider
            // and frame layout are rebound, but 0x4 & 0x9 is zero, so the row's visibility is left
            // as it was.
            PostItemViewModel.handleDividerVisibility(this.divider, model, advm);
            PostItemViewModel.bindUnionAd(this.tencentAdFl, model, advm);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // Runs only for a model change or full invalidation, the same cases in which the
            // visibility value above was computed.
            this.mboundView0.setVisibility(vmModelVisibilityViewVmVISIBLEVmGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): vm
        flag 2 (0x4L): advm
        flag 3 (0x8L): null
        flag 4 (0x10L): model.visibilityView ? View.VISIBLE : View.GONE
        flag 5 (0x20L): model.visibilityView ? View.VISIBLE : View.GONE
    flag mapping end*/
}
