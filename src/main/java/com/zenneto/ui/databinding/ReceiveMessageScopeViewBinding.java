/*
 * Declares the binding type for the receive-message-scope layout. It holds the handler and
 * view-model variables plus the head text view, and offers inflate and bind entry points tied to
 * that layout. The setters are abstract so the implementing class can record dirty flags and
 * request a rebind; the getters just return the stored fields.
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.R;
import com.zenneto.ui.activity.ReceiveMessageScopeActivity;
import com.zenneto.viewModels.ReceiveMessageScopeViewModel;
import com.cloud.coms.themes.ThemeTextView;

public abstract class ReceiveMessageScopeViewBinding extends ViewDataBinding {
  /**
   * The implementation reads this at click time, so it can be replaced after binding.
   */
  @Bindable
  protected ReceiveMessageScopeActivity mHandler;

  @Bindable
  protected ReceiveMessageScopeViewModel mModel;

  @NonNull
  public final ThemeTextView headTtv;

  /**
   * localFieldCount tells the base class how many observable fields to track; the implementation
   * passes 1, for the model.
   */
  protected ReceiveMessageScopeViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ThemeTextView headTtv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headTtv = headTtv;
  }

  public ReceiveMessageScopeActivity getHandler() {
    return mHandler;
  }

  public abstract void setHandler(@Nullable ReceiveMessageScopeActivity Handler);

  public ReceiveMessageScopeViewModel getModel() {
    return mModel;
  }

  public abstract void setModel(@Nullable ReceiveMessageScopeViewModel Model);

  @NonNull
  public static ReceiveMessageScopeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the default component set through DataBindingUtil, which is null when none
    // was set.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ReceiveMessageScopeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return androidx.databinding.ViewDataBinding.<ReceiveMessageScopeViewBinding>inflateInternal(inflater, R.layout.receive_message_scope_view, root, attachToRoot, component);
  }
  @NonNull
  public static ReceiveMessageScopeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ReceiveMessageScopeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // container.
    return androidx.databinding.ViewDataBinding.<ReceiveMessageScopeViewBinding>inflateInternal(inflater, R.layout.receive_message_scope_view, null, false, component);
  }
  @NonNull
  public static ReceiveMessageScopeViewBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ReceiveMessageScopeViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of a receive_message_scope_view layout; the cast assumes the lookup
    // yields this binding type.
    return (ReceiveMessageScopeViewBinding)bind(component, view, R.layout.receive_message_scope_view);
  }
}
