/*
 * Binds one flow list row to an OutSideCityItem model and an OutSideCityItemViewModel: a title, a
 * brief line, a horizontal image list, a delete icon and a download label. setModel and setVm
 * store the value, OR a bit into mDirtyFlags and request a rebind. executeBindings takes and
 * clears those bits under the lock and refreshes only the views tied to them. Click listeners on
 * the row, the delete icon and the download label all go through _internalCallbackOnClick, which
 * reads the current view model and model at click time.
 */
package com.zenneto.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenneto.ui.BR;
import com.zenneto.ui.generated.callback.OnClickListener;

public class FlowListItemImagesViewBindingImpl extends FlowListItemImagesViewBinding implements com.zenneto.ui.generated.callback.OnClickListener.Listener {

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
    private final android.widget.LinearLayout itemLayout;
    @NonNull
    private final android.widget.TextView postsBriefTv;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public FlowListItemImagesViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, all found by binding tags, since neither static table is filled.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FlowListItemImagesViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 is deleteIv, 1 the title, 2 the image list and 5 the download label; slots 0 and
        // 3 are kept below as the row layout and the brief text.
        super(bindingComponent, root, 0
            , (com.cloud.coms.icons.IconView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (com.cloud.coms.sview.HSListView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.deleteIv.setTag(null);
        this.flowInfoTitleTv.setTag(null);
        this.imageHslv.setTag(null);
        this.itemLayout = (android.widget.LinearLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.postsBriefTv = (android.widget.TextView) bindings[3];
        this.postsBriefTv.setTag(null);
        this.nowDownloadTv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        // Listener ids differ from their field names: mCallback2 sends 2, mCallback4 sends 3 and
        // mCallback3 sends 1.
        mCallback4 = new OnClickListener(this, 3);
        mCallback3 = new OnClickListener(this, 1);
        // Listeners must exist before this call, since the first pass driven by bit 0x4 attaches
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts as all ones and every setter adds a bit, so this stays true until
            // executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for ids other than model and vm; a value of the wrong type fails at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.zenneto.netdata.beans.outside.OutSideCityItem) variable);
        }
        else if (BR.vm == variableId) {
            setVm((com.zenneto.viewModels.OutSideCityItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.zenneto.netdata.beans.outside.OutSideCityItem Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 traced through the masks: 0x1 & 0x7 and 0x1 & 0x5 are nonzero, so text,
            // visibility, images, brief and download label refresh, while 0x1 & 0x4 is 0 and the
            // listeners stay as they are.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    public void setVm(@Nullable com.zenneto.viewModels.OutSideCityItemViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 hits only the 0x7 mask, so the images, brief and download label, which
            // depend on the model alone, are not rebound.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so only the setters make this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags together lets a setter that runs mid-pass leave its bits
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenneto.netdata.beans.outside.OutSideCityItem model = mModel;
        java.lang.String vmModelVmGetInfoTitle = null;
        int vmModelIsVisibilityCloseInt0Int4 = 0;
        com.zenneto.viewModels.OutSideCityItemViewModel vm = mVm;

        if ((dirtyFlags & 0x7L) != 0) {



                // Without a view model the title stays null and the visibility stays 0
                // (View.VISIBLE), so the delete icon is shown.
                if (vm != null) {
                    // read vm.getInfoTitle(model)
                    vmModelVmGetInfoTitle = vm.getInfoTitle(model);
                    // read vm.isVisibilityClose(model)
                    vmModelIsVisibilityCloseInt0Int4 = vm.isVisibilityClose(model);
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.deleteIv.setOnClickListener(mCallback2);
            this.itemLayout.setOnClickListener(mCallback3);
            this.nowDownloadTv.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.deleteIv.setVisibility(vmModelIsVisibilityCloseInt0Int4);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.flowInfoTitleTv, vmModelVmGetInfoTitle);
        }
        // The three static adapters receive the model even when it is null.
        if ((dirtyFlags & 0x5L) != 0) {

            com.zenneto.viewModels.OutSideCityItemViewModel.setBindImages(this.imageHslv, model);
            com.zenneto.viewModels.OutSideCityItemViewModel.bindPostsBrief(this.postsBriefTv, model);
            com.zenneto.viewModels.OutSideCityItemViewModel.bindVisibilityDownload(this.nowDownloadTv, model);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm
        com.zenneto.viewModels.OutSideCityItemViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // model
        com.zenneto.netdata.beans.outside.OutSideCityItem model = mModel;



        // Source 2 comes from deleteIv, 3 from nowDownloadTv and 1 from the row layout; other ids
        // fall through.
        switch(sourceId) {
            case 2: {
                // vm.clickDislike(callbackArg_0, model)
                vmJavaLangObjectNull = (vm) != (null);
                // Clicks that arrive before a view model is set are dropped.
                if (vmJavaLangObjectNull) {


                    vm.clickDislike(callbackArg_0, model);
                }
                break;
            }
            case 3: {
                // vm.clickDownload(callbackArg_0, model)
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.clickDownload(callbackArg_0, model);
                }
                break;
            }
            case 1: {
                // vm.onItemClick(callbackArg_0, model)
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onItemClick(callbackArg_0, model);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
