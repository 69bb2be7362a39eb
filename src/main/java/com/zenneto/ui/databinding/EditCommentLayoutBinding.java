/*
 * Exposes the comment EditText and header text view of edit_comment_layout as typed fields, with
 * inflate and bind entry points. Overloads without a component fetch DataBindingUtil's default
 * component and delegate to deprecated overloads, which call inflateInternal or the base bind with
 * this layout id.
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
 * Typed view holder for R.layout.edit_comment_layout.
 */
public abstract class EditCommentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText content;

  @NonNull
  public final com.cloud.coms.themes.ThemeTextView headTtv;

  /**
   * Fields are assigned in parameter order, which the concrete subclass fills from its bindings
   * array.
   */
  protected EditCommentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText content, com.cloud.coms.themes.ThemeTextView headTtv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.headTtv = headTtv;
  }

  @NonNull
  public static EditCommentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true and a non-null root, the inflated tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditCommentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EditCommentLayoutBinding>inflateInternal(inflater, R.layout.edit_comment_layout, root, attachToRoot, component);
  }

  @NonNull
  public static EditCommentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditCommentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach: the caller places the returned root view.
    return ViewDataBinding.<EditCommentLayoutBinding>inflateInternal(inflater, R.layout.edit_comment_layout, null, false, component);
  }

  public static EditCommentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditCommentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Relies on the base bind returning a binding of this type for this layout id.
    return (EditCommentLayoutBinding)bind(component, view, R.layout.edit_comment_layout);
  }
}
