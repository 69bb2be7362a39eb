/*
 * Declares the binding for the post info row: twenty-six views found by id, the bindable
 * BasePostItem model and PostItemViewModel vm, and factories for R.layout.item_post_info_view. The
 * constructor only stores the views it is given, setModel and setVm are left to subclasses, and
 * the getters read the protected fields. The inflate and bind overloads without a component use
 * DataBindingUtil's default component and forward to the deprecated overloads that take one.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenneto.imageloader.SimpleImageView;
import com.zenneto.netdata.beans.extensions.BasePostItem;
import com.zenneto.ui.R;
import com.zenneto.ui.view.InfoImageGridView;
import com.zenneto.viewModels.PostItemViewModel;
import com.cloud.coms.SpannableTextView;
import com.cloud.coms.icons.IconView;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ItemPostInfoViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView activityContentTv;

  @NonNull
  public final LinearLayout activityRl;

  @NonNull
  public final TextView activityTitleTv;

  /**
   * This is one of three SimpleImageView fields, with effectIv and icVip; because they share a
   * type, only the constructor's argument order keeps them apart.
   */
  @NonNull
  public final SimpleImageView avatarDecorationRiv;

  @NonNull
  public final RelativeLayout avatarFL;

  @NonNull
  public final RoundedImageView avatarRiv;

  /**
   * This is one of five IconView fields, with giftIv, praiseIv, recommandInfoDeleteIv and shareIv,
   * and they are set by position in the constructor.
   */
  @NonNull
  public final IconView commentIv;

  @NonNull
  public final TextView contentTitleTv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final SimpleImageView effectIv;

  @NonNull
  public final FrameLayout forumFl;

  @NonNull
  public final IconView giftIv;

  @NonNull
  public final ImageView giftTipIv;

  @NonNull
  public final SimpleImageView icVip;

  @NonNull
  public final InfoImageGridView infoImageGv;

  @NonNull
  public final FrameLayout locationFl;

  @NonNull
  public final FrameLayout postHandleFl;

  @NonNull
  public final RelativeLayout postInfoRl;

  @NonNull
  public final RelativeLayout postMarkRl;

  @NonNull
  public final RelativeLayout postTitleV;

  @NonNull
  public final IconView praiseIv;

  @NonNull
  public final IconView recommandInfoDeleteIv;

  @NonNull
  public final IconView shareIv;

  /**
   * Typed as a plain View, so it offers only View methods without a cast.
   */
  @NonNull
  public final View splitV;

  @NonNull
  public final TextView timeTv;

  /**
   * A SpannableTextView, a distinct type from the five TextView fields, so it cannot be swapped
   * with them by mistake.
   */
  @NonNull
  public final SpannableTextView userInfoStv;

  @Bindable
  protected BasePostItem mModel;

  @Bindable
  protected PostItemViewModel mVm;

  /**
   * Many parameters share a type: five TextViews, three SimpleImageViews, three FrameLayouts, four
   * RelativeLayouts and five IconViews. An argument out of order still compiles but stores the
   * wrong view, so callers must keep this order, which is alphabetical by field name.
   */
  protected ItemPostInfoViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView activityContentTv, LinearLayout activityRl, TextView activityTitleTv,
      SimpleImageView avatarDecorationRiv, RelativeLayout avatarFL, RoundedImageView avatarRiv,
      IconView commentIv, TextView contentTitleTv, TextView contentTv, SimpleImageView effectIv,
      FrameLayout forumFl, IconView giftIv, ImageView giftTipIv, SimpleImageView icVip,
      InfoImageGridView infoImageGv, FrameLayout locationFl, FrameLayout postHandleFl,
      RelativeLayout postInfoRl, RelativeLayout postMarkRl, RelativeLayout postTitleV,
      IconView praiseIv, IconView recommandInfoDeleteIv, IconView shareIv, View splitV,
      TextView timeTv, SpannableTextView userInfoStv) {
    // _localFieldCount sets how many observable slots the ViewDataBinding base tracks before any
    // view field is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityContentTv = activityContentTv;
    this.activityRl = activityRl;
    this.activityTitleTv = activityTitleTv;
    this.avatarDecorationRiv = avatarDecorationRiv;
    this.avatarFL = avatarFL;
    this.avatarRiv = avatarRiv;
    this.commentIv = commentIv;
    this.contentTitleTv = contentTitleTv;
    this.contentTv = contentTv;
    this.effectIv = effectIv;
    this.forumFl = forumFl;
    this.giftIv = giftIv;
    this.giftTipIv = giftTipIv;
    this.icVip = icVip;
    this.infoImageGv = infoImageGv;
    this.locationFl = locationFl;
    this.postHandleFl = postHandleFl;
    this.postInfoRl = postInfoRl;
    this.postMarkRl = postMarkRl;
    this.postTitleV = postTitleV;
    this.praiseIv = praiseIv;
    this.recommandInfoDeleteIv = recommandInfoDeleteIv;
    this.shareIv = shareIv;
    this.splitV = splitV;
    this.timeTv = timeTv;
    this.userInfoStv = userInfoStv;
  }

  /**
   * Left to subclasses. getModel only returns what they stored in mModel, which is null before any
   * call.
   */
  public abstract void setModel(@Nullable BasePostItem Model);

  @Nullable
  public BasePostItem getModel() {
    return mModel;
  }

  public abstract void setVm(@Nullable PostItemViewModel Vm);

  @Nullable
  public PostItemViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ItemPostInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and forwards to the four-argument overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPostInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates against root, attaches only when attachToRoot is true, and returns the binding for
    // this layout.
    return ViewDataBinding.<ItemPostInfoViewBinding>inflateInternal(inflater, R.layout.item_post_info_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPostInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPostInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root's layout params are not resolved
    // against a container.
    return ViewDataBinding.<ItemPostInfoViewBinding>inflateInternal(inflater, R.layout.item_post_info_view, null, false, component);
  }

  public static ItemPostInfoViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPostInfoViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for a view already inflated from this layout.
    return (ItemPostInfoViewBinding)bind(component, view, R.layout.item_post_info_view);
  }
}
