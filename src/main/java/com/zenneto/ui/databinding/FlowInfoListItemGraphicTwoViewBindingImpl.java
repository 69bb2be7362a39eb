/*
 * Concrete binding for the graphic-two list item, following the same dirty-bit scheme as the
 * graphic-one binding but over a LinearLayout root. Setters and invalidateAll set bits in
 * mDirtyFlags and request a rebind. executeBindings takes and clears the bits under the lock, asks
 * the view model for the title and two visibilities, and feeds the item to static adapters for the
 * image, brief text and download text. Three click listeners, numbered 1 to 3, route item, delete
 * and download clicks through _internalCallbackOnClick to the view model.
 */
package com.zenneto.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.BR;
import com.zenneto.viewModels.OutSideCityItemViewModel;

public class FlowInfoListItemGraphicTwoViewBindingImpl extends FlowInfoListItemGraphicTwoViewBinding implements com.zenneto.ui.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id: all six non-root views are found through binding tags, so
        // mapBindings gets a null id table.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback69;
    private final View.OnClickListener mCallback68;
    private final View.OnClickListener mCallback70;
    /**
     * Bits are 0x1 for model, 0x2 for vm and 0x4 for a full refresh. The all-ones start value is
     * replaced by 0x4 as soon as the constructor calls invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FlowInfoListItemGraphicTwoViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 root LinearLayout, 1 image, 2 title, 3 video tag, 4 brief text, 5 delete,
        // 6 download.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FlowInfoListItemGraphicTwoViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order differs from the graphic-one binding: here the title is slot 2 and the
        // video tag slot 3, so the casts must follow this layout's own numbering.
        super(bindingComponent, root, 0
            , (com.cloud.coms.icons.IconView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            );
        // Clears the binding markers that mapBindings relied on to find each view.
        this.deleteIv.setTag(null);
        this.flowInfoTitleTv.setTag(null);
        this.imageRiv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.nowDownloadTv.setTag(null);
        this.videoTagIv.setTag(null);
        // Attaches this binding to the root view so a later bind on that root returns it.
        setRootTag(root);
        // listeners
        mCallback69 = new com.zenneto.ui.generated.callback.OnClickListener(this, 2);
        mCallback68 = new com.zenneto.ui.generated.callback.OnClickListener(this, 1);
        mCallback70 = new com.zenneto.ui.generated.callback.OnClickListener(this, 3);
        // Triggers the first complete bind, which is the only time the click listeners get
        // attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside both the 0x7 and 0x5 masks, so this one bit makes every block of
                // executeBindings run.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown variable ids leave both fields untouched and return false.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.zenneto.netdata.beans.outside.OutSideCityItem) variable);
        }
        else if (BR.vm == variableId) {
            setVm((OutSideCityItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.zenneto.netdata.beans.outside.OutSideCityItem Model) {
        // Stored before the dirty bit, so a rebind that sees the bit reads the new item.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setVm(@Nullable OutSideCityItemViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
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
            // Reading and resetting together under the lock keeps a concurrent setter's bit for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenneto.netdata.beans.outside.OutSideCityItem model = mModel;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxModelInfoTitle = null;
        int isVisibilitySingleImageVideoIconViewGoneViewVisible = 0;
        int vmIsVisibilityCloseViewGoneViewVisible = 0;
        OutSideCityItemViewModel vm = mVm;

        // For example, setModel alone leaves 0x1: this block and the visibility block run, the
        // image block (0x5) runs too, and the listener block (0x4) is skipped.
        if ((dirtyFlags & 0x7L) != 0) {


            // If vm is null, the title stays null and both visibilities stay 0 (View.VISIBLE).
            if (vm != null) {
                // read vm.getInfoTitle(model)
                androidxDatabindingViewDataBindingSafeUnboxModelInfoTitle = vm.getInfoTitle(model);
                // read vm.isVisibilitySingleImageVideoIcon(model)
                isVisibilitySingleImageVideoIconViewGoneViewVisible = vm.isVisibilitySingleImageVideoIcon(model);
                // read vm.isVisibilityClose(model)
                vmIsVisibilityCloseViewGoneViewVisible = vm.isVisibilityClose(model);
            }
        }
        // Listeners look up mVm and mModel when clicked, so attaching them once per full refresh
        // is enough.
        if ((dirtyFlags & 0x4L) != 0) {

            this.deleteIv.setOnClickListener(mCallback69);
            this.mboundView0.setOnClickListener(mCallback68);
            this.nowDownloadTv.setOnClickListener(mCallback70);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.deleteIv.setVisibility(vmIsVisibilityCloseViewGoneViewVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.flowInfoTitleTv, androidxDatabindingViewDataBindingSafeUnboxModelInfoTitle);
            this.videoTagIv.setVisibility(isVisibilitySingleImageVideoIconViewGoneViewVisible);
        }
        // Runs on a model change or full refresh only; a vm-only change leaves the image, brief
        // and download text as they were.
        if ((dirtyFlags & 0x5L) != 0) {

            OutSideCityItemViewModel.bindGraphicImage(this.imageRiv, model);
            OutSideCityItemViewModel.bindPostsBrief(this.mboundView4, model);
            OutSideCityItemViewModel.bindVisibilityDownload(this.nowDownloadTv, model);
        }
    }
    // callback impls: 1 item click, 2 dislike, 3 download
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                OutSideCityItemViewModel vm = mVm;
                com.zenneto.netdata.beans.outside.OutSideCityItem model = mModel;
                // vm != null
                boolean vmJavaLangObjectNull = false;

                vmJavaLangObjectNull = (vm) != (null);
                // Without a vm the click is dropped; a null model is still forwarded when a vm is
                // present.
                if (vmJavaLangObjectNull) {

                    vm.onItemClick(callbackArg_0, model);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                OutSideCityItemViewModel vm = mVm;
                com.zenneto.netdata.beans.outside.OutSideCityItem model = mModel;
                // vm != null
                boolean vmJavaLangObjectNull = false;

                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {

                    vm.clickDislike(callbackArg_0, model);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                OutSideCityItemViewModel vm = mVm;
                com.zenneto.netdata.beans.outside.OutSideCityItem model = mModel;
                // vm != null
                boolean vmJavaLangObjectNull = false;

                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {

                    vm.clickDownload(callbackArg_0, model);
                }
                break;
            }
        }
    }
}
