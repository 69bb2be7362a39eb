/*
 * Exposes the community black members screen's themed header and XRefreshRecyclerView list as
 * typed final fields. Also holds a bindable handler variable of type
 * CommunityBlackMembersActivity, which a subclass stores through the abstract setHandler and
 * getHandler returns. Static factories inflate or bind R.layout.activity_community_black_members.
 * The overloads without a component fetch DataBindingUtil's default component and forward to the
 * deprecated overloads.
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
import com.zenneto.ui.activity.CommunityBlackMembersActivity;
import com.cloud.coms.refresh.XRefreshRecyclerView;
import com.cloud.coms.themes.ThemeTextView;

public abstract class ActivityCommunityBlackMembersBinding extends ViewDataBinding {
  @NonNull
  public final ThemeTextView headTtv;

  @NonNull
  public final XRefreshRecyclerView listXrrv;

  /**
   * Written only through the subclass's setHandler; null until then.
   */
  @Bindable
  protected CommunityBlackMembersActivity mHandler;

  /**
   * Stores the two views once; the handler is not set by the constructor.
   */
  protected ActivityCommunityBlackMembersBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ThemeTextView headTtv, XRefreshRecyclerView listXrrv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headTtv = headTtv;
    this.listXrrv = listXrrv;
  }

  /**
   * The subclass decides how a new handler is stored and whether setting it requests a rebind.
   */
  public abstract void setHandler(CommunityBlackMembersActivity Handler);

  public CommunityBlackMembersActivity getHandler() {
    // Returns the last handler stored by setHandler, or null if none was set.
    return mHandler;
  }

  public static ActivityCommunityBlackMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is non-null and attachToRoot is false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCommunityBlackMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_community_black_members and returns the binding created
    // for it.
    return ViewDataBinding.<ActivityCommunityBlackMembersBinding>inflateInternal(inflater, R.layout.activity_community_black_members, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCommunityBlackMembersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCommunityBlackMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated with no parent and is not attached.
    return ViewDataBinding.<ActivityCommunityBlackMembersBinding>inflateInternal(inflater, R.layout.activity_community_black_members, null, false, component);
  }

  public static ActivityCommunityBlackMembersBinding bind(@NonNull View view) {
    // The view must be the root of an inflated activity_community_black_members.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommunityBlackMembersBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for views from activity_community_black_members, since bind selects the
    // binding class by that layout id.
    return (ActivityCommunityBlackMembersBinding)bind(component, view, R.layout.activity_community_black_members);
  }
}
