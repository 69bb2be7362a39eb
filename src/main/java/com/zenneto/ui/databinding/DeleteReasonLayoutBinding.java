/*
 * Exposes the delete_reason_layout's EditText and ThemeTextView as public final fields set once by
 * the constructor. The overloads without a component pass DataBindingUtil's default component to
 * deprecated forms, which inflate or bind that layout through ViewDataBinding and cast the result
 * to this type.
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.R;
import com.cloud.coms.themes.ThemeTextView;

public abstract class DeleteReasonLayoutBinding extends ViewDataBinding {
  @NonNull
  public final EditText delReason;

  @NonNull
  public final ThemeTextView headTtv;

  /**
   * Subclasses pass the EditText and the title view in this order, after the component, root and
   * observed-field count.
   */
  protected DeleteReasonLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText delReason, ThemeTextView headTtv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.delReason = delReason;
    this.headTtv = headTtv;
  }

  /**
   * root may be null, and the view is attached to it only when attachToRoot is true.
   */
  @NonNull
  public static DeleteReasonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeleteReasonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The view is inflated from delete_reason_layout with the given component.
    return ViewDataBinding.<DeleteReasonLayoutBinding>inflateInternal(inflater, R.layout.delete_reason_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DeleteReasonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This form always inflates detached, with a null root and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeleteReasonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DeleteReasonLayoutBinding>inflateInternal(inflater, R.layout.delete_reason_layout, null, false, component);
  }

  /**
   * Binds a view already inflated from delete_reason_layout using the default component.
   */
  public static DeleteReasonLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeleteReasonLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (DeleteReasonLayoutBinding)bind(component, view, R.layout.delete_reason_layout);
  }
}
