/*
 * Binds one right-image ad post row to a BasePostItem model and a PostItemViewModel. It fills the
 * title, info source and comment count and sets six visibilities. It also runs the image, ad tag
 * and feed ad helpers and sends two clicks to the view model: the container click and the dislike
 * click. State changes work as dirty bits in mDirtyFlags: 0x1 for the model, 0x2 for the view
 * model and 0x4 for a full refresh. Setters and change callbacks set these bits, and
 * executeBindings clears them and refreshes only the affected groups of views. The constructor's
 * invalidateAll makes the first pass fill every view and attach both listeners.
 */
package com.zenneto.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zenneto.netdata.beans.extensions.BasePostItem;
import com.zenneto.ui.BR;
import com.zenneto.ui.R;
import com.zenneto.ui.generated.callback.OnClickListener;
import com.zenneto.viewModels.PostItemViewModel;
import com.cloud.coms.icons.IconView;
import com.makeramen.roundedimageview.RoundedImageView;

public class ItemPostAdRightImageViewBindingImpl extends ItemPostAdRightImageViewBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // infoRl has no bound expression, so it is found by its id and stored at index 7, after
        // the seven tagged views at 0 to 6. This is why mapBindings asks for 8 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.infoRl, 7);
    }
    // views
    @NonNull
    private final TextView adTagTv;
    @NonNull
    private final TextView browserCommentCountTv;
    @NonNull
    private final IconView dislikeIcon;
    @NonNull
    private final TextView infoSourceTv;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback4;

    public ItemPostAdRightImageViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slots are 0 container, 1 image, 2 title, 3 ad tag, 4 info source, 5 comment count, 6
        // dislike icon and 7 infoRl. The casts below depend on this order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemPostAdRightImageViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (RelativeLayout) bindings[0]
            , (RoundedImageView) bindings[1]
            , (RelativeLayout) bindings[7]
            , (TextView) bindings[2]
            );
        // infoRl's tag is left alone because it was found by id and not by a binding tag.
        this.containerRl.setTag(null);
        this.imageRiv.setTag(null);
        this.adTagTv = (TextView) bindings[3];
        this.adTagTv.setTag(null);
        this.infoSourceTv = (TextView) bindings[4];
        this.infoSourceTv.setTag(null);
        this.browserCommentCountTv = (TextView) bindings[5];
        this.browserCommentCountTv.setTag(null);
        this.dislikeIcon = (IconView) bindings[6];
        this.dislikeIcon.setTag(null);
        this.titleTv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A bare 0x4 sits inside the 0x7, 0x5 and 0x4 masks in executeBindings, so it
                // refreshes every group and covers any pending 0x1 or 0x2 bits.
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
        // Returns false for any id other than model or view model, so a caller can tell that the
        // variable is not part of this layout.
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
            return variableSet;
    }

    @Override
    public void setModel(@Nullable BasePostItem Model) {
        // Slot 0 now watches the new model. Its notifications come back through onFieldChange with
        // localFieldId 0, and a null model leaves nothing to watch.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        // The rebind is scheduled, not run at once, so calling both setters in a row leads to a
        // single pass.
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
        // Slot ids match the updateRegistration calls. A change is acted on only when it is a
        // whole-object notification (BR._all).
        switch (localFieldId) {
            case 0 :
                return onChangeModel((BasePostItem) object, fieldId);
            case 1 :
                return onChangeVm((PostItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(BasePostItem Model, int fieldId) {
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
            // Copying the bits and zeroing them under the lock keeps any change made during the
            // pass for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BasePostItem model = mModel;
        PostItemViewModel vm = mVm;
        boolean modelIsVisibilityView = false;
        int containerRlVisibilityAndroidViewViewVISIBLEInt0 = 0;
        int adTagTvVisibiltyInt = 0;
        int visiblityInfoSourceInt0 = 0;
        int visibilityBrowserCommentViewInt0 = 0;
        String vmInfoSource = null;
        String vmCommentCount = null;
        int visibilityDislikeInt0 = 0;
        CharSequence vmTitle = null;

        if ((dirtyFlags & 0x7L) != 0) {

            // Runs only when the model changed or a full refresh is due (mask 0x5). A view model
            // change alone (0x2) reuses the container visibility that was applied earlier.
            if ((dirtyFlags & 0x5L) != 0) {
                if (model != null) {
                        // read model.isVisibilityView()
                        modelIsVisibilityView = model.isVisibilityView();
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(modelIsVisibilityView) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }

                        // read model.isVisibilityView() ? View.VISIBLE : View.GONE
                        containerRlVisibilityAndroidViewViewVISIBLEInt0 = ((modelIsVisibilityView) ? (View.VISIBLE) : (View.GONE));
            }

            // All seven values are computed from the model, so they are read again when either
            // object changes. If the view model is null, the texts stay null and the visibilities
            // stay 0, which is View.VISIBLE.
            if (vm != null) {
                    // read vm.isVisibilityBrowserCommentView(model)
                    visibilityBrowserCommentViewInt0 = vm.isVisibilityBrowserCommentView(model);
                    // read vm.getInfoSource(model)
                    vmInfoSource = vm.getInfoSource(model);
                    // read vm.isVisibilityDislike(model)
                    visibilityDislikeInt0 = vm.isVisibilityDislike(model);
                    // read vm.getBrowserCommentCount(model)
                    vmCommentCount = vm.getBrowserCommentCount(model);
                    // read vm.isVisibilityAdTag(model)
                    adTagTvVisibiltyInt = vm.isVisibilityAdTag(model);
                    // read vm.isVisiblityInfoSource(model)
                    visiblityInfoSourceInt0 = vm.isVisiblityInfoSource(model);
                    // read vm.getGraphicTitle(model)
                    vmTitle = vm.getGraphicTitle(model);
            }
        }

        // The listeners never change, so they are attached only on a full refresh.
        if ((dirtyFlags & 0x4L) != 0) {
            this.containerRl.setOnClickListener(mCallback3);
            this.dislikeIcon.setOnClickListener(mCallback4);
        }
        // Applies only what depends on the model alone: the container visibility, the feed ad on
        // the container, the image and the ad tag. Each helper receives the model even when it is
        // null.
        if ((dirtyFlags & 0x5L) != 0) {
            this.containerRl.setVisibility(containerRlVisibilityAndroidViewViewVISIBLEInt0);
            PostItemViewModel.bindTTFeedAd(this.containerRl, model);
            PostItemViewModel.bindGraphicImage(this.imageRiv, model);
            PostItemViewModel.bindAdTag(this.adTagTv, model);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // In a full pass this runs after bindAdTag, so the visibility from the view model is
            // the last one set on adTagTv.
            this.adTagTv.setVisibility(adTagTvVisibiltyInt);
            TextViewBindingAdapter.setText(this.infoSourceTv, vmInfoSource);
            this.infoSourceTv.setVisibility(visiblityInfoSourceInt0);
            TextViewBindingAdapter.setText(this.browserCommentCountTv, vmCommentCount);
            this.browserCommentCountTv.setVisibility(visibilityBrowserCommentViewInt0);
            this.dislikeIcon.setVisibility(visibilityDislikeInt0);
            TextViewBindingAdapter.setText(this.titleTv, vmTitle);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // model
        BasePostItem model = mModel;
        // vm
        PostItemViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;

        // Source 1 goes to onPostItemClick and source 2 to onDislikeClick. Any other id, or a null
        // view model, does nothing, and the model is passed as it is.
        switch(sourceId) {
            case 1: {
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {

                    vm.onPostItemClick(callbackArg_0, model);
                }
                break;
            }
            case 2: {
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {

                    vm.onDislikeClick(callbackArg_0, model);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
}
