/*
 * Binds a post item and its view model into a three-image list row. Title, source, comment count
 * and their visibilities come from view model methods. Row visibility, the ad hookup, the three
 * images and the ad tag come from static PostItemViewModel helpers that take the model. Setters
 * and observer callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later
 * snapshots those bits and refreshes just the view groups whose inputs changed: 0x1 is the model,
 * 0x2 the view model and 0x4 a full refresh.
 */
package com.zenneto.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zenneto.ui.BR;
import com.zenneto.ui.R;
import com.zenneto.ui.generated.callback.OnClickListener;
import com.cloud.coms.icons.IconView;

public class ItemPostThreeImageViewBindingImpl extends ItemPostThreeImageViewBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Views that have an id but no binding expression still get a slot in the twelve-entry
    // bindings array: infoRl at 9, imageLl at 10 and attrView at 11. The root is at 0 and the
    // bound views are at 1 to 8.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.infoRl, 9);
    sViewsWithIds.put(R.id.imageLl, 10);
    sViewsWithIds.put(R.id.attrView, 11);
  }
  // views
  @NonNull
  private final IconView mboundView8;
  // listeners
  private final android.view.View.OnClickListener mCallback54;
  private final android.view.View.OnClickListener mCallback53;
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemPostThreeImageViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private ItemPostThreeImageViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.LinearLayout) bindings[0]
        , (com.makeramen.roundedimageview.RoundedImageView) bindings[2]
        , (com.makeramen.roundedimageview.RoundedImageView) bindings[3]
        , (com.makeramen.roundedimageview.RoundedImageView) bindings[4]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.RelativeLayout) bindings[9]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[1]
        );
    // Clears the tag each bound view carried for mapBindings, so the view's tag is free after
    // construction.
    this.authorNameTv.setTag(null);
    this.commentNumTv.setTag(null);
    this.containerRl.setTag(null);
    this.image1Riv.setTag(null);
    this.image2Riv.setTag(null);
    this.image3Riv.setTag(null);
    this.mboundView8 = (com.cloud.coms.icons.IconView) bindings[8];
    this.mboundView8.setTag(null);
    this.tagTv.setTag(null);
    this.titleTv.setTag(null);
    // Stores this binding on the root so DataBindingUtil.getBinding on that view can find it.
    setRootTag(root);
    // listeners
    mCallback54 = new OnClickListener(this, 2);
    mCallback53 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the all-ones start value with the full-refresh bit alone. Because 0x4 falls
        // inside the masks 0x7, 0x5 and 0x4 tested in executeBindings, every block runs.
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
      setModel((com.zenneto.netdata.beans.extensions.BasePostItem) variable);
    }
    else if (BR.vm == variableId) {
      setVm((com.zenneto.viewModels.PostItemViewModel) variable);
    }
    else {
      // Any other id is reported as not set and leaves the binding untouched.
      variableSet = false;
    }
      return variableSet;
  }

  public void setModel(@Nullable com.zenneto.netdata.beans.extensions.BasePostItem Model) {
    // Slot 0 observes the new model and drops the observer on the previous one, so notifications
    // from a replaced model no longer reach this row.
    updateRegistration(0, Model);
    this.mModel = Model;
    synchronized(this) {
      // Bit 0x1 selects the model-driven block and also the view-model block, since every view
      // model value is computed from the model.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.model);
    super.requestRebind();
  }

  public void setVm(@Nullable com.zenneto.viewModels.PostItemViewModel Vm) {
    updateRegistration(1, Vm);
    this.mVm = Vm;
    synchronized(this) {
      // Bit 0x2 reaches only the 0x7 block: a view model change refreshes texts and visibilities,
      // but not the row visibility, the images or the ad tag.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeModel((com.zenneto.netdata.beans.extensions.BasePostItem) object, fieldId);
      case 1 :
        return onChangeVm((com.zenneto.viewModels.PostItemViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeModel(com.zenneto.netdata.beans.extensions.BasePostItem Model, int fieldId) {
    // Only a whole-object notification (BR._all) marks the model dirty; a change to a single
    // property returns false and triggers no rebind.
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
    synchronized(this) {
      // Flags are copied and cleared under the lock. A setter running during binding then sets
      // fresh bits, and its change is picked up by the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.CharSequence vmGraphicTitleOverrideVmModelTitle = null;
    boolean modelisVisibilityView = false;
    int vmisVisiblityInfoSourceOverrideVmModelInt = 0;
    java.lang.String modelInfoSource = null;
    com.zenneto.viewModels.PostItemViewModel vm = mVm;
    java.lang.String vmGetBrowserCommentCountOverrideVmModel = null;
    int modelisVisibilityViewInt = 0;
    com.zenneto.netdata.beans.extensions.BasePostItem model = mModel;
    int vmisVisibilityDislikeOverrideVmModelInt = 0;
    int vmisVisibilityAdTagOverrideVmModelInt = 0;
    int vmisVisibilityBrowserCommentViewOverrideVmModelInt = 0;

    // Example: after setVm alone, dirtyFlags is 0x2. This block runs and recomputes the view model
    // values with the current model, but the 0x5 branch and the 0x5 block below are both skipped.
    if ((dirtyFlags & 0x7L) != 0) {

      if ((dirtyFlags & 0x5L) != 0) {

          // A null model leaves the flag false, which maps to View.GONE and hides the whole row.
          if (model != null) {
            modelisVisibilityView = model.isVisibilityView();
          }
        if ((dirtyFlags & 0x5L) != 0) {
          if (modelisVisibilityView) {
              dirtyFlags |= 0x10L;
          }
          else {
              dirtyFlags |= 0x8L;
          }
        }

          modelisVisibilityViewInt = modelisVisibilityView ? android.view.View.VISIBLE : android.view.View.GONE;
      }

        // With a null view model every value keeps its default: null texts and visibility 0. Since
        // 0 is View.VISIBLE, those views show up empty.
        if (vm != null) {
          vmisVisibilityDislikeOverrideVmModelInt = vm.isVisibilityDislike(model);
          vmGetBrowserCommentCountOverrideVmModel = vm.getBrowserCommentCount(model);
          vmisVisibilityAdTagOverrideVmModelInt = vm.isVisibilityAdTag(model);
          vmisVisiblityInfoSourceOverrideVmModelInt = vm.isVisiblityInfoSource(model);
          vmGraphicTitleOverrideVmModelTitle = vm.getGraphicTitle(model);
          vmisVisibilityBrowserCommentViewOverrideVmModelInt = vm.isVisibilityBrowserCommentView(model);
          modelInfoSource = vm.getInfoSource(model);
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {

        TextViewBindingAdapter.setText(this.authorNameTv, modelInfoSource);
        this.authorNameTv.setVisibility(vmisVisiblityInfoSourceOverrideVmModelInt);
        TextViewBindingAdapter.setText(this.commentNumTv, vmGetBrowserCommentCountOverrideVmModel);
        this.commentNumTv.setVisibility(vmisVisibilityBrowserCommentViewOverrideVmModelInt);
        this.mboundView8.setVisibility(vmisVisibilityDislikeOverrideVmModelInt);
        this.tagTv.setVisibility(vmisVisibilityAdTagOverrideVmModelInt);
        TextViewBindingAdapter.setText(this.titleTv, vmGraphicTitleOverrideVmModelTitle);
    }
    // Listeners are attached only on a full refresh. The callbacks read mVm and mModel at click
    // time, so later setter calls need not reattach them.
    if ((dirtyFlags & 0x4L) != 0) {

        this.containerRl.setOnClickListener(mCallback53);
        this.mboundView8.setOnClickListener(mCallback54);
    }
    // Runs on model changes and full refreshes. Each image view gets bindThreeImageLayoutParams
    // before bindImageForTI, with indices 0, 1 and 2 in view order, and every helper receives the
    // model even when it is null.
    if ((dirtyFlags & 0x5L) != 0) {

        this.containerRl.setVisibility(modelisVisibilityViewInt);
        com.zenneto.viewModels.PostItemViewModel.bindTTFeedAd(this.containerRl, model);
        com.zenneto.viewModels.PostItemViewModel.bindThreeImageLayoutParams(this.image1Riv, model);
        com.zenneto.viewModels.PostItemViewModel.bindImageForTI(this.image1Riv, model, 0);
        com.zenneto.viewModels.PostItemViewModel.bindThreeImageLayoutParams(this.image2Riv, model);
        com.zenneto.viewModels.PostItemViewModel.bindImageForTI(this.image2Riv, model, 1);
        com.zenneto.viewModels.PostItemViewModel.bindThreeImageLayoutParams(this.image3Riv, model);
        com.zenneto.viewModels.PostItemViewModel.bindImageForTI(this.image3Riv, model, 2);
        com.zenneto.viewModels.PostItemViewModel.bindAdTag(this.tagTv, model);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // A null view model makes either click do nothing; both cases pass the clicked view and the
    // model bound at click time.
    switch(sourceId) {
      case 1: {
        // localize variables for thread safety
        // vm
        com.zenneto.viewModels.PostItemViewModel vm = mVm;
        // vm.onPostItemClick
        // model
        com.zenneto.netdata.beans.extensions.BasePostItem model = mModel;
        // vm != null
        boolean vmJavaLangObjectNull = false;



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
        // vm
        com.zenneto.viewModels.PostItemViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


          vm.onDislikeClick(callbackArg_0, model);
        }
        break;
      }
    }
  }
}
