/*
 * Declares the binding for the follow-members post row: its four views with ids, the bindable
 * BasePostItem model and PostItemViewModel vm, and static factories that inflate
 * R.layout.item_post_follow_members_view or bind a view already inflated from it. Subclasses
 * implement setModel and setVm, which fill mModel and mVm, and the getters only read those fields.
 * Each factory without a component supplies DataBindingUtil's default component and forwards to
 * the overload that takes one.
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenneto.netdata.beans.extensions.BasePostItem;
import com.zenneto.ui.R;
import com.zenneto.viewModels.PostItemViewModel;

public abstract class ItemPostFollowMembersViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView dynamicIc;

  @NonNull
  public final RelativeLayout postHandleRl;

  @NonNull
  public final TextView toFollow;

  @NonNull
  public final TextView toFollowTip;

  @Bindable
  protected BasePostItem mModel;

  @Bindable
  protected PostItemViewModel mVm;

  /**
   * _localFieldCount tells the ViewDataBinding base how many observable slots to track. toFollow
   * and toFollowTip share a type, so passing them swapped would compile but store the wrong views.
   */
  protected ItemPostFollowMembersViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView dynamicIc, RelativeLayout postHandleRl, TextView toFollow, TextView toFollowTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dynamicIc = dynamicIc;
    this.postHandleRl = postHandleRl;
    this.toFollow = toFollow;
    this.toFollowTip = toFollowTip;
  }

  public abstract void setModel(@Nullable BasePostItem Model);

  @Nullable
  public BasePostItem getModel() {
    // Returns null until setModel has stored a value.
    return mModel;
  }

  public abstract void setVm(@Nullable PostItemViewModel Vm);

  @Nullable
  public PostItemViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ItemPostFollowMembersViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPostFollowMembersViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout against root, attaches it only when attachToRoot is
    // true, and returns the binding created for that layout.
    return ViewDataBinding.<ItemPostFollowMembersViewBinding>inflateInternal(inflater, R.layout.item_post_follow_members_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPostFollowMembersViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPostFollowMembersViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout is inflated detached, so its root layout params are not resolved
    // against a container.
    return ViewDataBinding.<ItemPostFollowMembersViewBinding>inflateInternal(inflater, R.layout.item_post_follow_members_view, null, false, component);
  }

  public static ItemPostFollowMembersViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPostFollowMembersViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Finds or creates the binding for a view that was already inflated from this layout.
    return (ItemPostFollowMembersViewBinding)bind(component, view, R.layout.item_post_follow_members_view);
  }
}
