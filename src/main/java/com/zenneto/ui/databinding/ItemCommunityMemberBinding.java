/*
 * Declares the views and variables of the community-member list row, so callers can use the layout
 * without knowing the concrete subclass. The subclass passes six view references, already found in
 * the inflated hierarchy, to the protected constructor and implements the two setters, while the
 * getters return the stored fields directly. The static inflate and bind methods either inflate
 * item_community_member or attach to an existing view. The overloads without a component argument
 * use DataBindingUtil's default component.
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenneto.netdata.beans.community.CommunityMemberBean;
import com.zenneto.ui.R;
import com.zenneto.viewModels.CommunityMemberItemViewModel;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ItemCommunityMemberBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView avatarRiv;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView roleTv;

  @NonNull
  public final TextView tipTv;

  @NonNull
  public final TextView typeTv;

  @Bindable
  protected CommunityMemberItemViewModel mVm;

  @Bindable
  protected CommunityMemberBean mModel;

  /**
   * _localFieldCount is the number of observable objects the subclass may watch, and it goes
   * unchanged to ViewDataBinding; the views arrive already cast.
   */
  protected ItemCommunityMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView avatarRiv, View divider, TextView nameTv, TextView roleTv, TextView tipTv,
      TextView typeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarRiv = avatarRiv;
    this.divider = divider;
    this.nameTv = nameTv;
    this.roleTv = roleTv;
    this.tipTv = tipTv;
    this.typeTv = typeTv;
  }

  public abstract void setModel(CommunityMemberBean model);

  public CommunityMemberBean getModel() {
    return mModel;
  }

  public abstract void setVm(CommunityMemberItemViewModel vm);

  public CommunityMemberItemViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ItemCommunityMemberBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommunityMemberBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the new row is not added
    // to it.
    return ViewDataBinding.<ItemCommunityMemberBinding>inflateInternal(inflater, R.layout.item_community_member, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCommunityMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommunityMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent here, so the row gets no layout parameters from a container at inflation
    // time.
    return ViewDataBinding.<ItemCommunityMemberBinding>inflateInternal(inflater, R.layout.item_community_member, null, false, component);
  }

  public static ItemCommunityMemberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommunityMemberBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding for view; the cast assumes view was inflated from item_community_member.
    return (ItemCommunityMemberBinding)bind(component, view, R.layout.item_community_member);
  }
}
