/*
 * Holds typed references to the views of modify_person_info_layout, plus one bindable variable,
 * mHandler, of type ModifyPersonInfoActivity, which the layout's expressions can read. Static
 * factories inflate the layout or attach to an inflated copy. Those without a component argument
 * use DataBindingUtil.getDefaultComponent() and pass R.layout.modify_person_info_layout to the
 * ViewDataBinding base class, which creates the concrete subclass. The subclass fills the view
 * fields through the protected constructor. Setting the handler is left to that subclass through
 * the abstract setHandler, while getHandler reads the field directly.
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

import com.zenneto.imageloader.SimpleImageView;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ModifyPersonInfoActivity;
import com.zenneto.ui.view.SettingView;
import com.cloud.coms.themes.ThemeTextView;

public abstract class ModifyPersonInfoLayoutBinding extends ViewDataBinding {
  @NonNull
  public final SimpleImageView avatar;

  @NonNull
  public final ImageView avatarGoIconIv;

  @NonNull
  public final TextView birthDayText;

  @NonNull
  public final TextView birthTitle;

  @NonNull
  public final TextView birthTypeText;

  @NonNull
  public final ThemeTextView headTtv;

  @NonNull
  public final LinearLayout lyBirthDay;

  @NonNull
  public final LinearLayout lyBirthType;

  @NonNull
  public final SettingView lyIntroduction;

  @NonNull
  public final SettingView lyLifeState;

  @NonNull
  public final RelativeLayout lyModifyAvatar;

  @NonNull
  public final SettingView lyModifySex;

  @NonNull
  public final SettingView lyModifyUsername;

  @NonNull
  public final SimpleImageView perfectInfoPic;

  @Bindable
  protected ModifyPersonInfoActivity mHandler;

  @NonNull
  public final LinearLayout residentSiteLl;

  @NonNull
  public final SettingView residentSiteSettingView;

  @NonNull
  public final TextView residentSiteTipTv;

  /**
   * Receives the 17 views the subclass has resolved and stores each in a final field, in parameter
   * order.
   */
  protected ModifyPersonInfoLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SimpleImageView avatar, ImageView avatarGoIconIv, TextView birthDayText,
      TextView birthTitle, TextView birthTypeText, ThemeTextView headTtv, LinearLayout lyBirthDay,
      LinearLayout lyBirthType, SettingView lyIntroduction, SettingView lyLifeState,
      RelativeLayout lyModifyAvatar, SettingView lyModifySex, SettingView lyModifyUsername,
      SimpleImageView perfectInfoPic, LinearLayout residentSiteLl,
      SettingView residentSiteSettingView, TextView residentSiteTipTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.avatarGoIconIv = avatarGoIconIv;
    this.birthDayText = birthDayText;
    this.birthTitle = birthTitle;
    this.birthTypeText = birthTypeText;
    this.headTtv = headTtv;
    this.lyBirthDay = lyBirthDay;
    this.lyBirthType = lyBirthType;
    this.lyIntroduction = lyIntroduction;
    this.lyLifeState = lyLifeState;
    this.lyModifyAvatar = lyModifyAvatar;
    this.lyModifySex = lyModifySex;
    this.lyModifyUsername = lyModifyUsername;
    this.perfectInfoPic = perfectInfoPic;
    this.residentSiteLl = residentSiteLl;
    this.residentSiteSettingView = residentSiteSettingView;
    this.residentSiteTipTv = residentSiteTipTv;
  }

  /**
   * Abstract, so the concrete subclass decides how the new handler is stored and when views are
   * bound again.
   */
  public abstract void setHandler(@Nullable ModifyPersonInfoActivity handler);

  @Nullable
  public ModifyPersonInfoActivity getHandler() {
    return mHandler;
  }

  @NonNull
  public static ModifyPersonInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component on and keeps the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModifyPersonInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding, cast through the type witness.
    return ViewDataBinding.<ModifyPersonInfoLayoutBinding>inflateInternal(inflater, R.layout.modify_person_info_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ModifyPersonInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModifyPersonInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attach false, the root comes back detached.
    return ViewDataBinding.<ModifyPersonInfoLayoutBinding>inflateInternal(inflater, R.layout.modify_person_info_layout, null, false, component);
  }

  public static ModifyPersonInfoLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ModifyPersonInfoLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for a tree already inflated from modify_person_info_layout, cast to this
    // type.
    return (ModifyPersonInfoLayoutBinding)bind(component, view, R.layout.modify_person_info_layout);
  }
}
