/*
 * Binds one consumer order row. A ConsumerOrderItem model and a ConsumerOrderItemViewModel feed
 * the row's TextViews, visibilities and helper-driven views, and a click on the row container is
 * sent to the view model. setModel and setVm store their value, set a dirty bit and request a
 * rebind. executeBindings later reads and clears those bits under the object lock and refreshes
 * only the views each bit covers. Values read straight from the model need bit 0x1 or 0x4, while
 * values passed through the view model need any of 0x1, 0x2 or 0x4.
 */
package com.zenneto.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.BR;
import com.zenneto.ui.R;
import com.zenneto.ui.generated.callback.OnClickListener;

/**
 * This class is the listener handed to the click wrapper stored in mCallback1, and clicks arrive
 * in _internalCallbackOnClick.
 */
public class ConsumerOrderListItemViewBindingImpl extends ConsumerOrderListItemViewBinding implements OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The constructor reads views from a 19-slot array, indices 0 to 18. Every slot except 18
     * comes from the layout's tagged views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // trading_time_tv is found by id and lands in slot 18, the last slot. The constructor
        // passes it to the parent as a LinearLayout.
        sViewsWithIds.put(R.id.trading_time_tv, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout itemLl;
    /**
     * clickLl is the view that gets mCallback1 in executeBindings.
     */
    @NonNull
    private final android.widget.LinearLayout clickLl;
    /**
     * Both the text and the visibility of this DelLineTextView come from the view model.
     */
    @NonNull
    private final com.cloud.coms.DelLineTextView referenceMoneyTv;
    @NonNull
    private final android.widget.LinearLayout remarkLl;
    /**
     * Its visibility is the int returned by vm.isVisibilityRemark(model).
     */
    @NonNull
    private final android.widget.HorizontalScrollView remarkRewardHsv;
    /**
     * It is handed with the model to the static setOperateScroll helper.
     */
    @NonNull
    private final android.widget.TextView shopNameTv;
    /**
     * The listener is built once in the constructor. Being final, the same instance is set again
     * on every pass that carries bit 0x4.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // dirty bits: 0x1L model, 0x2L vm, 0x4L click listener / initial binding
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks root and fills the 19-slot array from tagged views and the id table, then
     * the private constructor unpacks it.
     */
    public ConsumerOrderListItemViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ConsumerOrderListItemViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields are registered. The remaining arguments become the parent's public
        // view fields, each taken from its slot.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[5]
            );
        // The tags only served to find each view during mapping, so they are cleared once the view
        // is captured.
        this.descriptionTv1.setTag(null);
        this.descriptionTv2.setTag(null);
        this.descriptionTv3.setTag(null);
        this.imageRiv.setTag(null);
        this.itemLl = (android.widget.LinearLayout) bindings[0];
        this.itemLl.setTag(null);
        this.clickLl = (android.widget.LinearLayout) bindings[1];
        this.clickLl.setTag(null);
        this.referenceMoneyTv = (com.cloud.coms.DelLineTextView) bindings[13];
        this.referenceMoneyTv.setTag(null);
        this.remarkLl = (android.widget.LinearLayout) bindings[14];
        this.remarkLl.setTag(null);
        this.remarkRewardHsv = (android.widget.HorizontalScrollView) bindings[16];
        this.remarkRewardHsv.setTag(null);
        this.shopNameTv = (android.widget.TextView) bindings[3];
        this.shopNameTv.setTag(null);
        this.numTv.setTag(null);
        this.operateBtnLl.setTag(null);
        this.orderStatusTv.setTag(null);
        this.remarkTv.setTag(null);
        this.rewardTv.setTag(null);
        this.saleStatusTv.setTag(null);
        this.tradingMoneyTv.setTag(null);
        this.tradingTypeTv.setTag(null);
        // setRootTag marks root with this binding so the binding can be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Bit 0x4 makes the first executeBindings fill every view and attach the click listener
        // even before model or vm is set. With both null, the text views get null and the
        // visibilities get 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces the bits instead of ORing them. 0x4 alone is enough
                // because every gate in executeBindings (0x7, 0x5, 0x4) includes it.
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
        // Only the BR ids model and vm are accepted. Any other id returns false and stores
        // nothing.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.zenneto.netdata.beans.coupon.ConsumerOrderItem) variable);
        }
        else if (BR.vm == variableId) {
            setVm((com.zenneto.viewModels.ConsumerOrderItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.zenneto.netdata.beans.coupon.ConsumerOrderItem Model) {
        this.mModel = Model;
        synchronized(this) {
            // Example with flags 0x1: 0x1&0x7 and 0x1&0x5 are non-zero but 0x1&0x4 is zero. The
            // pass refreshes all model and view-model values but does not set the click listener
            // again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setVm(@Nullable com.zenneto.viewModels.ConsumerOrderItemViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 reaches only the 0x7 gates, since 0x2&0x5 is 0. Merchant name, order state,
            // remark, award message and the static helper views keep their last values, while
            // view-model texts and visibilities refresh.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and zeroed under the lock. A setter called during this pass then
        // sets a fresh bit for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The local copies keep one pass on a single model and vm even if a setter swaps the
        // fields mid-pass.
        com.zenneto.netdata.beans.coupon.ConsumerOrderItem model = mModel;
        com.zenneto.viewModels.ConsumerOrderItemViewModel vm = mVm;
        // These are the defaults when model or vm is null: null texts and 0 for amounts and
        // visibilities.
        java.lang.String modelRemark = null;
        double modelPayAccount = 0;
        java.lang.String vmGetProductNumModel = null;
        java.lang.String vmGetProductSaleStatusModel = null;
        java.lang.String vmGetPayMoneyModelPayAccount = null;
        java.lang.String modelAwardMessage = null;
        int vmIsVisibilityRemarkModel = 0;
        double modelOriginalAccount = 0;
        java.lang.String vmGetReferenceMoneyModelOriginalAccount = null;
        java.lang.String modelMerchantName = null;
        java.lang.String vmGetProductNameModel = null;
        java.lang.String modelOrderState = null;
        int vmIsVisibilityReferenceMoneyModel = 0;

        if ((dirtyFlags & 0x7L) != 0) {

            // Model-only values are read just when bit 0x1 or 0x4 is set, which matches the block
            // that writes them to views.
            if ((dirtyFlags & 0x5L) != 0) {
                if (model != null) {
                    // read model.remark
                    modelRemark = model.getRemark();
                    // read model.awardMessage
                    modelAwardMessage = model.getAwardMessage();
                    // read model.merchantName
                    modelMerchantName = model.getMerchantName();
                    // read model.orderState
                    modelOrderState = model.getOrderState();
                }
            }
            // read model.payAccount
            if (model != null) {
                // payAccount is read on every pass, because vm.getPayMoney needs it even on a
                // vm-only change. It stays 0 when the model is null.
                modelPayAccount = model.getPayAccount();
            }
            if ((dirtyFlags & 0x7L) != 0) {
                // read model.originalAccount
                if (model != null) {
                    // originalAccount is read the same way for vm.getReferenceMoney.
                    modelOriginalAccount = model.getOriginalAccount();
                }
            }
        }
        // Each view-model call receives the model as is, possibly null. With vm null, all seven
        // results keep their defaults.
        if ((dirtyFlags & 0x7L) != 0) {
            // read vm.getProductNum(model)
            if (vm != null) {
                vmGetProductNumModel = vm.getProductNum(model);
            }
            // read vm.getProductSaleStatus(model)
            if (vm != null) {
                vmGetProductSaleStatusModel = vm.getProductSaleStatus(model);
            }
            // read vm.getPayMoney(model.payAccount)
            if (vm != null) {
                vmGetPayMoneyModelPayAccount = vm.getPayMoney(modelPayAccount);
            }
            // read vm.isVisibilityRemark(model)
            if (vm != null) {
                vmIsVisibilityRemarkModel = vm.isVisibilityRemark(model);
            }
            // read vm.isVisibilityReferenceMoney(model)
            if (vm != null) {
                vmIsVisibilityReferenceMoneyModel = vm.isVisibilityReferenceMoney(model);
            }
            // read vm.getReferenceMoney(model.originalAccount)
            if (vm != null) {
                vmGetReferenceMoneyModelOriginalAccount = vm.getReferenceMoney(modelOriginalAccount);
            }
            // read vm.getProductName(model)
            if (vm != null) {
                vmGetProductNameModel = vm.getProductName(model);
            }
        }
        // These static helpers receive the target view and the model directly. Indexes 0, 1 and 2
        // are passed for the three description views.
        if ((dirtyFlags & 0x5L) != 0) {

            // vm::setProductDescription(descriptionTv1, model, 0)
            com.zenneto.viewModels.ConsumerOrderItemViewModel.setProductDescription(this.descriptionTv1, model, 0);
            // vm::setProductDescription(descriptionTv2, model, 1)
            com.zenneto.viewModels.ConsumerOrderItemViewModel.setProductDescription(this.descriptionTv2, model, 1);
            // vm::setProductDescription(descriptionTv3, model, 2)
            com.zenneto.viewModels.ConsumerOrderItemViewModel.setProductDescription(this.descriptionTv3, model, 2);
            // vm::setBindMerchantImage(imageRiv, model)
            com.zenneto.viewModels.ConsumerOrderItemViewModel.setBindMerchantImage(this.imageRiv, model);
            // vm::setOperateScroll(remarkRewardHsv, model)
            com.zenneto.viewModels.ConsumerOrderItemViewModel.setOperateScroll(this.remarkRewardHsv, model);
            // vm::setOperateButtons(operateBtnLl, model)
            com.zenneto.viewModels.ConsumerOrderItemViewModel.setOperateButtons(this.operateBtnLl, model);
        }
        // Only bit 0x4 attaches the listener. That happens on the first pass and after
        // invalidateAll, not on setter-only passes.
        if ((dirtyFlags & 0x4L) != 0) {

            this.clickLl.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The ints from the view model are applied directly as View visibility values.
            this.referenceMoneyTv.setVisibility(vmIsVisibilityReferenceMoneyModel);
            this.remarkLl.setVisibility(vmIsVisibilityRemarkModel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.numTv, vmGetProductNumModel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.saleStatusTv, vmGetProductSaleStatusModel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tradingTypeTv, vmGetProductNameModel);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // These texts are written only in passes with 0x1 or 0x4, the same condition under
            // which they were read. Other passes leave these views untouched.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shopNameTv, modelMerchantName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderStatusTv, modelOrderState);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remarkTv, modelRemark);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rewardTv, modelAwardMessage);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Both money texts come from the view model, built from the raw double amounts.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tradingMoneyTv, vmGetPayMoneyModelPayAccount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.referenceMoneyTv, vmGetReferenceMoneyModelOriginalAccount);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // mModel and mVm are read at click time, so a click uses the latest values set, even
        // before a rebind has run.
        com.zenneto.netdata.beans.coupon.ConsumerOrderItem model = mModel;
        com.zenneto.viewModels.ConsumerOrderItemViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;

        vmJavaLangObjectNull = (vm) != (null);
        // With no view model the click does nothing. A null model is still passed to onItemClick.
        if (vmJavaLangObjectNull) {

            vm.onItemClick(callbackArg_0, model);
        }
    }
}
