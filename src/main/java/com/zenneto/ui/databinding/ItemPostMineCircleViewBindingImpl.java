/*
 * Binds a post model and a post view model to a root RelativeLayout that contains an icon and a
 * horizontal list. Setters record a dirty bit and request a rebind, and executeBindings applies
 * only the changes those bits call for. The model fills the list and decides whether the row is
 * shown. Tapping the icon, not the row, forwards the tapped view to the view model's
 * onDiscoverCircleClick.
 */
package com.zenneto.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenneto.netdata.beans.extensions.BasePostItem;
import com.zenneto.ui.BR;
import com.zenneto.ui.generated.callback.OnClickListener;
import com.zenneto.viewModels.PostItemViewModel;
import com.cloud.coms.icons.IconView;
import com.cloud.coms.sview.HSListView;

public class ItemPostMineCircleViewBindingImpl extends ItemPostMineCircleViewBinding implements OnClickListener.Listener {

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
    private final RelativeLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback2;

    public ItemPostMineCircleViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped: 0 is the root, 1 the icon and 2 the list, which is why the
        // constructor below passes bindings[2] before bindings[1].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemPostMineCircleViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (HSListView) bindings[2]
            , (IconView) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mineCircleHslv.setTag(null);
        this.mineCircleTv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Leaving only bit 0x4 set is enough for a full refresh, since the model bindings
                // test 0x5 and the icon listener tests 0x4.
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
            setModel((BasePostItem) variable);
        }
        else if (BR.vm == variableId) {
            setVm((PostItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            // True only for the two variables this layout declares, model and vm.
            return variableSet;
    }

    @Override
    public void setModel(@Nullable BasePostItem Model) {
        // Slot 0 is re-pointed at the new model, so an item that has been replaced no longer
        // triggers rebinds.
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
        // Although the view model is observed in slot 1, no view reads it during binding. A change
        // marks bit 0x2, but no update below tests that bit.
        updateRegistration(1, Vm);
        this.mVm = Vm;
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
                return onChangeModel((BasePostItem) object, fieldId);
            case 1 :
                return onChangeVm((PostItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(BasePostItem Model, int fieldId) {
        // Reacts only to notifications covering the whole object. A single-property change returns
        // false and causes no rebind.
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
            // Taken and reset under the lock, so a setter called while views are being updated
            // queues a new pass rather than being merged into this one.
            mDirtyFlags = 0;
        }
        BasePostItem model = mModel;
        PostItemViewModel vm = mVm;
        int vmModelVisibilityViewVmVISIBLEVmGONE = 0;
        boolean modelVisibilityView = false;

        if ((dirtyFlags & 0x5L) != 0) {



                // With a null model the flag stays false, which later hides the row with
                // View.GONE.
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


                // read model.visibilityView ? View.VISIBLE : View.GONE
                vmModelVisibilityViewVmVISIBLEVmGONE = ((modelVisibilityView) ? (View.VISIBLE) : (View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            // Example: setModel(item) gives dirtyFlags 0x1. 0x1 & 0x5 is non-zero, so visibility
            // and the list are refreshed, while the 0x4 branch below is skipped and the existing
            // icon listener stays.
            this.mboundView0.setVisibility(vmModelVisibilityViewVmVISIBLEVmGONE);
            PostItemViewModel.bindMineCircleList(this.mineCircleHslv, model);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener is set only on full invalidation. It reads mVm when tapped, so later
            // view-model changes need no rebinding.
            this.mineCircleTv.setOnClickListener(mCallback2);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // vm
        PostItemViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;


        vmJavaLangObjectNull = (vm) != (null);
        // A tap before any view model is set does nothing. Unlike the marquee row, no model is
        // passed.
        if (vmJavaLangObjectNull) {


            vm.onDiscoverCircleClick(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
        flag 3 (0x8L): model.visibilityView ? View.VISIBLE : View.GONE
        flag 4 (0x10L): model.visibilityView ? View.VISIBLE : View.GONE
    flag mapping end*/
}
