/*
 * Gives typed access to activity_friend_dynamic_list: headTtv, and emptyLl, the binding of the
 * default_empty_view layout included inside it. The inflate and bind overloads all pass this
 * layout's id to ViewDataBinding. The non-deprecated overloads add DataBindingUtil's default
 * component.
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
 * Typed view holder for R.layout.activity_friend_dynamic_list.
 */
public abstract class ActivityFriendDynamicListBinding extends ViewDataBinding {
  @NonNull
  public final com.zenneto.ui.databinding.DefaultEmptyViewBinding emptyLl;

  @NonNull
  public final com.cloud.coms.themes.ThemeTextView headTtv;

  protected ActivityFriendDynamicListBinding(Object _bindingComponent, View _root, int _localFieldCount, com.zenneto.ui.databinding.DefaultEmptyViewBinding emptyLl, com.cloud.coms.themes.ThemeTextView headTtv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyLl = emptyLl;
    this.headTtv = headTtv;
    // Makes this binding the container of emptyLl, so a rebind the child requests runs through
    // this binding.
    setContainedBinding(this.emptyLl);
  }

  @NonNull
  public static ActivityFriendDynamicListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFriendDynamicListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<ActivityFriendDynamicListBinding>inflateInternal(inflater, R.layout.activity_friend_dynamic_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFriendDynamicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFriendDynamicListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and no attachment, so the caller must add the returned root view itself.
    return ViewDataBinding.<ActivityFriendDynamicListBinding>inflateInternal(inflater, R.layout.activity_friend_dynamic_list, null, false, component);
  }

  public static ActivityFriendDynamicListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFriendDynamicListBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from activity_friend_dynamic_list and casts the result to this
    // type.
    return (ActivityFriendDynamicListBinding)bind(component, view, R.layout.activity_friend_dynamic_list);
  }
}
