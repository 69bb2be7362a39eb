/*
 * Declares typed fields for the dislike dialog layout's flow item view and text view, plus a
 * bindable handler slot that subclasses fill through setHandler. The static inflate and bind
 * overloads all end in inflateInternal or the base bind with the dislike_dialog_view layout id.
 * Overloads without a component pass DataBindingUtil's default component.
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

/**
 * Typed view holder for R.layout.dislike_dialog_view.
 */
public abstract class DislikeDialogViewBinding extends ViewDataBinding {
  @NonNull
  public final com.cloud.coms.flows.FlowItemView dislikeReasonFiv;

  @NonNull
  public final android.widget.TextView dislikeTv;

  /**
   * Stays null until setHandler runs; getHandler returns it as is.
   */
  @Bindable
  protected com.zenneto.ui.fragment.OutsideCityDislikeFragment mHandler;

  /**
   * The two views arrive already found and cast by the concrete subclass, in this parameter order.
   */
  protected DislikeDialogViewBinding(Object _bindingComponent, View _root, int _localFieldCount, com.cloud.coms.flows.FlowItemView dislikeReasonFiv, android.widget.TextView dislikeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dislikeReasonFiv = dislikeReasonFiv;
    this.dislikeTv = dislikeTv;
  }

  public abstract void setHandler(@Nullable com.zenneto.ui.fragment.OutsideCityDislikeFragment handler);

  @Nullable
  public com.zenneto.ui.fragment.OutsideCityDislikeFragment getHandler() {
    return mHandler;
  }

  @NonNull
  public static DislikeDialogViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DislikeDialogViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DislikeDialogViewBinding>inflateInternal(inflater, R.layout.dislike_dialog_view, root, attachToRoot, component);
  }

  @NonNull
  public static DislikeDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DislikeDialogViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns the tree unattached, and the root's layout_
    // attributes are not resolved against any parent.
    return ViewDataBinding.<DislikeDialogViewBinding>inflateInternal(inflater, R.layout.dislike_dialog_view, null, false, component);
  }

  public static DislikeDialogViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DislikeDialogViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding found for this layout id being of this type.
    return (DislikeDialogViewBinding)bind(component, view, R.layout.dislike_dialog_view);
  }
}
