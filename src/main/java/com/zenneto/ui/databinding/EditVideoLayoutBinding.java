/*
 * Declares typed references to views in the edit_video_layout layout and the static entry points
 * that build a binding for it. The inflate overloads without a component fetch DataBindingUtil's
 * default component and pass it to deprecated overloads that call inflateInternal with
 * R.layout.edit_video_layout. bind does the same for a view that already exists. No bindable
 * variable is declared here, unlike the handler slot of the text edit layout, so the binding only
 * exposes views.
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.R;
import com.zenneto.ui.view.EmotionPagerLayout;
import com.cloud.coms.themes.ThemeTextView;

public abstract class EditVideoLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView charCount;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final EditText content;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView deleteTip;

  @NonNull
  public final EmotionPagerLayout emotionLy;

  @NonNull
  public final ThemeTextView headTtv;

  @NonNull
  public final LinearLayout lyBottomMenu;

  @NonNull
  public final RelativeLayout lyVideo;

  @NonNull
  public final ImageButton mentionIb;

  @NonNull
  public final ImageButton menuEmotion;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final ImageButton topicIb;

  /**
   * Stores each view argument in a final field. Two pairs of arguments share a type (cover and
   * thumbnail as ImageView, mentionIb, menuEmotion and topicIb as ImageButton), so a swapped
   * caller would compile but wire the wrong view.
   */
  protected EditVideoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView charCount, RelativeLayout container, EditText content, ImageView cover,
      TextView deleteTip, EmotionPagerLayout emotionLy, ThemeTextView headTtv,
      LinearLayout lyBottomMenu, RelativeLayout lyVideo, ImageButton mentionIb,
      ImageButton menuEmotion, LinearLayout rootLayout, ImageView thumbnail,
      ImageButton topicIb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.charCount = charCount;
    this.container = container;
    this.content = content;
    this.cover = cover;
    this.deleteTip = deleteTip;
    this.emotionLy = emotionLy;
    this.headTtv = headTtv;
    this.lyBottomMenu = lyBottomMenu;
    this.lyVideo = lyVideo;
    this.mentionIb = mentionIb;
    this.menuEmotion = menuEmotion;
    this.rootLayout = rootLayout;
    this.thumbnail = thumbnail;
    this.topicIb = topicIb;
  }

  /**
   * Uses the default binding component. With attachToRoot true, the new tree is added to root.
   */
  @NonNull
  public static EditVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.edit_video_layout and returns the typed binding. The other inflate overloads
   * end here or at the two-argument deprecated form.
   */
  @Deprecated
  @NonNull
  public static EditVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EditVideoLayoutBinding>inflateInternal(inflater, R.layout.edit_video_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result is attached nowhere.
   */
  @NonNull
  public static EditVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the four-argument form with root null and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static EditVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EditVideoLayoutBinding>inflateInternal(inflater, R.layout.edit_video_layout, null, false, component);
  }

  /**
   * For a view already inflated from edit_video_layout.
   */
  public static EditVideoLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The library result is cast to this type, so the view must come from edit_video_layout.
   */
  @Deprecated
  public static EditVideoLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (EditVideoLayoutBinding)bind(component, view, R.layout.edit_video_layout);
  }
}
