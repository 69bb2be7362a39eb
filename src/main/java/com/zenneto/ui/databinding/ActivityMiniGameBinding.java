/*
 * Gives typed inflate and bind entry points for the activity_mini_game layout, which exposes no
 * views and no variables. Each overload goes through the data binding library, which picks the
 * concrete subclass by layout id and returns it cast to this type. The forms without a component
 * argument pass the default component set through DataBindingUtil.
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

/**
 * Typed view holder for R.layout.activity_mini_game.
 */
public abstract class ActivityMiniGameBinding extends ViewDataBinding {
  /**
   * Called by the concrete subclass; _localFieldCount sizes the library's slots for observed
   * fields.
   */
  protected ActivityMiniGameBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Adds the view to root only when attachToRoot is true; root may be null, and then the view gets
   * no parent layout params.
   */
  @NonNull
  public static ActivityMiniGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMiniGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMiniGameBinding>inflateInternal(inflater, R.layout.activity_mini_game, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and false, so the returned root stays detached.
   */
  @NonNull
  public static ActivityMiniGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMiniGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityMiniGameBinding>inflateInternal(inflater, R.layout.activity_mini_game, null, false, component);
  }

  /**
   * Expects the root view of an activity_mini_game inflation; the library's result is cast to this
   * type.
   */
  public static ActivityMiniGameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMiniGameBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMiniGameBinding)bind(component, view, R.layout.activity_mini_game);
  }
}
