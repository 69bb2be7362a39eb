/*
 * Typed view holder for the message list layout, with a header text view and a pull-to-refresh
 * list view that are both fixed in the constructor. It declares no bindable variables. The inflate
 * and bind helpers resolve this layout id and cast the result, and the overloads without a
 * component use DataBindingUtil's default component.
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

public abstract class ActivityDatingMsgBinding extends ViewDataBinding {

  // views
  @NonNull
  public final com.cloud.coms.themes.ThemeTextView headTtv;
  @NonNull
  public final com.zenneto.org.pulltorefresh.library.PullToRefreshListView listView;

  /**
   * Stores the views a subclass resolved; both fields are final, so they cannot be replaced after
   * construction.
   */
  protected ActivityDatingMsgBinding(Object _bindingComponent, View _root, int _localFieldCount
    , com.cloud.coms.themes.ThemeTextView headTtv, com.zenneto.org.pulltorefresh.library.PullToRefreshListView listView
    ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headTtv = headTtv;
    this.listView = listView;
  }

  @NonNull
  public static ActivityDatingMsgBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, and attachToRoot true adds the inflated view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityDatingMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and returns the binding typed by the explicit type
    // argument.
    return ViewDataBinding.<ActivityDatingMsgBinding>inflateInternal(inflater, R.layout.activity_dating_msg, root, attachToRoot, component);
  }
  @NonNull
  public static ActivityDatingMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityDatingMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false leaves the view unattached.
    return ViewDataBinding.<ActivityDatingMsgBinding>inflateInternal(inflater, R.layout.activity_dating_msg, null, false, component);
  }
  public static ActivityDatingMsgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ActivityDatingMsgBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view of this layout and casts the result to this type.
    return (ActivityDatingMsgBinding)bind(component, view, R.layout.activity_dating_msg);
  }
}
