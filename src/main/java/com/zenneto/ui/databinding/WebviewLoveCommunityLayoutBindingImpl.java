/*
 * Builds the love-community web layout's binding from one mapBindings walk over the root, giving
 * five found views to the parent and keeping the RelativeLayout root itself. The dirty mask starts
 * as all ones, is set to bit 0 by invalidateAll, and is zeroed by executeBindings, which is all a
 * rebind does.
 */
package com.zenneto.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.R;
import com.zenneto.ui.view.CustomWebView;

public class WebviewLoveCommunityLayoutBindingImpl extends WebviewLoveCommunityLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static  {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // head_view takes slot 1 and is later cast only to View, so any element with that id fits.
    sViewsWithIds.put(R.id.head_view, 1);
    sViewsWithIds.put(R.id.webview_layout, 2);
    sViewsWithIds.put(R.id.progressBar, 3);
    sViewsWithIds.put(R.id.bundle_ver, 4);
    sViewsWithIds.put(R.id.webview, 5);
  }
  // views
  @NonNull
  private final RelativeLayout mboundView0;

  public WebviewLoveCommunityLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private WebviewLoveCommunityLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each cast must agree with the type of the view at that slot in the inflated tree, or
    // construction throws ClassCastException. For example, slot 5 must be a CustomWebView.
    super(bindingComponent, root, 0
      , (TextView) bindings[4]
      , (View) bindings[1]
      , (ProgressBar) bindings[3]
      , (CustomWebView) bindings[5]
      , (LinearLayout) bindings[2]
      );
    this.mboundView0 = (RelativeLayout) bindings[0];
    // Drops the root's layout tag so setRootTag can attach this binding to it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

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
        // Any set bit means a pass is still owed, and the all-ones starting value counts too.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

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
