/*
 * Holds typed, non-null references to the 49 id-bearing views of R.layout.my_layout, so callers
 * reach them as fields instead of looking them up. The constructor stores each argument once, and
 * MyLayoutBindingImpl supplies the views from its bindings array. The static inflate methods build
 * the view tree from the layout and return its binding, while bind wraps a tree already inflated
 * from that layout. The overloads without a component fill in DataBindingUtil's default component
 * and delegate to the deprecated ones.
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenneto.imageloader.SimpleImageView;
import com.zenneto.ui.R;
import com.zenneto.ui.view.AdWebView;
import com.zenneto.ui.view.AudioPlayerView;
import com.zenneto.ui.view.MyActiveModuleFrameLayout;
import com.zenneto.ui.view.MyConfigItemLayout;
import com.zenneto.ui.view.MyScrollView;
import com.zenneto.ui.view.SettingView;

/**
 * Declares no binding logic of its own; dirty flags and binding passes belong to the concrete
 * subclass.
 */
public abstract class MyLayoutBinding extends ViewDataBinding {
  @NonNull
  public final MyActiveModuleFrameLayout activeModuleFl;

  /**
   * Typed as plain View, so callers get only View methods unless they cast.
   */
  @NonNull
  public final View adPadding;

  @NonNull
  public final AdWebView adWebview;

  @NonNull
  public final AudioPlayerView audioPlayerView;

  @NonNull
  public final SimpleImageView avatar;

  @NonNull
  public final SimpleImageView avatarDecorationIv;

  @NonNull
  public final TextView cashTipTv;

  @NonNull
  public final SettingView commodity;

  @NonNull
  public final SettingView customerServiceSv;

  @NonNull
  public final LinearLayout draft;

  @NonNull
  public final TextView draftNum;

  @NonNull
  public final SettingView effect;

  @NonNull
  public final TextView fans;

  @NonNull
  public final ImageView fansIcon;

  @NonNull
  public final TextView fansTitleTv;

  @NonNull
  public final SettingView favorites;

  @NonNull
  public final TextView follow;

  @NonNull
  public final TextView followTitleTv;

  @NonNull
  public final SimpleImageView icIdentity;

  @NonNull
  public final LinearLayout icWrap;

  @NonNull
  public final ImageView iconSex;

  @NonNull
  public final SettingView jiehuasuan;

  @NonNull
  public final LinearLayout logout;

  @NonNull
  public final LinearLayout medalLl;

  @NonNull
  public final RelativeLayout metaFans;

  @NonNull
  public final RelativeLayout metaFollow;

  @NonNull
  public final LinearLayout metaInfoLl;

  @NonNull
  public final RelativeLayout metaPoint;

  @NonNull
  public final RelativeLayout metaPost;

  @NonNull
  public final SettingView myCommunitySv;

  @NonNull
  public final MyConfigItemLayout myConfigItemLayout;

  @NonNull
  public final SettingView myHistorySettingView;

  /**
   * This is the root of the layout: MyLayoutBindingImpl fills it from slot 0, the only slot not
   * found by id.
   */
  @NonNull
  public final MyScrollView myParentScrollView;

  @NonNull
  public final RelativeLayout perfectInfoTip;

  @NonNull
  public final ImageView perfectTipDel;

  @NonNull
  public final TextView perfectTipText;

  @NonNull
  public final RelativeLayout personalInfo;

  @NonNull
  public final ImageView personalInfoEntranceIv;

  @NonNull
  public final FrameLayout personalInfoTop;

  @NonNull
  public final TextView point;

  @NonNull
  public final ImageView pointIcon;

  @NonNull
  public final TextView pointTitleTv;

  @NonNull
  public final TextView post;

  @NonNull
  public final TextView postTitleTv;

  @NonNull
  public final TextView prestige;

  @NonNull
  public final SettingView setting;

  @NonNull
  public final AdWebView slideAdWebView;

  @NonNull
  public final SettingView topic;

  @NonNull
  public final TextView userName;

