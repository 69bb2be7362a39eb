/*
 * Holds typed references to views in the edit_text_view_line layout and the static entry points
 * that inflate that layout or bind an existing view to it. The overloads without a component fill
 * in DataBindingUtil's default component and defer to deprecated overloads that call
 * ViewDataBinding with R.layout.edit_text_view_line. No bindable variable is declared, so the
 * binding only exposes views.
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.R;

public abstract class EditTextViewLineBinding extends ViewDataBinding {
  @NonNull
  public final EditText contentEditText;

  @NonNull
  public final View divideLine;

  @NonNull
  public final Button editTextButton;

  @NonNull
  public final LinearLayout editTextButtonLl;

  @NonNull
  public final RelativeLayout editTextViewLl;

  @NonNull
  public final ImageView eyeIv;

  @NonNull
  public final TextView titleTv;

  /**
   * Each view argument is kept in a final field. divideLine is typed as a plain View, so only View
   * methods are available on it without a cast.
   */
  protected EditTextViewLineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText contentEditText, View divideLine, Button editTextButton,
      LinearLayout editTextButtonLl, RelativeLayout editTextViewLl, ImageView eyeIv,
      TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentEditText = contentEditText;
    this.divideLine = divideLine;
    this.editTextButton = editTextButton;
    this.editTextButtonLl = editTextButtonLl;
    this.editTextViewLl = editTextViewLl;
    this.eyeIv = eyeIv;
    this.titleTv = titleTv;
  }

  @NonNull
  public static EditTextViewLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Performs the actual inflation. The other inflate overloads reach this method or its
   * two-argument sibling.
   */
  @Deprecated
  @NonNull
  public static EditTextViewLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EditTextViewLineBinding>inflateInternal(inflater, R.layout.edit_text_view_line, root, attachToRoot, component);
  }

  @NonNull
  public static EditTextViewLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Equivalent to the four-argument form with no parent and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static EditTextViewLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EditTextViewLineBinding>inflateInternal(inflater, R.layout.edit_text_view_line, null, false, component);
  }

  /**
   * For a view already inflated from edit_text_view_line.
   */
  public static EditTextViewLineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The library result is cast to this type, so the view must come from edit_text_view_line.
   */
  @Deprecated
  public static EditTextViewLineBinding bind(@NonNull View view, @Nullable Object component) {
    return (EditTextViewLineBinding)bind(component, view, R.layout.edit_text_view_line);
  }
}
