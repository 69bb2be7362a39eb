/*
 * Binds a post item and a list holder into a row that hosts an ad web view. The only view work is
 * a single PostItemViewModel.bindAdUrl call with the web view, the model and the holder. Setters
 * and the model observer set bits in mDirtyFlags and request a rebind, and executeBindings makes
 * that call when any bit in mask 0xd is set. The bits are 0x1 model, 0x2 view model, 0x4 holder
 * and 0x8 full refresh.
 */
package com.zenneto.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.BR;
import com.zenneto.ui.R;

public class ItemPostWebViewBindingImpl extends ItemPostWebViewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The divider has an id but no expression and takes slot 2; the root layout is slot 0 and the
    // web view slot 1.
    sViewsWithIds.put(R.id.divider, 2);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemPostWebViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ItemPostWebViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2
        , (com.zenneto.ui.view.AdWebView) bindings[1]
        , (android.view.View) bindings[2]
        );
    this.adWebView.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Full-refresh bit 0x8 lies inside mask 0xd, so the first pass calls bindAdUrl.
        mDirtyFlags = 0x8L;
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
    else if (BR.holder == variableId) {
      setHolder((com.cloud.debris.presets.BindingViewHolder) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setModel(@Nullable com.zenneto.netdata.beans.extensions.BasePostItem Model) {
    updateRegistration(0, Model);
    this.mModel = Model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.model);
    super.requestRebind();
  }

  public void setVm(@Nullable com.zenneto.viewModels.PostItemViewModel Vm) {
    // Only stores the reference. There is no registration in slot 1, no dirty bit and no rebind,
    // and executeBindings never reads mVm, so a new view model changes nothing on screen.
    this.mVm = Vm;
  }

  public void setHolder(@Nullable com.cloud.debris.presets.BindingViewHolder Holder) {
    // Setting the holder marks bit 0x4, which is inside mask 0xd.
    this.mHolder = Holder;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.holder);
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
          // Bit 0x2 lies outside mask 0xd, so this alone does not lead to a bindAdUrl call.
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
      mDirtyFlags = 0;
    }
    com.zenneto.netdata.beans.extensions.BasePostItem model = mModel;
    com.cloud.debris.presets.BindingViewHolder holder = mHolder;
    // The mask 0xd is 0x1 | 0x4 | 0x8. Example: setHolder alone leaves dirtyFlags at 0x4, and 0x4
    // & 0xd is nonzero, so bindAdUrl runs with the current model and the new holder. Either of
    // those may be null.
    if ((dirtyFlags & 0xdL) != 0) {

        com.zenneto.viewModels.PostItemViewModel.bindAdUrl(this.adWebView, model, holder);
    }
  }
}
