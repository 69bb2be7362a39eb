/*
 * Declares the share screen binding for activity_community_share. Public final fields expose each
 * of that layout's views, and a bindable slot holds the CommunityShareActivity handler. Static
 * factories either inflate the layout or bind an existing view to it, and each goes through the
 * ViewDataBinding helpers with the layout id. The concrete subclass looks up the views passed to
 * the constructor and implements setHandler.
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.R;
import com.zenneto.ui.activity.CommunityShareActivity;
import com.cloud.coms.themes.ThemeTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ActivityCommunityShareBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView avatarIv;

  @NonNull
  public final ThemeTextView headTtv;

  @NonNull
  public final TextView joinTv;

  @NonNull
  public final TextView masterTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final View padding;

  @NonNull
  public final ImageView qrCodeIv;

  @NonNull
  public final LinearLayout qrCodeLl;

  @NonNull
  public final LinearLayout saveLl;

  @NonNull
  public final LinearLayout shareLl;

  @NonNull
  public final RelativeLayout shareRl;

  @Bindable
  protected CommunityShareActivity mHandler;

  /**
   * The views arrive already looked up, in the order of this parameter list. _localFieldCount is
   * the number of observable sources the base class tracks, and the subclass passes 0.
   */
  protected ActivityCommunityShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView avatarIv, ThemeTextView headTtv, TextView joinTv, TextView masterTv,
      TextView nameTv, View padding, ImageView qrCodeIv, LinearLayout qrCodeLl, LinearLayout saveLl,
      LinearLayout shareLl, RelativeLayout shareRl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarIv = avatarIv;
    this.headTtv = headTtv;
    this.joinTv = joinTv;
    this.masterTv = masterTv;
    this.nameTv = nameTv;
    this.padding = padding;
    this.qrCodeIv = qrCodeIv;
    this.qrCodeLl = qrCodeLl;
    this.saveLl = saveLl;
    this.shareLl = shareLl;
    this.shareRl = shareRl;
  }

  /**
   * The subclass implements this. Besides storing the handler, it marks the binding dirty and
   * requests a rebind.
   */
  public abstract void setHandler(@Nullable CommunityShareActivity Handler);

  @Nullable
  public CommunityShareActivity getHandler() {
    return mHandler;
  }

  @NonNull
  public static ActivityCommunityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the DataBindingComponent registered as the default on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommunityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_community_share and returns the binding made for it. With attachToRoot
    // true, the inflated view is added to root.
    return ViewDataBinding.<ActivityCommunityShareBinding>inflateInternal(inflater, R.layout.activity_community_share, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCommunityShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommunityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view is not attached and gets no layout params from a container.
    return ViewDataBinding.<ActivityCommunityShareBinding>inflateInternal(inflater, R.layout.activity_community_share, null, false, component);
  }

  public static ActivityCommunityShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommunityShareBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an activity_community_share layout, and the result is
    // cast to this type.
    return (ActivityCommunityShareBinding)bind(component, view, R.layout.activity_community_share);
  }
}
