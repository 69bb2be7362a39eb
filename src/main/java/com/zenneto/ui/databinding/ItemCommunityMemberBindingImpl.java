/*
 * Binds a community-member row from a CommunityMemberBean. The member name goes straight into
 * nameTv, while the avatar, role, tip and sort-type views are filled by static helpers of
 * CommunityMemberItemViewModel that each receive the whole model. The avatar gets a click listener
 * and the inner item layout gets a long-click listener; both are attached on full invalidation and
 * both forward to the current view model with the current model. Setters mark bits in mDirtyFlags
 * and request a rebind, and executeBindings takes the bits under the lock and updates only the
 * groups they select.
 */
package com.zenneto.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.BR;
import com.zenneto.ui.R;
import com.zenneto.ui.generated.callback.OnClickListener;
import com.zenneto.ui.generated.callback.OnLongClickListener;

public class ItemCommunityMemberBindingImpl extends ItemCommunityMemberBinding implements com.zenneto.ui.generated.callback.OnClickListener.Listener, com.zenneto.ui.generated.callback.OnLongClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The divider has no binding tag, so it is found by its resource id and placed in slot 7
        // of the bindings array.
        sViewsWithIds.put(R.id.divider, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout itemLayout;
    // listeners
    private final android.view.View.OnClickListener mCallback78;
    private final android.view.View.OnLongClickListener mCallback77;

    public ItemCommunityMemberBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 root, 1 typeTv, 2 tipTv, 3 item layout, 4 avatar, 5 nameTv, 6 roleTv, 7
        // divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemCommunityMemberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means neither variable is observed, so only the setters, not
        // changes inside the bean or view model, trigger a rebind.
        super(bindingComponent, root, 0
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[4]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Every view found by binding tag has its tag cleared; the divider was found by id and
        // keeps its own.
        this.avatarRiv.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.itemLayout = (android.widget.LinearLayout) bindings[3];
        this.itemLayout.setTag(null);
        this.nameTv.setTag(null);
        this.roleTv.setTag(null);
        this.tipTv.setTag(null);
        this.typeTv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback78 = new OnClickListener(this, 2);
        // The ids 2 and 1 tell the two callbacks apart; each handler method below serves one view
        // and does not look at sourceId.
        mCallback77 = new OnLongClickListener(this, 1);
        // Runs after both listeners exist, so the first binding pass can attach them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x4 remains, which satisfies both the 0x4 and 0x5 checks, so a full rebind
                // reattaches the listeners and refreshes every model-driven view.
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
        // Ids other than model and vm return false; a value of the wrong class throws
        // ClassCastException at its cast.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.zenneto.netdata.beans.community.CommunityMemberBean) variable);
        }
        else if (BR.vm == variableId) {
            setVm((com.zenneto.viewModels.CommunityMemberItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.zenneto.netdata.beans.community.CommunityMemberBean Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 passes the 0x5 mask, so the next pass refreshes all five model-driven views
            // but does not reattach the listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setVm(@Nullable com.zenneto.viewModels.CommunityMemberItemViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 matches no mask; the view model is read only inside the click and long-click
            // callbacks.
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
            // Copying and zeroing under the lock leaves any bit set by a racing setter for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenneto.netdata.beans.community.CommunityMemberBean model = mModel;
        com.zenneto.viewModels.CommunityMemberItemViewModel vm = mVm;

        java.lang.String modelMemberUserName = null;
        // For example, dirtyFlags 0x2 from setVm alone gives 0x2 & 0x5 = 0, so nothing is read or
        // set.
        if ((dirtyFlags & 0x5L) != 0) {



                if (model != null) {
                    // read model.memberUserName
                    modelMemberUserName = model.getMemberUserName();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.avatarRiv.setOnClickListener(mCallback78);
            this.itemLayout.setOnLongClickListener(mCallback77);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The helpers receive model even when it is null, and nameTv then receives a null
            // name.
            com.zenneto.viewModels.CommunityMemberItemViewModel.setAvatarImage(this.avatarRiv, model);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameTv, modelMemberUserName);
            com.zenneto.viewModels.CommunityMemberItemViewModel.setMasterFlag(this.roleTv, model);
            com.zenneto.viewModels.CommunityMemberItemViewModel.setOperationTip(this.tipTv, model);
            com.zenneto.viewModels.CommunityMemberItemViewModel.setSortType(this.typeTv, model);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model
        com.zenneto.netdata.beans.community.CommunityMemberBean model = mModel;
        // vm
        com.zenneto.viewModels.CommunityMemberItemViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        vmJavaLangObjectNull = (vm) != (null);
        // With no view model, an avatar tap does nothing.
        if (vmJavaLangObjectNull) {


            vm.onAvatarClick(callbackArg_0, model);
        }
    }
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model
        com.zenneto.netdata.beans.community.CommunityMemberBean model = mModel;
        // vm
        com.zenneto.viewModels.CommunityMemberItemViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm.onItemLongClick(callbackArg_0, model)
        boolean vmOnItemLongClickCallbackArg0ModelResult = false;



        vmJavaLangObjectNull = (vm) != (null);
        // Without a view model the result stays false, so the long click is reported as not
        // handled; otherwise the view model's own boolean is returned.
        if (vmJavaLangObjectNull) {


            vmOnItemLongClickCallbackArg0ModelResult = vm.onItemLongClick(callbackArg_0, model);
        }
        return vmOnItemLongClickCallbackArg0ModelResult;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
