/*
 * Typed view holder for the completion layout: a tip IconView and a header ThemeTextView as final
 * fields set once in the constructor, plus a bindable handler activity. Every inflate and bind
 * helper ends in the library's inflateInternal or bind with this layout id, and the overloads
 * without a component argument fill in DataBindingUtil's default component. Subclasses supply
 * setHandler, and getHandler returns whatever was last stored, which is null before any call.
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

public abstract class ActivityCreateCommunityCompleteBinding extends ViewDataBinding {

  // views
  @NonNull
  public final com.cloud.coms.icons.IconView completeTipTv;
  @NonNull
  public final com.cloud.coms.themes.ThemeTextView headTtv;
  // variables
  @Bindable
  protected com.zenneto.ui.activity.CreateCommunityCompleteActivity mHandler;

  /**
   * Receives views a subclass has already resolved, and _localFieldCount tells the base class how
   * many observable fields it tracks.
   */
  protected ActivityCreateCommunityCompleteBinding(Object _bindingComponent, View _root, int _localFieldCount
    , com.cloud.coms.icons.IconView completeTipTv, com.cloud.coms.themes.ThemeTextView headTtv
    ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.completeTipTv = completeTipTv;
    this.headTtv = headTtv;
  }

  //getters
  public @Nullable com.zenneto.ui.activity.CreateCommunityCompleteActivity getHandler() {
    // Null until a handler has been stored.
    return mHandler;
  }
  //setters
  public abstract void setHandler(@Nullable com.zenneto.ui.activity.CreateCommunityCompleteActivity handler);

  /**
   * Delegates to the four-argument overload with the default component; with attachToRoot true the
   * inflated view is added to root.
   */
  @NonNull
  public static ActivityCreateCommunityCompleteBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityCreateCommunityCompleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument makes inflateInternal return this binding type, cast from the base
    // binding.
    return ViewDataBinding.<ActivityCreateCommunityCompleteBinding>inflateInternal(inflater, R.layout.activity_create_community_complete, root, attachToRoot, component);
  }
  @NonNull
  public static ActivityCreateCommunityCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityCreateCommunityCompleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false inflates the view detached, without layout params from any parent.
    return ViewDataBinding.<ActivityCreateCommunityCompleteBinding>inflateInternal(inflater, R.layout.activity_create_community_complete, null, false, component);
  }
  public static ActivityCreateCommunityCompleteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ActivityCreateCommunityCompleteBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for an already inflated view of this layout by layout id and
    // casts it to this type.
    return (ActivityCreateCommunityCompleteBinding)bind(component, view, R.layout.activity_create_community_complete);
  }
}
