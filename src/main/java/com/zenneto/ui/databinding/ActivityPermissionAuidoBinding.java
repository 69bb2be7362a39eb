/*
 * Declares the four typed views and the PermissionAudioActivity handler variable of the
 * activity_permission_auido layout. Static factories inflate that layout or bind a view already
 * built from it. Each overload ends in ViewDataBinding.inflateInternal or bind with that layout
 * id. Those without a component argument pass DataBindingUtil's default component. The concrete
 * subclass implements setHandler and routes clicks on the two switch views to the handler.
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

import com.zenneto.ui.R;
import com.zenneto.ui.activity.PermissionAudioActivity;
import com.zenneto.ui.view.SettingSwitchView;
import com.cloud.coms.themes.ThemeTextView;

public abstract class ActivityPermissionAuidoBinding extends ViewDataBinding {
  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final ThemeTextView headTtv;

  @NonNull
  public final SettingSwitchView messageSv;

  @NonNull
  public final SettingSwitchView postSv;

  /**
   * The subclass reads this on every click of messageSv or postSv, so a null value makes both
   * switches inert.
   */
  @Bindable
  protected PermissionAudioActivity mHandler;

  /**
   * Views come in alphabetical field order, so a subclass must pass descriptionTv, headTtv,
   * messageSv and postSv in that order whatever their slots are.
   */
  protected ActivityPermissionAuidoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView descriptionTv, ThemeTextView headTtv,
      SettingSwitchView messageSv, SettingSwitchView postSv) {
    // _localFieldCount is the number of observable fields. The Impl subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionTv = descriptionTv;
    this.headTtv = headTtv;
    this.messageSv = messageSv;
    this.postSv = postSv;
  }

  /**
   * Implementations store the handler and schedule a rebind. setVariable with BR.handler also
   * routes here.
   */
  public abstract void setHandler(@Nullable PermissionAudioActivity handler);

  @Nullable
  public PermissionAudioActivity getHandler() {
    return mHandler;
  }

  @NonNull
  public static ActivityPermissionAuidoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPermissionAuidoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root. With false, root only provides
    // layout params.
    return ViewDataBinding.<ActivityPermissionAuidoBinding>inflateInternal(inflater, R.layout.activity_permission_auido, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPermissionAuidoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPermissionAuidoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and leaves the view unattached for the caller to place.
    return ViewDataBinding.<ActivityPermissionAuidoBinding>inflateInternal(inflater, R.layout.activity_permission_auido, null, false, component);
  }

  public static ActivityPermissionAuidoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPermissionAuidoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects which binding class the framework builds for view. The cast assumes
    // view came from activity_permission_auido.
    return (ActivityPermissionAuidoBinding)bind(component, view, R.layout.activity_permission_auido);
  }
}
