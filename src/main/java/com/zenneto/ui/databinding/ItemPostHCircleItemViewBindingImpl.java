/*
 * Binds a community item. It shows the CommunityBean's image through
 * PostItemViewModel.bindMineCircleImage and its name in a TextView, and a click on the root calls
 * vm.onGoCircleMainClick with the community id. Only the vm is observed (slot 0); the model is
 * just stored and marked with dirty bit 0x2. executeBindings redraws the image and name when the
 * model bit or the full bit 0x4 is set, and attaches the click listener only on a full invalidate.
 * The click handler reads the current vm and model when the click happens.
 */
package com.zenneto.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenneto.ui.BR;
import com.zenneto.ui.generated.callback.OnClickListener;
import com.zenneto.viewModels.PostItemViewModel;

public class ItemPostHCircleItemViewBindingImpl extends ItemPostHCircleItemViewBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both are null because the three views are all found by their binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback63;

    public ItemPostHCircleItemViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are three slots: 0 is the root RelativeLayout, 1 is the image and 2 is the name
        // TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemPostHCircleItemViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for the vm only.
        super(bindingComponent, root, 1
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            );
        this.circleImageRiv.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback63 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full bit, which both checks in executeBindings cover.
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
            setVm((com.zenneto.viewModels.PostItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.zenneto.netdata.beans.community.CommunityBean Model) {
        // The model is stored without updateRegistration, so only this setter marks it dirty with
        // 0x2.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setVm(@Nullable com.zenneto.viewModels.PostItemViewModel Vm) {
        // Observes the vm in slot 0, so its whole-object notices set bit 0x1.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVm((com.zenneto.viewModels.PostItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(com.zenneto.viewModels.PostItemViewModel Vm, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the bits under the lock, so a setter that runs mid-pass leaves its
            // bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenneto.netdata.beans.community.CommunityBean model = mModel;
        java.lang.String modelCommunityName = null;
        com.zenneto.viewModels.PostItemViewModel vm = mVm;

        // The mask 0x6 is the model bit 0x2 ORed with the full bit 0x4. For example, after only
        // setVm the flags are 0x1, and 0x1 & 0x6 = 0, so the image and name are left unchanged.
        if ((dirtyFlags & 0x6L) != 0) {

            // With a null model, the name stays null for setText and bindMineCircleImage receives
            // null.
            if (model != null) {
                // read model.communityName
                modelCommunityName = model.getCommunityName();
            }
            if ((dirtyFlags & 0x6L) != 0) {
                PostItemViewModel.bindMineCircleImage(this.circleImageRiv, model);
            }
        if ((dirtyFlags & 0x6L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelCommunityName);
            }
        }
        // The listener is attached only on a full invalidate, because the click handler reads the
        // fields itself.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback63);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // model
        com.zenneto.netdata.beans.community.CommunityBean model = mModel;
        // vm
        com.zenneto.viewModels.PostItemViewModel vm = mVm;
        // model != null
        boolean modelJavaLangObjectNull = false;



        vmJavaLangObjectNull = (vm) != (null);
        modelJavaLangObjectNull = (model) != (null);
        // Both must be non-null: for example, a click before setModel is ignored even when a vm is
        // set, because the community id is read from the model.
        if (vmJavaLangObjectNull) {




            if (modelJavaLangObjectNull) {


                vm.onGoCircleMainClick(callbackArg_0, model.getCommunityId());
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}
