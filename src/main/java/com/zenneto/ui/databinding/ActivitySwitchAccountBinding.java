/*
 * Gives typed access to the views of the activity_switch_account layout and provides the static
 * entry points that create it. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * this layout id, and the bind overloads wrap a view that is already inflated. The overloads
 * without a component fill in the default binding component from DataBindingUtil. A concrete
 * subclass supplies the view references through the protected constructor.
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
 * Typed view holder for R.layout.activity_switch_account.
 */
public abstract class ActivitySwitchAccountBinding extends ViewDataBinding {
  /**
   * The header text view, found by its id when the layout is mapped, is assigned once in the
   * constructor and never reassigned.
   */
  @NonNull
  public final com.cloud.coms.themes.ThemeTextView headTtv;

  protected ActivitySwitchAccountBinding(Object _bindingComponent, View _root, int _localFieldCount, com.cloud.coms.themes.ThemeTextView headTtv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headTtv = headTtv;
  }

  @NonNull
  public static ActivitySwitchAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the component registered through DataBindingUtil, which is null unless one
    // has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySwitchAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySwitchAccountBinding>inflateInternal(inflater, R.layout.activity_switch_account, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySwitchAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySwitchAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the returned root is detached and the caller must add it
    // to a hierarchy.
    return ViewDataBinding.<ActivitySwitchAccountBinding>inflateInternal(inflater, R.layout.activity_switch_account, null, false, component);
  }

  public static ActivitySwitchAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySwitchAccountBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySwitchAccountBinding)bind(component, view, R.layout.activity_switch_account);
  }
}
