/*
 * Declares the typed view holder for the storage permission screen: eight SettingSwitchView rows,
 * including saveImgSv, a ThemeTextView heading, a description TextView and a bindable
 * PermissionStorageActivity handler. The static inflate and bind overloads all go through
 * ViewDataBinding with R.layout.activity_permission_storage and return the binding created for
 * that layout. Subclasses must implement setHandler to deliver handler changes, and the final view
 * fields refer to one inflated tree.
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
import com.zenneto.ui.activity.PermissionStorageActivity;
import com.zenneto.ui.view.SettingSwitchView;
import com.cloud.coms.themes.ThemeTextView;

public abstract class ActivityPermissionStorageBinding extends ViewDataBinding {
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
  public final SettingSwitchView saveImgSv;

  @NonNull
  public final SettingSwitchView uploadAvatarSv;

  /**
   * Stays null until setHandler is called; getHandler returns it as stored.
   */
  @Bindable
  protected PermissionStorageActivity mHandler;

  /**
   * Views arrive already cast by the subclass in this parameter order, and each is stored once in
   * a final field.
   */
  protected ActivityPermissionStorageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SettingSwitchView businessSv, SettingSwitchView commentSv,
      TextView descriptionTv, ThemeTextView headTtv, SettingSwitchView messageSv,
      SettingSwitchView myCareerSv, SettingSwitchView myResumeSv, SettingSwitchView postSv,
      SettingSwitchView saveImgSv, SettingSwitchView uploadAvatarSv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.businessSv = businessSv;
    this.commentSv = commentSv;
    this.descriptionTv = descriptionTv;
    this.headTtv = headTtv;
    this.messageSv = messageSv;
    this.myCareerSv = myCareerSv;
    this.myResumeSv = myResumeSv;
    this.postSv = postSv;
    this.saveImgSv = saveImgSv;
    this.uploadAvatarSv = uploadAvatarSv;
  }

  public abstract void setHandler(@Nullable PermissionStorageActivity handler);

  @Nullable
  public PermissionStorageActivity getHandler() {
    return mHandler;
  }

  @NonNull
  public static ActivityPermissionStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent; with attachToRoot true the tree is added to root,
    // otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPermissionStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the storage layout by id, and ViewDataBinding returns the binding made for it.
    return ViewDataBinding.<ActivityPermissionStorageBinding>inflateInternal(inflater, R.layout.activity_permission_storage, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPermissionStorageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPermissionStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent, so the root is not attached and gets no
    // parent layout parameters.
    return ViewDataBinding.<ActivityPermissionStorageBinding>inflateInternal(inflater, R.layout.activity_permission_storage, null, false, component);
  }

  public static ActivityPermissionStorageBinding bind(@NonNull View view) {
    // The view must be the root of an inflated activity_permission_storage tree, since the layout
    // id selects the binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPermissionStorageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so the binding ViewDataBinding produces for this layout id
    // must extend this class.
    return (ActivityPermissionStorageBinding)bind(component, view, R.layout.activity_permission_storage);
  }
}
