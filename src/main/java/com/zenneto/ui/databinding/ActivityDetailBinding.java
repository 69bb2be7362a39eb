/*
 * Typed view holder for the detail layout, exposing an EffectLayout, a FrameLayout, a
 * RelativeLayout and a plain View as final fields set in the constructor. It has no bindable
 * variables. The inflate overloads pass this layout id to inflateInternal, and bind looks up the
 * binding for an existing view; the overloads without a component supply DataBindingUtil's default
 * component.
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.R;

public abstract class ActivityDetailBinding extends ViewDataBinding {

  // views
  @NonNull
  public final com.zenneto.ui.view.EffectLayout effectLayout;
  @NonNull
  public final android.widget.FrameLayout slideLayout;
  @NonNull
  public final android.widget.RelativeLayout slideTipRl;
  @NonNull
  public final android.view.View videoTitleRl;

  /**
   * Subclasses must pass the four views in this order: effect layout, slide layout, slide tip,
   * then title view.
   */
  protected ActivityDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
    , com.zenneto.ui.view.EffectLayout effectLayout, android.widget.FrameLayout slideLayout
    , android.widget.RelativeLayout slideTipRl, android.view.View videoTitleRl
    ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.effectLayout = effectLayout;
    this.slideLayout = slideLayout;
    this.slideTipRl = slideTipRl;
    this.videoTitleRl = videoTitleRl;
  }

  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, and attachToRoot true adds the inflated view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument makes inflateInternal return the result as this binding type.
    return ViewDataBinding.<ActivityDetailBinding>inflateInternal(inflater, R.layout.activity_detail, root, attachToRoot, component);
  }
  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false inflates the view detached.
    return ViewDataBinding.<ActivityDetailBinding>inflateInternal(inflater, R.layout.activity_detail, null, false, component);
  }
  public static ActivityDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ActivityDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for an already inflated view of this layout, cast to this type.
    return (ActivityDetailBinding)bind(component, view, R.layout.activity_detail);
  }
}
