/*
 * Typed holder for the outside_list_item_interaction_view layout. It exposes an IconView deleteIv
 * and a TextView nowDownloadTv so callers can wire them without lookups. Instances come from the
 * static inflate or bind methods. The shorter overloads supply DataBindingUtil's default component
 * and delegate to the longer ones, which pass this layout's id to ViewDataBinding. The constructor
 * is protected because the concrete subclass finds the two views and passes them in.
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.R;
import com.cloud.coms.icons.IconView;

public abstract class OutsideListItemInteractionViewBinding extends ViewDataBinding {
  @NonNull
  public final IconView deleteIv;

  @NonNull
  public final TextView nowDownloadTv;

  /**
   * Parameter order is deleteIv, then nowDownloadTv, and the subclass must cast its bindings slots
   * in that same order.
   */
  protected OutsideListItemInteractionViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IconView deleteIv, TextView nowDownloadTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteIv = deleteIv;
    this.nowDownloadTv = nowDownloadTv;
  }

  @NonNull
  public static OutsideListItemInteractionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OutsideListItemInteractionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the inflated view is added to root; with false
    // it only borrows root's layout params.
    return ViewDataBinding.<OutsideListItemInteractionViewBinding>inflateInternal(inflater, R.layout.outside_list_item_interaction_view, root, attachToRoot, component);
  }

  @NonNull
  public static OutsideListItemInteractionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OutsideListItemInteractionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null parent and attachToRoot false, so the root gets no parent
    // layout params.
    return ViewDataBinding.<OutsideListItemInteractionViewBinding>inflateInternal(inflater, R.layout.outside_list_item_interaction_view, null, false, component);
  }

  public static OutsideListItemInteractionViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OutsideListItemInteractionViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from outside_list_item_interaction_view.
    return (OutsideListItemInteractionViewBinding)bind(component, view, R.layout.outside_list_item_interaction_view);
  }
}
