/*
 * Holds the draft box layout's header text view as a typed field and offers inflate and bind entry
 * points for draft_box_layout. Each overload without a component forwards with DataBindingUtil's
 * default component to a deprecated overload that takes it explicitly and calls inflateInternal or
 * the base bind.
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.R;

/**
 * Typed view holder for R.layout.draft_box_layout.
 */
public abstract class DraftBoxLayoutBinding extends ViewDataBinding {
  @NonNull
  public final com.cloud.coms.themes.ThemeTextView headTtv;

  /**
   * headTtv comes from the concrete subclass after it has located the view; the observable field
   * count is passed through unchanged.
   */
  protected DraftBoxLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.cloud.coms.themes.ThemeTextView headTtv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headTtv = headTtv;
  }

  @NonNull
  public static DraftBoxLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DraftBoxLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DraftBoxLayoutBinding>inflateInternal(inflater, R.layout.draft_box_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DraftBoxLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DraftBoxLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent and does not attach, so the caller adds the root view itself.
    return ViewDataBinding.<DraftBoxLayoutBinding>inflateInternal(inflater, R.layout.draft_box_layout, null, false, component);
  }

  public static DraftBoxLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DraftBoxLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever the base bind returns for this layout id to this type.
    return (DraftBoxLayoutBinding)bind(component, view, R.layout.draft_box_layout);
  }
}
