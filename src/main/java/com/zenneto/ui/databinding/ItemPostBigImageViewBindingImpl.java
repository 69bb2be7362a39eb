/*
 * Binds one post item to a big-image layout: a RelativeLayout container with a rounded image, a
 * title, an ad tag, an info source, a comment count and a dislike icon. Setting the model or the
 * view model records a dirty bit and requests a rebind. executeBindings later takes and clears
 * those bits under the lock and writes only the affected values into the views. Texts and most
 * visibilities come from view model methods applied to the model, while image size, image loading,
 * ad tag content and the container's feed ad come from static PostItemViewModel binders given only
 * the model. Clicks on the container and the dislike icon come back through
 * _internalCallbackOnClick to whatever view model is current.
 */
package com.zenneto.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zenneto.ui.BR;
import com.zenneto.ui.R;
import com.zenneto.ui.generated.callback.OnClickListener;
import com.cloud.coms.icons.IconView;
import com.makeramen.roundedimageview.RoundedImageView;

public class ItemPostBigImageViewBindingImpl extends ItemPostBigImageViewBinding implements OnClickListener.Listener {
    /**
     * Views that have ids but no binding expressions, put in slots 7 and 8 of the 9-entry array
     * that mapBindings fills; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Created once in the constructor; the number each wraps (1 for the container, 2 for the
     * dislike icon) comes back as sourceId in _internalCallbackOnClick.
     */
    private final View.OnClickListener mCallback45;
    private final View.OnClickListener mCallback44;

    /**
     * Pending-change bits are 0x1 for the model, 0x2 for the view model and 0x4 for everything;
     * starting at -1 keeps every bit set until invalidateAll in the constructor sets 4.
     */
    private long mDirtyFlags = -1L;
    private final TextView mboundView3;
    private final TextView mboundView4;
    private final TextView mboundView5;
    private final IconView mboundView6;

    static {
        sViewsWithIds.put(R.id.infoRl, 7);
        sViewsWithIds.put(R.id.attrViewLl, 8);
    }

