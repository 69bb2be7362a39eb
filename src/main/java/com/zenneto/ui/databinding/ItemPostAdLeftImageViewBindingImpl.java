/*
 * Binds one left-image ad post row to a BasePostItem model and a PostItemViewModel: it fills the
 * title and comment count, sets the visibility of the root, tag and comment views, loads the image
 * and ad tag, and sends root clicks to the view model. Setters and change callbacks OR bits into
 * mDirtyFlags (0x1 model, 0x2 view model, 0x4 full refresh) and ask for a rebind. executeBindings
 * later takes the bits, clears them under the lock and refreshes only the groups of views whose
 * bits are set. The constructor ends with invalidateAll so the first pass fills every view and
 * attaches the click listener.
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
import com.zenneto.ui.generated.callback.OnClickListener;
import com.zenneto.viewModels.PostItemViewModel;
import com.makeramen.roundedimageview.RoundedImageView;

public class ItemPostAdLeftImageViewBindingImpl extends ItemPostAdLeftImageViewBinding implements OnClickListener.Listener {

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
    private final RelativeLayout rootLayout;
    // listeners
    @Nullable
    private final View.OnClickListener postItemClickListener;

    public ItemPostAdLeftImageViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 5 views by binding index, and the casts below rely on that order: 0
        // is the root, 1 the image, 2 the title, 3 the tag and 4 the comment count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemPostAdLeftImageViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: slot 0 holds the model and slot 1 the view
        // model, matching the ids passed to updateRegistration.
        super(bindingComponent, root, 2
            , (TextView) bindings[4]
            , (RoundedImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        // The tags that mapBindings used to find each view are cleared once the views are stored,
        // and setRootTag then marks the root so that bind can find this binding from the view.
        this.commentNumTv.setTag(null);
        this.imageRiv.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tagTv.setTag(null);
        this.titleTv.setTag(null);
        setRootTag(root);
        // listeners
        postItemClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 rather than OR-ing is enough, because 0x4 falls inside the 0x7,
                // 0x5 and 0x4 masks in executeBindings. Pending 0x1 or 0x2 bits are therefore
                // covered by the full refresh.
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
        // Any id other than model or view model returns false, so the caller knows this layout has
        // no such variable.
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
        // Swaps the object watched in slot 0, so later change notifications from the model reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        // requestRebind schedules executeBindings instead of running it now, so setting both
        // variables in a row costs only one pass.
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
        // Only whole-object notifications (BR._all) mark a slot dirty. A change id for a single
        // property returns false and causes no refresh.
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
            // Taking the bits and zeroing them under the lock means a change that arrives during
            // the pass sets new bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BasePostItem model = mModel;
        PostItemViewModel vm = mVm;
        String vmCommentCount = null;
        int vmCommentVisibility = 0;
        boolean modelIsVisibilityView = false;
        int vmTagTvVisibility = 0;
        int rootLayoutVisibilityAndroidViewViewVISIBLEInt0 = 0;
        CharSequence vmTitle = null;

        if ((dirtyFlags & 0x7L) != 0) {
            // Mask 0x5 means the model changed or a full refresh is due, and only then is
            // isVisibilityView read again. For example, a setVm call alone gives 0x2, so this
            // block is skipped and so is the root visibility update further down.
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
                        rootLayoutVisibilityAndroidViewViewVISIBLEInt0 = ((modelIsVisibilityView) ? (View.VISIBLE) : (View.GONE));
            }

            // Every view model value is computed from the model, so all of them are read again
            // when either object changes. With a null view model the texts stay null and the
            // visibilities stay 0, which is View.VISIBLE.
            if (vm != null) {
                // read vm.isVisibilityBrowserCommentView(model)
                vmCommentVisibility = vm.isVisibilityBrowserCommentView(model);
                // read vm.getBrowserCommentCount(model)
                vmCommentCount = vm.getBrowserCommentCount(model);
                // read vm.isVisibilityAdTag(model)
                vmTagTvVisibility = vm.isVisibilityAdTag(model);
                // read vm.getGraphicTitle(model)
                vmTitle = vm.getGraphicTitle(model);
            }
        }

        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.commentNumTv, vmCommentCount);
            this.commentNumTv.setVisibility(vmCommentVisibility);
            this.tagTv.setVisibility(vmTagTvVisibility);
            TextViewBindingAdapter.setText(this.titleTv, vmTitle);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The static helpers receive the model even when it is null.
            PostItemViewModel.bindGraphicImage(this.imageRiv, model);
            this.rootLayout.setVisibility(rootLayoutVisibilityAndroidViewViewVISIBLEInt0);
            PostItemViewModel.bindAdTag(this.tagTv, model);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener never changes, so it is attached only on a full refresh.
            this.rootLayout.setOnClickListener(postItemClickListener);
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

        // A click while no view model is set does nothing. The model is passed on as it is, even
        // if it is null.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {

            vm.onPostItemClick(callbackArg_0, model);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
}
