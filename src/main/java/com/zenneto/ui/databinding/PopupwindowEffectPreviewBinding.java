/*
 * Typed access to the popupwindow_effect_preview layout. It exposes its EffectLayout as
 * effectLayout and a bindable handler of type EffectPreviewPopWin. getHandler returns the last
 * value the subclass stored through setHandler and is null until then. New instances come from the
 * static inflate and bind methods, whose shorter overloads supply DataBindingUtil's default
 * component and forward this layout's id to ViewDataBinding.
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.R;
import com.zenneto.ui.view.EffectLayout;
import com.zenneto.ui.view.EffectPreviewPopWin;

public abstract class PopupwindowEffectPreviewBinding extends ViewDataBinding {
  @NonNull
  public final EffectLayout effectLayout;

  /**
   * Null until the subclass's setHandler stores a value.
   */
  @Bindable
  protected EffectPreviewPopWin mHandler;

  /**
   * effectLayout comes in already cast from the inflated views, so no lookup happens here.
   */
  protected PopupwindowEffectPreviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EffectLayout effectLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.effectLayout = effectLayout;
  }

  public abstract void setHandler(@Nullable EffectPreviewPopWin handler);

  @Nullable
  public EffectPreviewPopWin getHandler() {
    return mHandler;
  }

  @NonNull
  public static PopupwindowEffectPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupwindowEffectPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params, and the view is not added to it.
    return ViewDataBinding.<PopupwindowEffectPreviewBinding>inflateInternal(inflater, R.layout.popupwindow_effect_preview, root, attachToRoot, component);
  }

  @NonNull
  public static PopupwindowEffectPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupwindowEffectPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent and no parent layout params.
    return ViewDataBinding.<PopupwindowEffectPreviewBinding>inflateInternal(inflater, R.layout.popupwindow_effect_preview, null, false, component);
  }

  public static PopupwindowEffectPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupwindowEffectPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from popupwindow_effect_preview.
    return (PopupwindowEffectPreviewBinding)bind(component, view, R.layout.popupwindow_effect_preview);
  }
}
