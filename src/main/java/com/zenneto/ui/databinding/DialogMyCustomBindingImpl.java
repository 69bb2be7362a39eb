/*
 * Concrete binding for dialog_my_custom. Its constructor finds the root and twelve id-bearing
 * views in one mapBindings pass over a 13-slot array and hands them to the base class. After that
 * there is nothing to evaluate, so the dirty flag only tracks whether a rebind is pending.
 * invalidateAll sets the flag, executeBindings clears it, and hasPendingBindings reads it under
 * the same lock.
 */
package com.zenneto.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.R;

public class DialogMyCustomBindingImpl extends DialogMyCustomBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Values are positions in the bindings array. Slot 0 is the root, so the twelve ids take slots 1
   * to 12.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.backTv, 1);
    sViewsWithIds.put(R.id.titleTv, 2);
    sViewsWithIds.put(R.id.contentFl, 3);
    sViewsWithIds.put(R.id.buttonLl, 4);
    sViewsWithIds.put(R.id.negativeButton, 5);
    sViewsWithIds.put(R.id.buttonSpaceView, 6);
    sViewsWithIds.put(R.id.positiveButton, 7);
    sViewsWithIds.put(R.id.tipIconIv, 8);
    sViewsWithIds.put(R.id.bottomTipLl, 9);
    sViewsWithIds.put(R.id.firstBottomTipTv, 10);
    sViewsWithIds.put(R.id.bottomTipDivider, 11);
    sViewsWithIds.put(R.id.secondBottomTipTv, 12);
  }
  // views
  @NonNull
  private final FrameLayout rootLayout;

  public DialogMyCustomBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 13 is the root plus the twelve mapped ids, which covers the largest slot number, 12.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private DialogMyCustomBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Casts follow the map: R.id.contentFl is slot 3, so bindings[3] is the FrameLayout passed as
    // contentFl. The argument order matches the base constructor's alphabetical parameters, not
    // slot order.
    super(bindingComponent, root, 0
        , (com.cloud.coms.icons.IconView) bindings[1]
        , (android.view.View) bindings[11]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.view.View) bindings[6]
        , (android.widget.FrameLayout) bindings[3]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[12]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.TextView) bindings[2]
        );
    this.rootLayout = (android.widget.FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Stores this binding on the root view so bind() on that view can return this instance.
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Sets the single all-views bit and schedules a rebind.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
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
   * Reports every variable id as set while storing nothing; this binding holds no variables.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
        return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Only clears the pending flag under the lock, so hasPendingBindings returns false after a
   * rebind.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