    public ItemPostBigImageViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ItemPostBigImageViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observable slots: slot 0 holds the model and slot 1 the view
        // model, as used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 2,
                (LinearLayout) bindings[8],
                (RelativeLayout) bindings[0],
                (RoundedImageView) bindings[2],
                (LinearLayout) bindings[7],
                (TextView) bindings[1]);
        this.containerRl.setTag(null);
        this.imageRiv.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (IconView) bindings[6];
        this.mboundView6.setTag(null);
        this.titleTv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback45 = new OnClickListener(this, 2);
        mCallback44 = new OnClickListener(this, 1);
        // Forces the first executeBindings to fill every view and attach both click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 4 rather than OR-ing loses nothing, since bit 0x4 lies inside both the 0x5
            // and 0x7 masks, so every view is refreshed.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An id this layout does not declare leaves variableSet false, so the caller learns the
        // variable was not applied.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.zenneto.netdata.beans.extensions.BasePostItem) variable);
        }
        else if (BR.vm == variableId) {
            setVm((com.zenneto.viewModels.PostItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.zenneto.netdata.beans.extensions.BasePostItem Model) {
        // Moving the slot 0 registration to the new model routes its change notifications to
        // onFieldChange before the bit is set and a rebind requested.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    public void setVm(@Nullable com.zenneto.viewModels.PostItemViewModel Vm) {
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
        // localFieldId is the slot given to updateRegistration; any slot other than 0 or 1 returns
        // false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.zenneto.netdata.beans.extensions.BasePostItem) object, fieldId);
            case 1 :
                return onChangeVm((com.zenneto.viewModels.PostItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.zenneto.netdata.beans.extensions.BasePostItem Model, int fieldId) {
        // Only a whole-object notification (BR._all) marks the model dirty; a change reported for
        // one property returns false and leaves the views unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVm(com.zenneto.viewModels.PostItemViewModel Vm, int fieldId) {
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
        // Reading and clearing the bits under the lock lets a setter that runs during this pass
        // set fresh bits and trigger another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenneto.netdata.beans.extensions.BasePostItem model = mModel;
        int vmIsVisibilityBrowserCommentViewModelViewVisibleViewGONE = 0;
        int modelIsVisibilityViewViewVisibleViewGONE = 0;
        java.lang.String vmGetInfoSourceModel = null;
        int vmIsVisibilityDislikeModelViewVisibleViewGONE = 0;
        java.lang.String vmGetBrowserCommentCountModel = null;
        int vmIsVisibilityAdTagModelViewVisibleViewGONE = 0;
        int vmIsVisiblityInfoSourceModelViewVisibleViewGONE = 0;
        com.zenneto.viewModels.PostItemViewModel vm = mVm;
        java.lang.CharSequence vmGetGraphicTitleModel = null;

        // Example: after setVm alone the bits are 0x2, so this block runs but the 0x5 checks fail,
        // and container visibility and the image binders are not reapplied.
        if ((dirtyFlags & 0x7L) != 0) {






                if ((dirtyFlags & 0x5L) != 0) {
                    // read model.visibilityView, a missing model counts as hidden
                    modelIsVisibilityViewViewVisibleViewGONE = model != null && model.isVisibilityView() ? View.VISIBLE : View.GONE;
                }
                // With no view model these locals keep 0, which equals View.VISIBLE, and null, so
                // those views are made visible and the three text views get null text.
                if (vm != null) {
                    // read vm.isVisibilityBrowserCommentView(model)
                    vmIsVisibilityBrowserCommentViewModelViewVisibleViewGONE = vm.isVisibilityBrowserCommentView(model);
                    // read vm.getInfoSource(model)
                    vmGetInfoSourceModel = vm.getInfoSource(model);
                    // read vm.isVisibilityDislike(model)
                    vmIsVisibilityDislikeModelViewVisibleViewGONE = vm.isVisibilityDislike(model);
                    // read vm.getBrowserCommentCount(model)
                    vmGetBrowserCommentCountModel = vm.getBrowserCommentCount(model);
                    // read vm.isVisibilityAdTag(model)
                    vmIsVisibilityAdTagModelViewVisibleViewGONE = vm.isVisibilityAdTag(model);
                    // read vm.isVisiblityInfoSource(model)
                    vmIsVisiblityInfoSourceModelViewVisibleViewGONE = vm.isVisiblityInfoSource(model);
                    // read vm.getGraphicTitle(model)
                    vmGetGraphicTitleModel = vm.getGraphicTitle(model);
                }
            }
        // Listeners are attached only on a full refresh; they read mModel and mVm at click time,
        // so later setter calls need not reattach them.
        if ((dirtyFlags & 0x4L) != 0) {

            this.containerRl.setOnClickListener(this.mCallback44);
            this.mboundView6.setOnClickListener(this.mCallback45);
        }
        // The static binders take only the model, so they rerun on a model change or a full
        // refresh but not when only the view model changes.
        if ((dirtyFlags & 0x5L) != 0) {

            this.containerRl.setVisibility(modelIsVisibilityViewViewVisibleViewGONE);
            com.zenneto.viewModels.PostItemViewModel.bindTTFeedAd(this.containerRl, model);
            com.zenneto.viewModels.PostItemViewModel.bindBigImageHeight(this.imageRiv, model);
            com.zenneto.viewModels.PostItemViewModel.bindBigImageForBI(this.imageRiv, model);
            com.zenneto.viewModels.PostItemViewModel.bindAdTag(this.mboundView3, model);
        }
        // Each value here comes from a view model method applied to the model, so a change to
        // either one rewrites all of them.
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView3.setVisibility(vmIsVisibilityAdTagModelViewVisibleViewGONE);
            TextViewBindingAdapter.setText(this.mboundView4, vmGetInfoSourceModel);
            this.mboundView4.setVisibility(vmIsVisiblityInfoSourceModelViewVisibleViewGONE);
            TextViewBindingAdapter.setText(this.mboundView5, vmGetBrowserCommentCountModel);
            this.mboundView5.setVisibility(vmIsVisibilityBrowserCommentViewModelViewVisibleViewGONE);
            this.mboundView6.setVisibility(vmIsVisibilityDislikeModelViewVisibleViewGONE);
            TextViewBindingAdapter.setText(this.titleTv, vmGetGraphicTitleModel);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Both cases read the fields at click time and skip the call when no view model is set;
        // the model is passed on even if it is null.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // model
                com.zenneto.netdata.beans.extensions.BasePostItem model = mModel;
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                com.zenneto.viewModels.PostItemViewModel vm = mVm;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.onPostItemClick(callbackArg_0, model);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // model
                com.zenneto.netdata.beans.extensions.BasePostItem model = mModel;
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                com.zenneto.viewModels.PostItemViewModel vm = mVm;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.onDislikeClick(callbackArg_0, model);
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
