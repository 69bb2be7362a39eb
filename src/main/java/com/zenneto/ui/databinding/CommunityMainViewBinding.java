/*
 * Declares typed handles to the community main layout's views, three bindable variables (view
 * model, detail model and activity handler), and static inflate and bind entry points for
 * R.layout.community_main_view. The constructor takes the views in one fixed parameter order and
 * stores them in final fields, so the set of handles cannot change after construction. The setters
 * are abstract and left to a concrete subclass. Each getter only returns its protected field, so
 * it shows whatever the subclass stored and starts out null. The inflate and bind overloads
 * without a component use DataBindingUtil's default one.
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

import com.zenneto.netdata.beans.community.CommunityMainDetail;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.CommunityMainActivity;
import com.zenneto.viewModels.CommunityMainRenderViewModel;
import com.cloud.coms.VariableButton;
import com.cloud.coms.magicindicator.MagicIndicator;
import com.cloud.coms.refresh.SmartRefreshLayout;
import com.cloud.coms.sview.ParallaxTabsView;
import com.cloud.coms.sview.ViewPagerSkip;
import com.cloud.coms.themes.ThemeTextView;
import com.cloud.coms.widgets.FragmentLayoutView;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class CommunityMainViewBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView avatarRiv;

  @NonNull
  public final TextView communityChatTv;

  @NonNull
  public final ParallaxTabsView communityMainHtvl;

  @NonNull
  public final TextView communityMembersTv;

  @NonNull
  public final TextView communityNameTv;

  @NonNull
  public final TextView communityTagTv;

  @NonNull
  public final FragmentLayoutView containerFlv;

  @NonNull
  public final ThemeTextView headTtv;

  @NonNull
  public final RoundedImageView imageRiv;

  @NonNull
  public final VariableButton joinBtn;

  @NonNull
  public final RoundedImageView memberOneRiv;

  @NonNull
  public final RoundedImageView memberThreeRiv;

  @NonNull
  public final RoundedImageView memberTwoRiv;

  @NonNull
  public final MagicIndicator postsListMi;

  @NonNull
  public final ViewPagerSkip postsListVp;

  @NonNull
  public final View tabSplitV;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final VariableButton topJoinBtn;

  @NonNull
  public final SmartRefreshLayout xRefreshSrfl;

  /**
   * Marked bindable so that changes to it can be reported as property changes. It is null until a
   * subclass setter stores a value.
   */
  @Bindable
  protected CommunityMainRenderViewModel mVm;

  /**
   * The detail bean shown by the layout; getModel returns this field unchanged.
   */
  @Bindable
  protected CommunityMainDetail mModel;

  /**
   * The activity that receives the layout's callbacks; getHandler returns this field unchanged.
   */
  @Bindable
  protected CommunityMainActivity mHandler;

  /**
   * Each parameter is assigned to its field one to one. Several share a type (five
   * RoundedImageView, five TextView, two VariableButton), so a subclass that swaps two of them
   * still compiles but binds the wrong views.
   */
  protected CommunityMainViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView avatarRiv, TextView communityChatTv, ParallaxTabsView communityMainHtvl,
      TextView communityMembersTv, TextView communityNameTv, TextView communityTagTv,
      FragmentLayoutView containerFlv, ThemeTextView headTtv, RoundedImageView imageRiv,
      VariableButton joinBtn, RoundedImageView memberOneRiv, RoundedImageView memberThreeRiv,
      RoundedImageView memberTwoRiv, MagicIndicator postsListMi, ViewPagerSkip postsListVp,
      View tabSplitV, TextView titleTv, VariableButton topJoinBtn, SmartRefreshLayout xRefreshSrfl) {
    // _localFieldCount tells the base class how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarRiv = avatarRiv;
    this.communityChatTv = communityChatTv;
    this.communityMainHtvl = communityMainHtvl;
    this.communityMembersTv = communityMembersTv;
    this.communityNameTv = communityNameTv;
    this.communityTagTv = communityTagTv;
    this.containerFlv = containerFlv;
    this.headTtv = headTtv;
    this.imageRiv = imageRiv;
    this.joinBtn = joinBtn;
    this.memberOneRiv = memberOneRiv;
    this.memberThreeRiv = memberThreeRiv;
    this.memberTwoRiv = memberTwoRiv;
    this.postsListMi = postsListMi;
    this.postsListVp = postsListVp;
    this.tabSplitV = tabSplitV;
    this.titleTv = titleTv;
    this.topJoinBtn = topJoinBtn;
    this.xRefreshSrfl = xRefreshSrfl;
  }

  /**
   * Implemented by the concrete binding. getVm reads mVm, so it reflects only what that
   * implementation stores there.
   */
  public abstract void setVm(@Nullable CommunityMainRenderViewModel vm);

  @Nullable
  public CommunityMainRenderViewModel getVm() {
    return mVm;
  }

  /**
   * As with setVm, getModel reflects only what the implementation stores in mModel.
   */
  public abstract void setModel(@Nullable CommunityMainDetail model);

  @Nullable
  public CommunityMainDetail getModel() {
    return mModel;
  }

  /**
   * As with setVm, getHandler reflects only what the implementation stores in mHandler.
   */
  public abstract void setHandler(@Nullable CommunityMainActivity handler);

  @Nullable
  public CommunityMainActivity getHandler() {
    return mHandler;
  }

  @NonNull
  public static CommunityMainViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. attachToRoot decides whether the inflated view is added to root
    // or only takes its layout parameters from it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.community_main_view, root,
   *     attachToRoot, component)
   */
  @Deprecated
  @NonNull
  public static CommunityMainViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates community_main_view and returns its binding typed as CommunityMainViewBinding.
    return ViewDataBinding.<CommunityMainViewBinding>inflateInternal(inflater, R.layout.community_main_view, root, attachToRoot, component);
  }

  @NonNull
  public static CommunityMainViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.community_main_view, null, false,
   *     component)
   */
  @Deprecated
  @NonNull
  public static CommunityMainViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false leave the view unattached, and attributes on the top element that
    // need a parent's layout parameters are not applied.
    return ViewDataBinding.<CommunityMainViewBinding>inflateInternal(inflater, R.layout.community_main_view, null, false, component);
  }

  public static CommunityMainViewBinding bind(@NonNull View view) {
    // Wraps a view that has already been inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static CommunityMainViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from community_main_view.
    return (CommunityMainViewBinding)bind(component, view, R.layout.community_main_view);
  }
}
