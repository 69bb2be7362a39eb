/*
 * Holds typed references to the four views of modify_introduction_layout and offers static
 * factories to inflate or attach to that layout. Factories without a component argument use
 * DataBindingUtil.getDefaultComponent() and hand R.layout.modify_introduction_layout to the
 * ViewDataBinding base class, which builds the concrete subclass. The subclass passes the views it
 * found through the protected constructor into the final fields.
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.R;
import com.cloud.coms.themes.ThemeTextView;

public abstract class ModifyIntroductionLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button commitButton;

  /**
   * Unlike the field of the same name in MainLayoutBinding, content here is an EditText.
   */
  @NonNull
  public final EditText content;

  @NonNull
  public final ThemeTextView headTtv;

  @NonNull
  public final TextView textNum;

  /**
   * The fields are set once; the subclass passes 0 for _localFieldCount because nothing in this
   * layout is observed.
   */
  protected ModifyIntroductionLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button commitButton, EditText content, ThemeTextView headTtv,
      TextView textNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commitButton = commitButton;
    this.content = content;
    this.headTtv = headTtv;
    this.textNum = textNum;
  }

  @NonNull
  public static ModifyIntroductionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component on and keeps the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModifyIntroductionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding, cast through the type witness.
    return ViewDataBinding.<ModifyIntroductionLayoutBinding>inflateInternal(inflater, R.layout.modify_introduction_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ModifyIntroductionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModifyIntroductionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attach false, so the root is detached when returned.
    return ViewDataBinding.<ModifyIntroductionLayoutBinding>inflateInternal(inflater, R.layout.modify_introduction_layout, null, false, component);
  }

  public static ModifyIntroductionLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ModifyIntroductionLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for a view tree already inflated from this layout, cast to this type.
    return (ModifyIntroductionLayoutBinding)bind(component, view, R.layout.modify_introduction_layout);
  }
}
