/*
 * Declares the typed view holder for the camera permission screen: eight SettingSwitchView rows, a
 * ThemeTextView heading, a description TextView and a bindable PermissionCameraActivity handler.
 * Every static inflate and bind overload ends in ViewDataBinding, which inflates or wraps
 * R.layout.activity_permission_camera and returns the binding built for that layout. Subclasses
 * must implement setHandler so that a handler change reaches the views. The view fields are final
 * and set once in the constructor, so they keep pointing at the views of one inflated tree.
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
import com.zenneto.ui.activity.PermissionCameraActivity;
import com.zenneto.ui.view.SettingSwitchView;
import com.cloud.coms.themes.ThemeTextView;

public abstract class ActivityPermissionCameraBinding extends ViewDataBinding {
  @NonNull
  public final SettingSwitchView businessSv;

  @NonNull
  public final SettingSwitchView commentSv;

  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final ThemeTextView headTtv;

  @NonNull
  public final SettingSwitchView messageSv;

  @NonNull
  public final SettingSwitchView myCareerSv;

  @NonNull
  public final SettingSwitchView myResumeSv;

  @NonNull
  public final SettingSwitchView postSv;

  @NonNull
  public final SettingSwitchView scanSv;

  @NonNull
  public final SettingSwitchView uploadAvatarSv;

  /**
   * Subclasses read this at click time; it stays null until setHandler is called, and getHandler
   * returns it unchanged.
   */
  @Bindable
  protected PermissionCameraActivity mHandler;

  /**
   * The subclass supplies the view arguments already cast from its mapped view array, and
   * _localFieldCount passes straight to ViewDataBinding.
   */
  protected ActivityPermissionCameraBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SettingSwitchView businessSv, SettingSwitchView commentSv,
      TextView descriptionTv, ThemeTextView headTtv, SettingSwitchView messageSv,
      SettingSwitchView myCareerSv, SettingSwitchView myResumeSv, SettingSwitchView postSv,
      SettingSwitchView scanSv, SettingSwitchView uploadAvatarSv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.businessSv = businessSv;
    this.commentSv = commentSv;
    this.descriptionTv = descriptionTv;
    this.headTtv = headTtv;
    this.messageSv = messageSv;
    this.myCareerSv = myCareerSv;
    this.myResumeSv = myResumeSv;
    this.postSv = postSv;
    this.scanSv = scanSv;
    this.uploadAvatarSv = uploadAvatarSv;
  }

  public abstract void setHandler(@Nullable PermissionCameraActivity handler);

  @Nullable
  public PermissionCameraActivity getHandler() {
    return mHandler;
  }

  @NonNull
  public static ActivityPermissionCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent; with attachToRoot true the inflated tree is added to
    // root, otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPermissionCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes this layout's id so ViewDataBinding can inflate it and return the binding created for
    // it.
    return ViewDataBinding.<ActivityPermissionCameraBinding>inflateInternal(inflater, R.layout.activity_permission_camera, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPermissionCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPermissionCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Works like the four-argument form with no parent, so the inflated root is not attached and
    // gets no parent layout parameters.
    return ViewDataBinding.<ActivityPermissionCameraBinding>inflateInternal(inflater, R.layout.activity_permission_camera, null, false, component);
  }

  public static ActivityPermissionCameraBinding bind(@NonNull View view) {
    // The view must be the root of an already inflated activity_permission_camera tree, because
    // the layout id passed below selects the binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPermissionCameraBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityPermissionCameraBinding)bind(component, view, R.layout.activity_permission_camera);
  }
}
