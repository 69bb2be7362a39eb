/*
 * Base binding for the dialog_join_love_community layout that carries one variable, a
 * JoinLoveCommunityDialog handler, instead of exposing views. Callers create it with any inflate
 * or bind overload, each of which resolves through ViewDataBinding with this layout id. They then
 * call setHandler so the layout's click actions can reach the dialog.
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.R;
import com.zenneto.ui.view.JoinLoveCommunityDialog;

public abstract class DialogJoinLoveCommunityBinding extends ViewDataBinding {
  @Bindable protected JoinLoveCommunityDialog mHandler;

  protected DialogJoinLoveCommunityBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the handler, mark it dirty and schedule a rebind; null is accepted.
   */
  public abstract void setHandler(@Nullable JoinLoveCommunityDialog handler);

  /**
   * Returns whatever setHandler last stored, or null before it is first called.
   */
  @Nullable
  public JoinLoveCommunityDialog getHandler() {
    return mHandler;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller attaches the
   * view.
   */
  @NonNull
  public static DialogJoinLoveCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogJoinLoveCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogJoinLoveCommunityBinding>inflateInternal(inflater, R.layout.dialog_join_love_community, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and unattached, using the default component.
   */
  @NonNull
  public static DialogJoinLoveCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogJoinLoveCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogJoinLoveCommunityBinding>inflateInternal(inflater, R.layout.dialog_join_love_community, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout and casts the result to this type.
   */
  public static DialogJoinLoveCommunityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogJoinLoveCommunityBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogJoinLoveCommunityBinding)bind(component, view, R.layout.dialog_join_love_community);
  }
}
