/*
 * Gives typed access to the eighteen views of the popupwindow_effect layout: text views for the
 * name, coin counts and prices, a grid, preview and use buttons, close and bell icons, an
 * auto-comment checkbox row, grant views and a shadow view. It also declares a bindable handler of
 * type EffectPopWin. The subclass implements the handler's setter and routes taps on the close
 * icon and buttons to it. Instances come only from the static inflate and bind methods, whose
 * short overloads supply DataBindingUtil's default component before passing on this layout's id.
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.R;
import com.zenneto.ui.view.EffectPopWin;

public abstract class PopupwindowEffectBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox autoCommentCB;

  @NonNull
  public final LinearLayout autoCommentLl;

  @NonNull
  public final TextView availableCoinsTv;

  @NonNull
  public final ImageView bellIv;

  @NonNull
  public final TextView buyCoinsTv;

  @NonNull
  public final TextView buyTv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView grantCoinsTv;

  @NonNull
  public final LinearLayout grantLl;

  @NonNull
  public final TextView grantTv;

  @NonNull
  public final GridView listGv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView originalPriceTv;

  @NonNull
  public final Button previewBtn;

  /**
   * Declared as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View shadow;

  @NonNull
  public final TextView totalCoinsTv;

  @NonNull
  public final TextView totalTv;

  @NonNull
  public final Button useBtn;

  /**
   * Set through setHandler and null until then. The subclass reads it each time one of its
   * listeners fires.
   */
  @Bindable
  protected EffectPopWin mHandler;

  /**
   * Arguments follow alphabetical field order, not layout order. The subclass fills each from its
   * own slot, for example closeIv from slot 1, previewBtn from slot 2 and useBtn from slot 3.
   */
  protected PopupwindowEffectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox autoCommentCB, LinearLayout autoCommentLl, TextView availableCoinsTv,
      ImageView bellIv, TextView buyCoinsTv, TextView buyTv, ImageView closeIv,
      TextView grantCoinsTv, LinearLayout grantLl, TextView grantTv, GridView listGv,
      TextView nameTv, TextView originalPriceTv, Button previewBtn, View shadow,
      TextView totalCoinsTv, TextView totalTv, Button useBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoCommentCB = autoCommentCB;
    this.autoCommentLl = autoCommentLl;
    this.availableCoinsTv = availableCoinsTv;
    this.bellIv = bellIv;
    this.buyCoinsTv = buyCoinsTv;
    this.buyTv = buyTv;
    this.closeIv = closeIv;
    this.grantCoinsTv = grantCoinsTv;
    this.grantLl = grantLl;
    this.grantTv = grantTv;
    this.listGv = listGv;
    this.nameTv = nameTv;
    this.originalPriceTv = originalPriceTv;
    this.previewBtn = previewBtn;
    this.shadow = shadow;
    this.totalCoinsTv = totalCoinsTv;
    this.totalTv = totalTv;
    this.useBtn = useBtn;
  }

  /**
   * The subclass stores the handler, raises its flag and schedules a rebind.
   */
  public abstract void setHandler(@Nullable EffectPopWin handler);

  @Nullable
  public EffectPopWin getHandler() {
    return mHandler;
  }

  @NonNull
  public static PopupwindowEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupwindowEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing root gives the popup's root view root's layout params; it is attached only when
    // attachToRoot is true.
    return ViewDataBinding.<PopupwindowEffectBinding>inflateInternal(inflater, R.layout.popupwindow_effect, root, attachToRoot, component);
  }

  @NonNull
  public static PopupwindowEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupwindowEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no parent layout params.
    return ViewDataBinding.<PopupwindowEffectBinding>inflateInternal(inflater, R.layout.popupwindow_effect, null, false, component);
  }

  public static PopupwindowEffectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupwindowEffectBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from popupwindow_effect.
    return (PopupwindowEffectBinding)bind(component, view, R.layout.popupwindow_effect);
  }
}
