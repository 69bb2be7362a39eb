/*
 * Declares the community list row: five views, a CommunityBean model and a
 * MyCommunityItemViewModel, plus static inflate and bind factories for item_my_community.
 * Subclasses implement the setters and must store the value in mModel or mVm for the getters to
 * return it. The overloads without a component use the default binding component and forward to
 * the deprecated ones.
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

import com.zenneto.netdata.beans.community.CommunityBean;
import com.zenneto.ui.R;
import com.zenneto.viewModels.MyCommunityItemViewModel;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ItemMyCommunityBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView avatarRiv;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final TextView typeTv;

  @Bindable
  protected CommunityBean mModel;

  /**
   * Holds the view model that the subclass reads at click time.
   */
  @Bindable
  protected MyCommunityItemViewModel mVm;

  protected ItemMyCommunityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView avatarRiv, View divider, TextView nameTv, TextView statusTv,
      TextView typeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarRiv = avatarRiv;
    this.divider = divider;
    this.nameTv = nameTv;
    this.statusTv = statusTv;
    this.typeTv = typeTv;
  }

  /**
   * Null is accepted; the implementation then shows no name and hands null to the view-model
   * helpers.
   */
  public abstract void setModel(@Nullable CommunityBean Model);

  @Nullable
  public CommunityBean getModel() {
    return mModel;
  }

  public abstract void setVm(@Nullable MyCommunityItemViewModel Vm);

  @Nullable
  public MyCommunityItemViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ItemMyCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMyCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is handed through to the binding as its DataBindingComponent.
    return ViewDataBinding.<ItemMyCommunityBinding>inflateInternal(inflater, R.layout.item_my_community, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMyCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMyCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMyCommunityBinding>inflateInternal(inflater, R.layout.item_my_community, null, false, component);
  }

  public static ItemMyCommunityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMyCommunityBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated item_my_community for the cast to hold.
    return (ItemMyCommunityBinding)bind(component, view, R.layout.item_my_community);
  }
}
