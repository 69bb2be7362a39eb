/*
 * Declares typed references to views in the edit_layout layout, a bindable handler slot, and the
 * static entry points that turn that layout into a binding. The inflate and bind overloads without
 * a component fetch DataBindingUtil's default component and pass it to the deprecated overloads.
 * Those overloads do the real work through ViewDataBinding with R.layout.edit_layout. A subclass
 * supplies setHandler and fills the view fields through the protected constructor.
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.R;
import com.zenneto.ui.activity.EditActivity;
import com.zenneto.ui.view.EmotionPagerLayout;
import com.cloud.coms.themes.ThemeTextView;

public abstract class EditLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton addImage;

  @NonNull
  public final CheckBox anonymousCb;

  @NonNull
  public final RelativeLayout anonymousRl;

  @NonNull
  public final LinearLayout categoryLl;

  @NonNull
  public final TextView charCount;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final EditText content;

  @NonNull
  public final EmotionPagerLayout emotionLy;

  @NonNull
  public final ThemeTextView headTtv;

  @NonNull
  public final LinearLayout lyAddImage;

  @NonNull
  public final LinearLayout lyBottomMenu;

  @NonNull
  public final LinearLayout lyImage;

  @NonNull
  public final LinearLayout lyText;

  @NonNull
  public final ImageButton mentionIb;

  @NonNull
  public final ImageButton menuEmotion;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final HorizontalScrollView scroll;

  @NonNull
  public final View splitLine;

  @NonNull
  public final TextView statementContentTv;

  @NonNull
  public final EditText title;

  @NonNull
  public final ImageButton topicIb;

  /**
   * The activity that events from this layout are forwarded to. It stays null until a subclass's
   * setHandler stores one, and getHandler returns whatever was stored last.
   */
  @Bindable
  protected EditActivity mHandler;

  /**
   * Each view argument is stored unchanged in a final field, so a reference never changes for the
   * life of the binding. The first three arguments go straight to ViewDataBinding. Several
   * parameters share a type (ImageButton, LinearLayout, EditText), so a caller that swaps two of
   * them still compiles but wires the wrong view.
   */
  protected EditLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton addImage, CheckBox anonymousCb, RelativeLayout anonymousRl,
      LinearLayout categoryLl, TextView charCount, RelativeLayout container, EditText content,
      EmotionPagerLayout emotionLy, ThemeTextView headTtv, LinearLayout lyAddImage,
      LinearLayout lyBottomMenu, LinearLayout lyImage, LinearLayout lyText, ImageButton mentionIb,
      ImageButton menuEmotion, LinearLayout rootLayout, HorizontalScrollView scroll, View splitLine,
      TextView statementContentTv, EditText title, ImageButton topicIb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addImage = addImage;
    this.anonymousCb = anonymousCb;
    this.anonymousRl = anonymousRl;
    this.categoryLl = categoryLl;
    this.charCount = charCount;
    this.container = container;
    this.content = content;
    this.emotionLy = emotionLy;
    this.headTtv = headTtv;
    this.lyAddImage = lyAddImage;
    this.lyBottomMenu = lyBottomMenu;
    this.lyImage = lyImage;
    this.lyText = lyText;
    this.mentionIb = mentionIb;
    this.menuEmotion = menuEmotion;
    this.rootLayout = rootLayout;
    this.scroll = scroll;
    this.splitLine = splitLine;
    this.statementContentTv = statementContentTv;
    this.title = title;
    this.topicIb = topicIb;
  }

  /**
   * Implementations store the handler and schedule a rebind. Null is accepted and means no
   * handler.
   */
  public abstract void setHandler(@Nullable EditActivity handler);

  @Nullable
  public EditActivity getHandler() {
    return mHandler;
  }

  /**
   * Uses the default binding component. With attachToRoot true, the inflated tree is added to
   * root.
   */
  @NonNull
  public static EditLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.edit_layout via inflateInternal and returns the binding for the new tree.
   * Every other inflate overload ends up here or at the two-argument deprecated form.
   */
  @Deprecated
  @NonNull
  public static EditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EditLayoutBinding>inflateInternal(inflater, R.layout.edit_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the new root is attached nowhere.
   */
  @NonNull
  public static EditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the four-argument form with root null and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static EditLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<EditLayoutBinding>inflateInternal(inflater, R.layout.edit_layout, null, false, component);
  }

  /**
   * Binds a view that was already inflated from edit_layout, using the default component.
   */
  public static EditLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The library result is cast to this type, so the view must come from edit_layout. The layout id
   * tells the library which binding to build.
   */
  @Deprecated
  public static EditLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (EditLayoutBinding)bind(component, view, R.layout.edit_layout);
  }
}
