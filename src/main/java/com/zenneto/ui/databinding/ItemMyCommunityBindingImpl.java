/*
 * Binds a community row to a CommunityBean and a MyCommunityItemViewModel. The setters record
 * dirty bits and request a rebind, and executeBindings writes the avatar, name, verify state and
 * sort type from the model. Neither variable is observed, so edits inside them show up only after
 * a setter is called again or invalidateAll runs. Clicks on the inner layout go through
 * mCallback50 to _internalCallbackOnClick, which forwards them to the view model with the current
 * model.
 */
package com.zenneto.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenneto.ui.BR;
import com.zenneto.ui.R;

public class ItemMyCommunityBindingImpl extends ItemMyCommunityBinding implements com.zenneto.ui.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the divider is found by id, in slot 6; slots 0 to 5 come from layout tags on the
        // other views.
        sViewsWithIds.put(R.id.divider, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback50;

    public ItemMyCommunityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: root 0, type 1, inner layout 2, avatar 3, name 4, status 5, divider 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemMyCommunityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero observed fields, so setModel and setVm call no updateRegistration and
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[3]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        this.avatarRiv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.nameTv.setTag(null);
        this.statusTv.setTag(null);
        this.typeTv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback50 = new com.zenneto.ui.generated.callback.OnClickListener(this, 1);
        // The listener is created before invalidateAll so that the first pass can attach it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone triggers a full refresh, because both binding branches test it,
                // through masks 0x5 and 0x4.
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
            setModel((com.zenneto.netdata.beans.community.CommunityBean) variable);
        }
        else if (BR.vm == variableId) {
            setVm((com.zenneto.viewModels.MyCommunityItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.zenneto.netdata.beans.community.CommunityBean Model) {
        // No observer is registered, so later property changes on this bean do not reach the row.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setVm(@Nullable com.zenneto.viewModels.MyCommunityItemViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // No branch tests bit 0x2, so a new view model changes nothing on screen; it is only
            // read when the row is clicked.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenneto.netdata.beans.community.CommunityBean model = mModel;
        java.lang.String modelCommunityName = null;
        com.zenneto.viewModels.MyCommunityItemViewModel vm = mVm;

        // Mask 0x5 means a new model or a full invalidate. For example, flags of 0x2 from setVm
        // give 0x2 & 0x5 = 0, and this branch is skipped.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null model leaves the name null, and the helpers below receive null too.
                if (model != null) {
                    // read model.communityName
                    modelCommunityName = model.getCommunityName();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The avatar, status and type helpers take the whole model; only the name is read
            // here.
            com.zenneto.viewModels.MyCommunityItemViewModel.setAvatarImage(this.avatarRiv, model);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameTv, modelCommunityName);
            com.zenneto.viewModels.MyCommunityItemViewModel.setVerifyState(this.statusTv, model);
            com.zenneto.viewModels.MyCommunityItemViewModel.setSortType(this.typeTv, model);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Set only on full invalidation, since the listener never changes after construction.
            this.mboundView2.setOnClickListener(mCallback50);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // model
        com.zenneto.netdata.beans.community.CommunityBean model = mModel;
        // vm
        com.zenneto.viewModels.MyCommunityItemViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        vmJavaLangObjectNull = (vm) != (null);
        // A click with no view model is ignored; the model may be null when it is passed on.
        if (vmJavaLangObjectNull) {




            vm.onItemClick(callbackArg_0, model);
        }
    }
    // dirty flag
    // bits: 0x1 model, 0x2 vm, 0x4 listeners
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
