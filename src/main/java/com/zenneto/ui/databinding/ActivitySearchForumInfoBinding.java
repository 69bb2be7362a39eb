/*
 * Provides typed inflate and bind entry points for activity_search_forum_info, exposing its
 * ListView as topList and declaring no variables. The data binding library constructs the concrete
 * subclass, finds topList in the tree and passes it to the protected constructor. The overloads
 * without a component argument use the default component.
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
 * Typed view holder for R.layout.activity_search_forum_info.
 */
public abstract class ActivitySearchForumInfoBinding extends ViewDataBinding {
  /**
   * Refers to the list found at construction; filling it is left to the caller, because no
   * variables exist to bind it.
   */
  @NonNull
  public final android.widget.ListView topList;

  /**
   * Called by the concrete subclass after the views are found.
   */
  protected ActivitySearchForumInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ListView topList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topList = topList;
  }

  /**
   * Attaches to root only if attachToRoot is true.
   */
  @NonNull
  public static ActivitySearchForumInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchForumInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchForumInfoBinding>inflateInternal(inflater, R.layout.activity_search_forum_info, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment.
   */
  @NonNull
  public static ActivitySearchForumInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchForumInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchForumInfoBinding>inflateInternal(inflater, R.layout.activity_search_forum_info, null, false, component);
  }

  /**
   * Expects the root view of this layout; the result is cast to this type.
   */
  public static ActivitySearchForumInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchForumInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySearchForumInfoBinding)bind(component, view, R.layout.activity_search_forum_info);
  }
}
