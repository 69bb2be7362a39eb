/*
 * Concrete binding for dialog_gold_reward_tip that finds its views once, at construction, and has
 * nothing to rebind afterwards. The public constructor collects the root and five id-bearing views
 * into an array via mapBindings. The private constructor then casts each slot to its view type.
 * With no variables or expressions, the dirty flag only records whether a rebind is pending, and
 * executeBindings just clears it.
 */
package com.zenneto.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.R;

public class DialogGoldRewardTipBindingImpl extends DialogGoldRewardTipBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, so ids
   * start at 1 and the array needs 6 entries.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.goldRewardDialogRl, 1);
    sViewsWithIds.put(R.id.goldNumLl, 2);
    sViewsWithIds.put(R.id.titleTv, 3);
    sViewsWithIds.put(R.id.goldNumTv, 4);
    sViewsWithIds.put(R.id.goldIconIv, 5);
  }
  // views
  @NonNull
  private final RelativeLayout rootLayout;

  public DialogGoldRewardTipBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private DialogGoldRewardTipBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot numbers follow sViewsWithIds: R.id.goldNumTv maps to 4, so bindings[4] becomes
    // goldNumTv. A local field count of 0 means no observable fields are tracked.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[5]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.TextView) bindings[3]
        );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Stores this binding on the root view so a later bind() call on the same view can return it.
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Sets the single all-views bit and schedules executeBindings. hasPendingBindings reports true
   * until that rebind runs.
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
   * There is no expression to evaluate, so a rebind only resets the flag under the lock.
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
