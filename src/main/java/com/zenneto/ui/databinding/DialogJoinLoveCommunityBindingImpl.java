/*
 * Concrete binding for dialog_join_love_community that routes two clicks to the
 * JoinLoveCommunityDialog handler. The constructor takes the root, a join button and a close text
 * from the mapped views. It creates one OnClickListener per source id, with this binding as the
 * listener, then invalidates everything. The first executeBindings sees the full-invalidate bit
 * and attaches those listeners. On a click, _internalCallbackOnClick reads the current handler and
 * calls onJoinLoveCommunity for id 1 or dismiss for id 2. A handler change only sets its own bit,
 * because the listeners look the handler up at click time.
 */
package com.zenneto.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.BR;
import com.zenneto.ui.view.JoinLoveCommunityDialog;

public class DialogJoinLoveCommunityBindingImpl extends DialogJoinLoveCommunityBinding implements com.zenneto.ui.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Null because no bound view is looked up by id; the root, join button and close text fill slots
   * 0 to 2 of the three-slot array.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final RelativeLayout rootLayout;
  @NonNull
  private final Button joinButton;
  @NonNull
  private final TextView closeTv;

  // Callback
  @Nullable
  private final android.view.View.OnClickListener mCallback52;
  /**
   * Both callbacks are built once in the constructor and reused across rebinds. The trailing
   * numbers differ from the source ids 1 and 2 that each one passes back.
   */
  @Nullable
  private final android.view.View.OnClickListener mCallback51;

  public DialogJoinLoveCommunityBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private DialogJoinLoveCommunityBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    // Each bound view's tag is cleared once the view is captured in its field, and setRootTag then
    // attaches this binding to the root.
    this.rootLayout.setTag(null);
    this.joinButton = (android.widget.Button) bindings[1];
    this.joinButton.setTag(null);
    this.closeTv = (android.widget.TextView) bindings[2];
    this.closeTv.setTag(null);
    setRootTag(root);
    // listeners
    mCallback52 = new com.zenneto.ui.generated.callback.OnClickListener(this, 2);
    // Source id 1 goes to the join button and id 2 to the close text, as executeBindings wires
    // them. The switch in _internalCallbackOnClick must use the same numbers.
    mCallback51 = new com.zenneto.ui.generated.callback.OnClickListener(this, 1);
    // Must come after the listeners are created, because the rebind it schedules attaches
    // mCallback51 and mCallback52.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-invalidate bit and the only bit that makes executeBindings attach the
        // click listeners.
        mDirtyFlags = 0x2L;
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
    // Only BR.handler is accepted; any other id returns false so the caller knows the value was
    // not applied. A value that is not a JoinLoveCommunityDialog fails the cast.
    if (BR.handler == variableId) {
      setHandler((JoinLoveCommunityDialog) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setHandler(@Nullable JoinLoveCommunityDialog Handler) {
    this.mHandler = Handler;
    // Setting bit 0x1 under the lock keeps hasPendingBindings true until the scheduled rebind
    // clears it.
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Tells property-change callbacks registered on this binding that the handler changed.
    notifyPropertyChanged(BR.handler);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Flags are copied and reset under one lock, so changes arriving while the rebind runs set
        // fresh bits rather than being wiped.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
      com.zenneto.ui.view.JoinLoveCommunityDialog handler = mHandler;
    // Example: after setHandler alone, dirtyFlags is 0x1 and 0x1 & 0x2 is 0, so the listeners are
    // not attached again. They are attached only on a full invalidate, such as the constructor's.
    if ((dirtyFlags & 0x2L) != 0) {

      this.joinButton.setOnClickListener(mCallback51);
      this.closeTv.setOnClickListener(mCallback52);

    }
  }

  // callback impls
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
          // handler != null
          boolean handlerJavaLangObjectNull = false;
          // handler
          com.zenneto.ui.view.JoinLoveCommunityDialog handler = mHandler;



    // mHandler is read at click time, so a handler set after binding is used without a rebind.
    // With a null handler the click does nothing.
    switch(sourceId) {
          // Source 1 is the join button's listener.
          case 1: {
              // handler.onJoinLoveCommunity()
              // handler
              handler = mHandler;
              // handler != null
              handlerJavaLangObjectNull = (handler) != (null);



              if (handlerJavaLangObjectNull) {
                handler.onJoinLoveCommunity();
              }
              break;
          }
          // Source 2 is the close text's listener and calls dismiss on the handler.
          case 2: {
              // handler.dismiss()
              // handler
              handler = mHandler;
              // handler != null
              handlerJavaLangObjectNull = (handler) != (null);



              if (handlerJavaLangObjectNull) {
                handler.dismiss();
              }
              break;
          }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): handler
      flag 1 (0x2L): null
    flag mapping end*/
}
