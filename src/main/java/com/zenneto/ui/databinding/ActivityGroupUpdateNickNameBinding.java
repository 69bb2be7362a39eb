/*
 * Holds typed references to the header text view and the nickname edit field of the nickname
 * update layout. Its static factories either inflate that layout or wrap a view that is already
 * inflated. Each factory goes through the data binding library, which builds the concrete binding
 * for the layout. The layout has no variables, so callers read or edit the text of the two views
 * directly.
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

public abstract class ActivityGroupUpdateNickNameBinding extends ViewDataBinding {
  @NonNull
  public final ThemeTextView headTtv;

  @NonNull
  public final EditText nickNameEt;

  /**
   * The concrete subclass calls this once it has cast both views from its bindings array. The
   * count argument is the number of observed fields, and the subclass passes zero.
   */
  protected ActivityGroupUpdateNickNameBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ThemeTextView headTtv, EditText nickNameEt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headTtv = headTtv;
    this.nickNameEt = nickNameEt;
  }

  @NonNull
  public static ActivityGroupUpdateNickNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component registered for the application.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGroupUpdateNickNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the parent only provides layout params, and the caller must add
    // the view itself.
    return ViewDataBinding.<ActivityGroupUpdateNickNameBinding>inflateInternal(inflater, R.layout.activity_group_update_nick_name, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGroupUpdateNickNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root has no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGroupUpdateNickNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same layout resource, with a null root and attachToRoot false.
    return ViewDataBinding.<ActivityGroupUpdateNickNameBinding>inflateInternal(inflater, R.layout.activity_group_update_nick_name, null, false, component);
  }

  @NonNull
  public static ActivityGroupUpdateNickNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGroupUpdateNickNameBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns a binding for a view that already shows this layout, without inflating a new one.
    return (ActivityGroupUpdateNickNameBinding)bind(component, view, R.layout.activity_group_update_nick_name);
  }
}
