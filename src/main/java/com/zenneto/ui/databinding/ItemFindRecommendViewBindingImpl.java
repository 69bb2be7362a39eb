/*
 * Binds a list row, holding a recommended-friends strip and a delete icon, to a BasePostItem model
 * and a PostItemViewModel. Setting either variable, or calling invalidateAll, marks bits in
 * mDirtyFlags and requests a rebind. executeBindings then takes those bits and clears them under
 * the lock, and updates only the views tied to them. The model sets the row's visibility and the
 * list contents; the view model is read only when the delete icon is clicked, through mCallback82
 * and _internalCallbackOnClick.
 */
package com.zenneto.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenneto.ui.BR;

public class ItemFindRecommendViewBindingImpl extends ItemFindRecommendViewBinding implements com.zenneto.ui.generated.callback.OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback82;

    public ItemFindRecommendViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The three slots are the root layout at 0, the delete icon at 1 and the horizontal list
        // at 2; with no id map, every view is found by its layout tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemFindRecommendViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed fields: slot 0 for the model and slot 1 for the view
        // model, matching the updateRegistration calls in the setters.
        super(bindingComponent, root, 2
            , (com.cloud.coms.icons.IconView) bindings[1]
            , (com.cloud.coms.sview.HSListView) bindings[2]
            );
        this.deleteIv.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recommendFriendHslv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback82 = new com.zenneto.ui.generated.callback.OnClickListener(this, 1);
        // Source id 1 routes clicks back to _internalCallbackOnClick; the listener must exist
        // before invalidateAll, because the first binding pass attaches it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the listener bit is set, but 0x4 is also inside the 0x5 mask, so a full
                // invalidate refreshes visibility and the list as well.
                mDirtyFlags = 0x4L;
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
            setModel((com.zenneto.netdata.beans.extensions.BasePostItem) variable);
        }
        else if (BR.vm == variableId) {
            setVm((com.zenneto.viewModels.PostItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.zenneto.netdata.beans.extensions.BasePostItem Model) {
        // Registers the new model in observed slot 0, so its change notifications reach
        // onFieldChange and replace the previous registration.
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
        updateRegistration(1, Vm);
        this.mVm = Vm;
        // Bit 0x2 is tested by no branch of executeBindings, so a new view model changes nothing
        // on screen.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.zenneto.netdata.beans.extensions.BasePostItem) object, fieldId);
            case 1 :
                return onChangeVm((com.zenneto.viewModels.PostItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.zenneto.netdata.beans.extensions.BasePostItem Model, int fieldId) {
        // field id 0 means the whole object changed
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
            // Copying and zeroing the flags inside the lock means a setter that runs during this
            // pass sets fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenneto.netdata.beans.extensions.BasePostItem model = mModel;
        com.zenneto.viewModels.PostItemViewModel vm = mVm;
        int modelVisibilityViewVISIBLEViewGONE = 0;
        boolean modelVisibilityView = false;

        // Mask 0x5 means a new model or a full invalidate. Example: after setVm alone the flags
        // are 0x2; 0x2 & 0x5 is 0 and 0x2 & 0x4 is 0, so nothing is rebound.
        if ((dirtyFlags & 0x5L) != 0) {

                // With a null model the flag stays false, so the row gets GONE and the list helper
                // receives null.
                if (model != null) {
                    // read model.visibilityView
                    modelVisibilityView = model.isVisibilityView();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(modelVisibilityView) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                modelVisibilityViewVISIBLEViewGONE = ((modelVisibilityView) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Set only on full invalidation, since the listener object never changes after
            // construction.
            this.deleteIv.setOnClickListener(mCallback82);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView0.setVisibility(modelVisibilityViewVISIBLEViewGONE);
            com.zenneto.viewModels.PostItemViewModel.bindRecommendList(this.recommendFriendHslv, model);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // vm
        com.zenneto.viewModels.PostItemViewModel vm = mVm;
        // model
        com.zenneto.netdata.beans.extensions.BasePostItem model = mModel;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        vmJavaLangObjectNull = (vm) != (null);
        // A click with no view model does nothing; the model is passed as it is and may be null.
        if (vmJavaLangObjectNull) {




            vm.onRecommendDeleteClick(callbackArg_0, model);
        }
    }
    // dirty flag
    // bits: 0x1 model, 0x2 vm, 0x4 listeners, 0x8/0x10 visibility branch
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
