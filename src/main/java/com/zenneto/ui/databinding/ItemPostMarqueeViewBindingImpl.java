/*
 * Binds one post model and one post view model to a root RelativeLayout holding a rounded image
 * and a marquee. Each setter stores its variable, sets a dirty bit and requests a rebind.
 * executeBindings later takes and clears those bits under the object lock and touches only the
 * views whose inputs changed. The model drives the image, the marquee and the row's visibility,
 * while the view model is read only when the root is clicked.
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
import com.cloud.coms.marquee.XMarqueeView;
import com.makeramen.roundedimageview.RoundedImageView;

public class ItemPostMarqueeViewBindingImpl extends ItemPostMarqueeViewBinding implements OnClickListener.Listener {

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
    private final View.OnClickListener mCallback1;

    public ItemPostMarqueeViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The inflated hierarchy has three views: index 0 is the root, 1 the image and 2 the
        // marquee, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemPostMarqueeViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed slots: 0 holds the model and 1 the view model, the same numbers
        // updateRegistration and onFieldChange use.
        super(bindingComponent, root, 2
            , (RoundedImageView) bindings[1]
            , (XMarqueeView) bindings[2]
            );
        this.imageRiv.setTag(null);
        this.marqueeInfoXmv.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the all-ones initial value with only bit 0x4. The model bindings
                // test 0x5, so a full invalidation still refreshes the image, marquee and
                // visibility, and it also attaches the click listener.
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
            // Unknown ids return false, so a caller setting variables by id learns this layout has
            // no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable BasePostItem Model) {
        // Moves observation in slot 0 from the previous model to the new one, so the old item's
        // notifications stop marking this binding dirty.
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
        // Only whole-object notifications mark the model dirty. A change reported for a single
        // property returns false and leaves the views untouched.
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
            // Bits are read and cleared in one locked step. A setter running during the updates
            // below sets fresh bits and schedules another pass rather than being lost.
            mDirtyFlags = 0;
        }
        BasePostItem model = mModel;
        PostItemViewModel vm = mVm;
        int vmModelVisibilityViewVmVISIBLEVmGONE = 0;
        boolean modelVisibilityView = false;

        if ((dirtyFlags & 0x5L) != 0) {



                // A null model leaves the flag false, so the row is hidden with View.GONE instead
                // of being shown empty.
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

            // Example: after setModel alone, dirtyFlags is 0x1 and 0x1 & 0x5 is non-zero, so all
            // three views update. After setVm alone it is 0x2 and nothing here runs; the new view
            // model is picked up at the next click.
            PostItemViewModel.bindRollingImage(this.imageRiv, model);
            PostItemViewModel.bindRollingView(this.marqueeInfoXmv, model);
            this.mboundView0.setVisibility(vmModelVisibilityViewVmVISIBLEVmGONE);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached only on bit 0x4, because the listener reads the current fields at click
            // time and never needs rebinding.
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // model
        BasePostItem model = mModel;
        // vm
        PostItemViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        // With no view model the click is dropped. The model may still be null and is forwarded as
        // is.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {




            vm.onPostItemClick(callbackArg_0, model);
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
