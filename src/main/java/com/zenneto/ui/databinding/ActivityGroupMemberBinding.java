/*
 * Holds typed references to the header text view and the grid of the group member layout. Its
 * static factories either inflate that layout or wrap a view that is already inflated. Every
 * factory hands off to the data binding library, which builds the concrete binding for this layout
 * resource. The layout declares no variables, so callers only read the two public view fields.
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
import com.zenneto.ui.view.GridViewWithHeaderAndFooter;
import com.cloud.coms.themes.ThemeTextView;

public abstract class ActivityGroupMemberBinding extends ViewDataBinding {
  @NonNull
  public final GridViewWithHeaderAndFooter groupMemberGv;

  @NonNull
  public final ThemeTextView headTtv;

  /**
   * The concrete subclass calls this after it has located both views. The count argument is the
   * number of observable fields the layout tracks.
   */
  protected ActivityGroupMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GridViewWithHeaderAndFooter groupMemberGv, ThemeTextView headTtv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupMemberGv = groupMemberGv;
    this.headTtv = headTtv;
  }

  @NonNull
  public static ActivityGroupMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application-wide default binding component, so callers do not need to pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGroupMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params, and the returned view stays
    // detached.
    return ViewDataBinding.<ActivityGroupMemberBinding>inflateInternal(inflater, R.layout.activity_group_member, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGroupMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is not attached and gets no layout params from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGroupMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same layout resource as the overloads above, but with a null root and attachToRoot false.
    return ViewDataBinding.<ActivityGroupMemberBinding>inflateInternal(inflater, R.layout.activity_group_member, null, false, component);
  }

  @NonNull
  public static ActivityGroupMemberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGroupMemberBinding bind(@NonNull View view, @Nullable Object component) {
    // Takes a view that already shows this layout and returns a binding for it, without inflating
    // anything.
    return (ActivityGroupMemberBinding)bind(component, view, R.layout.activity_group_member);
  }
}
