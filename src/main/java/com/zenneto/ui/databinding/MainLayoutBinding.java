/*
 * Holds typed references to the views of the main_layout resource and offers static factories that
 * inflate that layout or attach to an already inflated copy of it. Each factory without a
 * component argument passes DataBindingUtil.getDefaultComponent() to its deprecated overload, and
 * that overload hands R.layout.main_layout to the ViewDataBinding base class, which returns the
 * concrete subclass. The subclass resolves every view once and passes it through the protected
 * constructor, so the public fields are final and fixed for the life of the binding.
 * treasureBoxLayout is a nested binding for an included layout, not a plain view, and is linked to
 * this binding as its container.
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.R;
import com.zenneto.ui.view.MainTabView;
import com.zenneto.ui.view.NewTipView;

public abstract class MainLayoutBinding extends ViewDataBinding {
  @NonNull
  public final NewTipView boxTipNtv;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final MainTabView local;

  @NonNull
  public final ImageView mainTabViewBgIv;

  @NonNull
  public final FrameLayout mainTabViewLl;

  @NonNull
  public final MainTabView msg;

  @NonNull
  public final MainTabView my;

  @NonNull
  public final View padding;

  @NonNull
  public final ImageView postGuideTipIv;

  @NonNull
  public final MainTabView postInfoMainTabView;

  @NonNull
  public final MainTabView square;

  @NonNull
  public final ImageView themeBgIv;

  @NonNull
  public final FrameLayout titleFl;

  @NonNull
  public final TextView toSquareIv;

  /**
   * This is the included layout's own binding object rather than a view, so its views are reached
   * through it, for example treasureBoxLayout.getRoot().
   */
  @NonNull
  public final IncludeTreasureBoxLayoutBinding treasureBoxLayout;

  @NonNull
  public final ImageView unusedCouponTipIv;

  @NonNull
  public final ImageView writeMain;

  /**
   * Receives views the subclass has already looked up, in parameter order rather than slot order;
   * _localFieldCount is the number of observed fields the base class tracks, and the subclass
   * passes 1 for the included binding.
   */
  protected MainLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NewTipView boxTipNtv, FrameLayout content, MainTabView local, ImageView mainTabViewBgIv,
      FrameLayout mainTabViewLl, MainTabView msg, MainTabView my, View padding,
      ImageView postGuideTipIv, MainTabView postInfoMainTabView, MainTabView square,
      ImageView themeBgIv, FrameLayout titleFl, TextView toSquareIv,
      IncludeTreasureBoxLayoutBinding treasureBoxLayout, ImageView unusedCouponTipIv,
      ImageView writeMain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.boxTipNtv = boxTipNtv;
    this.content = content;
    this.local = local;
    this.mainTabViewBgIv = mainTabViewBgIv;
    this.mainTabViewLl = mainTabViewLl;
    this.msg = msg;
    this.my = my;
    this.padding = padding;
    this.postGuideTipIv = postGuideTipIv;
    this.postInfoMainTabView = postInfoMainTabView;
    this.square = square;
    this.themeBgIv = themeBgIv;
    this.titleFl = titleFl;
    this.toSquareIv = toSquareIv;
    this.treasureBoxLayout = treasureBoxLayout;
    // Marks this binding as the container of the included one, so a rebind the child requests is
    // handled by this binding; it must run after the field is assigned because it reads the field.
    setContainedBinding(this.treasureBoxLayout);
    this.unusedCouponTipIv = unusedCouponTipIv;
    this.writeMain = writeMain;
  }

  @NonNull
  public static MainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the inflated tree is not added to root, and root only supplies
    // layout parameters; with true it is added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates main_layout and returns the binding created for that layout id; the
    // type witness casts it to this class.
    return ViewDataBinding.<MainLayoutBinding>inflateInternal(inflater, R.layout.main_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false mean the returned root has no parent and no layout parameters from
    // one until the caller adds it somewhere.
    return ViewDataBinding.<MainLayoutBinding>inflateInternal(inflater, R.layout.main_layout, null, false, component);
  }

  public static MainLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on a view tree already inflated from main_layout and returns its binding, cast to this
    // type.
    return (MainLayoutBinding)bind(component, view, R.layout.main_layout);
  }
}
