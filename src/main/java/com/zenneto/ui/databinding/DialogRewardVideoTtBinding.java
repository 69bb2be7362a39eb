/*
 * Base binding for the dialog_reward_video_tt layout with no view fields and no variables; callers
 * reach only the root through ViewDataBinding. All inflate and bind overloads pass that layout id
 * to ViewDataBinding. They use the default DataBindingUtil component unless a component is given.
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

public abstract class DialogRewardVideoTtBinding extends ViewDataBinding {
  /**
   * The subclass shown calls this with a local field count of 0, since no observable field is
   * bound.
   */
  protected DialogRewardVideoTtBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * When attachToRoot is false, root only gives layout parameters and the view stays detached.
   */
  @NonNull
  public static DialogRewardVideoTtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRewardVideoTtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogRewardVideoTtBinding>inflateInternal(inflater, R.layout.dialog_reward_video_tt, root, attachToRoot, component);
  }

  /**
   * No parent is used, so the returned root must be attached by the caller.
   */
  @NonNull
  public static DialogRewardVideoTtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRewardVideoTtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogRewardVideoTtBinding>inflateInternal(inflater, R.layout.dialog_reward_video_tt, null, false, component);
  }

  /**
   * Wraps an existing view inflated from dialog_reward_video_tt and casts the result to this type.
   */
  public static DialogRewardVideoTtBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRewardVideoTtBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogRewardVideoTtBinding)bind(component, view, R.layout.dialog_reward_video_tt);
  }
}
