/*
 * Binds one list row to an OutSideCityItem model and an OutSideCityItemViewModel: a title, a brief
 * line, a delete icon and a download label. setModel and setVm store the value, OR a bit into
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under the
 * lock and refreshes only the views that depend on them. Three click listeners share
 * _internalCallbackOnClick, which routes by source id to the view model with the current model.
 */
package com.zenneto.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenneto.ui.BR;
import com.zenneto.ui.generated.callback.OnClickListener;

public class FlowInfoListItemTextViewBindingImpl extends FlowInfoListItemTextViewBinding implements com.zenneto.ui.generated.callback.OnClickListener.Listener {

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

    public FlowInfoListItemTextViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five binding slots; both static tables are null, so every view is located through its
        // binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FlowInfoListItemTextViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order fixes which view is which: 3 is deleteIv, 1 the title and 4 the download
        // label, while slots 0 and 2 are kept below as the row layout and the brief text.
        super(bindingComponent, root, 0
            , (com.cloud.coms.icons.IconView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.deleteIv.setTag(null);
        this.flowInfoTitleTv.setTag(null);
        this.itemLayout = (android.widget.LinearLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.postsBriefTv = (android.widget.TextView) bindings[2];
        this.postsBriefTv.setTag(null);
        this.nowDownloadTv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        // Ids do not follow the field names: mCallback2 uses 2, mCallback4 uses 3 and mCallback3
        // uses 1, and the switch in _internalCallbackOnClick matches on these ids.
        mCallback4 = new OnClickListener(this, 3);
        mCallback3 = new OnClickListener(this, 1);
        // Listeners must already exist here, because the first pass driven by bit 0x4 attaches
        // them; this call also replaces the all-ones initial flags with 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, yet 0x4 alone still passes the 0x7 and 0x5 masks, so
                // every view is refreshed and listeners are set again.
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

    /**
     * Returns false for ids other than model and vm so the caller knows the variable is not part
     * of this layout; a value of the wrong type fails at the cast.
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
            // Bit 0x1 passes the 0x7 and 0x5 masks, so title, delete visibility, brief and
            // download label refresh, but listeners are not reattached since 0x1 & 0x4 is 0.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    public void setVm(@Nullable com.zenneto.viewModels.OutSideCityItemViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 only passes the 0x7 mask, so a view-model change refreshes the title and
            // delete visibility but skips the adapters that depend on the model alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so only the setters ever mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags together means a setter that runs during this pass leaves
        // its bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenneto.netdata.beans.outside.OutSideCityItem model = mModel;
        java.lang.String vmModelVmGetInfoTitle = null;
        int vmModelIsVisibilityCloseInt0Int4 = 0;
        com.zenneto.viewModels.OutSideCityItemViewModel vm = mVm;

        if ((dirtyFlags & 0x7L) != 0) {



                // With a null view model the title stays null and the visibility stays 0, which is
                // View.VISIBLE, so the delete icon is shown.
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
        // Runs for a model change (0x1) or a full refresh (0x4); a vm-only change gives 0x2 & 0x5
        // = 0 and skips these static adapters.
        if ((dirtyFlags & 0x5L) != 0) {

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



        // Source 2 comes from deleteIv, 3 from nowDownloadTv and 1 from the row layout; any other
        // id does nothing.
        switch(sourceId) {
            case 2: {
                // vm.clickDislike(callbackArg_0, model)
                vmJavaLangObjectNull = (vm) != (null);
                // A click that arrives before a view model is set is dropped; the model is passed
                // on even when it is null.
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