  /**
   * Parameters follow the fields' alphabetical order, and many neighbours share a type. For
   * example, post, postTitleTv and prestige are three TextViews in a row, and fans, fansIcon and
   * fansTitleTv are TextView, ImageView and TextView. Swapping two same-typed arguments therefore
   * still compiles but wires a field to the wrong view.
   */
  protected MyLayoutBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, MyActiveModuleFrameLayout activeModuleFl, View adPadding,
      AdWebView adWebview, AudioPlayerView audioPlayerView, SimpleImageView avatar,
      SimpleImageView avatarDecorationIv, TextView cashTipTv, SettingView commodity,
      SettingView customerServiceSv, LinearLayout draft, TextView draftNum, SettingView effect,
      TextView fans, ImageView fansIcon, TextView fansTitleTv, SettingView favorites,
      TextView follow, TextView followTitleTv, SimpleImageView icIdentity, LinearLayout icWrap,
      ImageView iconSex, SettingView jiehuasuan, LinearLayout logout, LinearLayout medalLl,
      RelativeLayout metaFans, RelativeLayout metaFollow, LinearLayout metaInfoLl,
      RelativeLayout metaPoint, RelativeLayout metaPost, SettingView myCommunitySv,
      MyConfigItemLayout myConfigItemLayout, SettingView myHistorySettingView,
      MyScrollView myParentScrollView, RelativeLayout perfectInfoTip, ImageView perfectTipDel,
      TextView perfectTipText, RelativeLayout personalInfo, ImageView personalInfoEntranceIv,
      FrameLayout personalInfoTop, TextView point, ImageView pointIcon, TextView pointTitleTv,
      TextView post, TextView postTitleTv, TextView prestige, SettingView setting,
      AdWebView slideAdWebView, SettingView topic, TextView userName) {
    // _localFieldCount tells the base class how many observable fields to track; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    // Each field is final and assigned once, so a binding always points at the views it was built
    // with.
    this.activeModuleFl = activeModuleFl;
    this.adPadding = adPadding;
    this.adWebview = adWebview;
    this.audioPlayerView = audioPlayerView;
    this.avatar = avatar;
    this.avatarDecorationIv = avatarDecorationIv;
    this.cashTipTv = cashTipTv;
    this.commodity = commodity;
    this.customerServiceSv = customerServiceSv;
    this.draft = draft;
    this.draftNum = draftNum;
    this.effect = effect;
    this.fans = fans;
    this.fansIcon = fansIcon;
    this.fansTitleTv = fansTitleTv;
    this.favorites = favorites;
    this.follow = follow;
    this.followTitleTv = followTitleTv;
    this.icIdentity = icIdentity;
    this.icWrap = icWrap;
    this.iconSex = iconSex;
    this.jiehuasuan = jiehuasuan;
    this.logout = logout;
    this.medalLl = medalLl;
    this.metaFans = metaFans;
    this.metaFollow = metaFollow;
    this.metaInfoLl = metaInfoLl;
    this.metaPoint = metaPoint;
    this.metaPost = metaPost;
    this.myCommunitySv = myCommunitySv;
    this.myConfigItemLayout = myConfigItemLayout;
    this.myHistorySettingView = myHistorySettingView;
    this.myParentScrollView = myParentScrollView;
    this.perfectInfoTip = perfectInfoTip;
    this.perfectTipDel = perfectTipDel;
    this.perfectTipText = perfectTipText;
    this.personalInfo = personalInfo;
    this.personalInfoEntranceIv = personalInfoEntranceIv;
    this.personalInfoTop = personalInfoTop;
    this.point = point;
    this.pointIcon = pointIcon;
    this.pointTitleTv = pointTitleTv;
    this.post = post;
    this.postTitleTv = postTitleTv;
    this.prestige = prestige;
    this.setting = setting;
    this.slideAdWebView = slideAdWebView;
    this.topic = topic;
    this.userName = userName;
  }

  /**
   * parent supplies layout params for the root, and attachToParent decides whether the root is
   * also added to parent, as with LayoutInflater.
   */
  @NonNull
  public static MyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates R.layout.my_layout and returns the binding created for that tree.
    return ViewDataBinding.<MyLayoutBinding>inflateInternal(inflater, R.layout.my_layout, parent, attachToParent, component);
  }

  /**
   * No parent is passed, so the root gets no container layout params and is not attached.
   */
  @NonNull
  public static MyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MyLayoutBinding>inflateInternal(inflater, R.layout.my_layout, null, false, component);
  }

  /**
   * For a view that is already the root of an inflated my_layout; returns the binding for it.
   */
  public static MyLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the binding made for R.layout.my_layout is a MyLayoutBinding.
    return (MyLayoutBinding)bind(component, view, R.layout.my_layout);
  }
}
