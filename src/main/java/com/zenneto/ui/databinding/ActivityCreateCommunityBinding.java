/*
 * Declares the create community screen binding for activity_create_community. Public final fields
 * expose that layout's views: the avatar image and its frame, the camera image, two text inputs
 * and their labels, two SettingView rows, the scroll view and the submit button. A bindable slot
 * holds the CreateCommunityActivity handler. Static factories inflate the layout or bind an
 * existing view, each going through ViewDataBinding with the layout id. The subclass supplies the
 * view lookups and setHandler.
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.R;
import com.zenneto.ui.activity.CreateCommunityActivity;
import com.zenneto.ui.view.SettingView;
import com.cloud.coms.themes.ThemeTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ActivityCreateCommunityBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView avatarIv;

  @NonNull
  public final FrameLayout avatarLl;

  @NonNull
  public final ImageView cameraIv;

  @NonNull
  public final EditText descEt;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final View divider;

  @NonNull
  public final ScrollView editSv;

  @NonNull
  public final ThemeTextView headTtv;

  @NonNull
  public final SettingView locationSv;

  @NonNull
  public final EditText nameEt;

  @NonNull
  public final TextView numTv;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final SettingView typeSv;

  @Bindable
  protected CreateCommunityActivity mHandler;

  /**
   * Each view is stored exactly as passed, so the subclass must look up all thirteen.
   * _localFieldCount tells the base class how many observable sources to track.
   */
  protected ActivityCreateCommunityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView avatarIv, FrameLayout avatarLl, ImageView cameraIv, EditText descEt,
      TextView descTv, View divider, ScrollView editSv, ThemeTextView headTtv,
      SettingView locationSv, EditText nameEt, TextView numTv, Button submitBtn,
      SettingView typeSv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarIv = avatarIv;
    this.avatarLl = avatarLl;
    this.cameraIv = cameraIv;
    this.descEt = descEt;
    this.descTv = descTv;
    this.divider = divider;
    this.editSv = editSv;
    this.headTtv = headTtv;
    this.locationSv = locationSv;
    this.nameEt = nameEt;
    this.numTv = numTv;
    this.submitBtn = submitBtn;
    this.typeSv = typeSv;
  }

  /**
   * Abstract, so the subclass decides whether storing a new handler also marks the binding dirty
   * and schedules a rebind.
   */
  public abstract void setHandler(@Nullable CreateCommunityActivity Handler);

  @Nullable
  public CreateCommunityActivity getHandler() {
    return mHandler;
  }

  @NonNull
  public static ActivityCreateCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreateCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_create_community under root. The returned binding's getRoot() is the
    // inflated view.
    return ViewDataBinding.<ActivityCreateCommunityBinding>inflateInternal(inflater, R.layout.activity_create_community, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCreateCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreateCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root view is neither attached nor given layout params from
    // a container.
    return ViewDataBinding.<ActivityCreateCommunityBinding>inflateInternal(inflater, R.layout.activity_create_community, null, false, component);
  }

  public static ActivityCreateCommunityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCreateCommunityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an activity_create_community layout, and the result
    // is cast to this type.
    return (ActivityCreateCommunityBinding)bind(component, view, R.layout.activity_create_community);
  }
}
