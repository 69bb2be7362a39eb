/*
 * Concrete binding for the graphic-one list item: it maps the inflated views into typed fields and
 * keeps them in step with the bound OutSideCityItem and OutSideCityItemViewModel. The setters and
 * invalidateAll record what changed as bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the lock and writes title, visibility, image, brief and
 * download state into the views, redoing only the work the set bits call for. Clicks on the whole
 * item, the delete icon and the download text arrive as numbered callbacks in
 * _internalCallbackOnClick, which forwards them to the view model with the current item.
 */
package com.zenneto.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.BR;
import com.zenneto.ui.R;
import com.zenneto.viewModels.OutSideCityItemViewModel;

public class FlowInfoListItemGraphicOneViewBindingImpl extends FlowInfoListItemGraphicOneViewBinding implements com.zenneto.ui.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only this view is found by id rather than by binding tag; it lands in slot 7, the last
        // of the 8 slots mapBindings fills.
        sViewsWithIds.put(R.id.list_left_container_ll, 7);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;
    /**
     * Bit 0x1 means the model changed, 0x2 the vm changed, and 0x4 a full refresh. The field
     * starts with all bits set, but the constructor's invalidateAll replaces that with 0x4 before
     * any binding runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FlowInfoListItemGraphicOneViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills an 8-element array: slot 0 is the root
        // RelativeLayout, slots 1 to 6 are the tagged views, and slot 7 is the container found by
        // id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FlowInfoListItemGraphicOneViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable fields are tracked, which matches onFieldChange
        // always returning false. Slots map as 5 delete, 3 title, 1 image, 7 container, 6 download
        // and 2 video tag.
        super(bindingComponent, root, 0
            , (com.cloud.coms.icons.IconView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            );
        // Clearing the tags removes the markers mapBindings used to locate these views.
        this.deleteIv.setTag(null);
        this.flowInfoTitleTv.setTag(null);
        this.imageRiv.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.nowDownloadTv.setTag(null);
        this.videoTagIv.setTag(null);
        // Records this binding on the root view so later bind calls on the same root can find it.
        setRootTag(root);
        // listeners
        mCallback5 = new com.zenneto.ui.generated.callback.OnClickListener(this, 3);
        mCallback3 = new com.zenneto.ui.generated.callback.OnClickListener(this, 1);
        mCallback4 = new com.zenneto.ui.generated.callback.OnClickListener(this, 2);
        // Schedules the first full bind; listeners are attached only while bit 0x4 is pending, so
        // without this call they would never be set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single 0x4 bit is enough, because it falls inside both the 0x7 and 0x5
                // masks, so every block in executeBindings runs.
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
        // The field is written before the dirty bit is set, so a rebind that sees the bit also
        // reads this item.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding's model property, then schedules the rebind that
        // actually updates the views.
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
            // Copying and zeroing the bits together under the lock means a setter called during
            // this pass sets fresh bits and causes another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenneto.netdata.beans.outside.OutSideCityItem model = mModel;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxModelInfoTitle = null;
        int isVisibilitySingleImageVideoIconViewGoneViewVisible = 0;
        int vmIsVisibilityCloseViewGoneViewVisible = 0;
        OutSideCityItemViewModel vm = mVm;

        // 0x7 matches any change. For example, setVm alone leaves 0x2, which runs this block and
        // the visibility block but skips the listener (0x4) and image (0x5) blocks.
        if ((dirtyFlags & 0x7L) != 0) {


            // With a null vm the three values keep their defaults: the title is null and both
            // visibilities are 0, which is View.VISIBLE, so the delete icon and video tag are
            // shown.
            if (vm != null) {
                // read vm.getInfoTitle(model)
                androidxDatabindingViewDataBindingSafeUnboxModelInfoTitle = vm.getInfoTitle(model);
                // read vm.isVisibilitySingleImageVideoIcon(model)
                isVisibilitySingleImageVideoIconViewGoneViewVisible = vm.isVisibilitySingleImageVideoIcon(model);
                // read vm.isVisibilityClose(model)
                vmIsVisibilityCloseViewGoneViewVisible = vm.isVisibilityClose(model);
            }
        }
        // Listeners are set only on a full refresh; they read mVm and mModel at click time, so
        // later variable changes need no reattaching.
        if ((dirtyFlags & 0x4L) != 0) {

            this.deleteIv.setOnClickListener(mCallback4);
            this.mboundView0.setOnClickListener(mCallback3);
            this.nowDownloadTv.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.deleteIv.setVisibility(vmIsVisibilityCloseViewGoneViewVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.flowInfoTitleTv, androidxDatabindingViewDataBindingSafeUnboxModelInfoTitle);
            this.videoTagIv.setVisibility(isVisibilitySingleImageVideoIconViewGoneViewVisible);
        }
        // 0x5 means the model changed or a full refresh is pending. These static adapters take
        // only the item, so a vm change alone does not rerun them.
        if ((dirtyFlags & 0x5L) != 0) {

            OutSideCityItemViewModel.bindGraphicImage(this.imageRiv, model);
            OutSideCityItemViewModel.bindPostsBrief(this.mboundView4, model);
            OutSideCityItemViewModel.bindVisibilityDownload(this.nowDownloadTv, model);
        }
    }
    // callback impls: 1 item click, 2 dislike, 3 download
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // An unknown sourceId matches no case and does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                OutSideCityItemViewModel vm = mVm;
                com.zenneto.netdata.beans.outside.OutSideCityItem model = mModel;
                // vm != null
                boolean vmJavaLangObjectNull = false;

                vmJavaLangObjectNull = (vm) != (null);
                // A click before any vm is set is ignored. The model may still be null and is
                // passed on as is.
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
