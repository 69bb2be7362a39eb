/*
 * Typed view holder for the article editing layout. Sixteen final view fields cover the title and
 * content editors, a character count text, an emotion pager, a scroll view with a rich text
 * container, the header, several LinearLayouts and five image buttons. A bindable
 * EditArticleActivity is kept in mHandler, read through getHandler and written by the subclass's
 * setHandler. Every inflate and bind overload ends in the library's inflateInternal or bind with
 * this layout id, and the overloads without a component supply DataBindingUtil's default
 * component.
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.R;

public abstract class ActivityEditArticleLayoutBinding extends ViewDataBinding {

  // views
  @NonNull
  public final android.widget.TextView charCount;
  @NonNull
  public final android.widget.RelativeLayout container;
  @NonNull
  public final android.widget.EditText content;
  @NonNull
  public final android.widget.ImageButton delimiterIb;
  @NonNull
  public final com.zenneto.ui.view.EmotionPagerLayout emotionLy;
  @NonNull
  public final com.cloud.coms.themes.ThemeTextView headTtv;
  @NonNull
  public final android.widget.LinearLayout lyBottomMenu;
  @NonNull
  public final android.widget.ImageButton mentionIb;
  @NonNull
  public final android.widget.ImageButton menuEmotion;
  @NonNull
  public final android.widget.ImageButton menuPic;
  @NonNull
  public final android.widget.ScrollView richSv;
  @NonNull
  public final android.widget.LinearLayout richTextLl;
  @NonNull
  public final android.widget.LinearLayout rootLayout;
  @NonNull
  public final android.view.View splitLine;
  @NonNull
  public final android.widget.EditText title;
  @NonNull
  public final android.widget.ImageButton topicIb;
  // variables
  @Bindable
  protected com.zenneto.ui.activity.EditArticleActivity mHandler;

  /**
   * Parameters follow the fields in alphabetical order, and a subclass must pass views in exactly
   * this order. Because content and title are both EditText and five parameters are ImageButton,
   * swapping such a pair compiles and runs but binds each field to the wrong view.
   */
  protected ActivityEditArticleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.TextView charCount, android.widget.RelativeLayout container, android.widget.EditText content
    , android.widget.ImageButton delimiterIb, com.zenneto.ui.view.EmotionPagerLayout emotionLy
    , com.cloud.coms.themes.ThemeTextView headTtv, android.widget.LinearLayout lyBottomMenu
    , android.widget.ImageButton mentionIb, android.widget.ImageButton menuEmotion
    , android.widget.ImageButton menuPic, android.widget.ScrollView richSv
    , android.widget.LinearLayout richTextLl, android.widget.LinearLayout rootLayout
    , android.view.View splitLine, android.widget.EditText title
    , android.widget.ImageButton topicIb
    ) {
    // _localFieldCount tells the base class how many observable fields this binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.charCount = charCount;
    this.container = container;
    this.content = content;
    this.delimiterIb = delimiterIb;
    this.emotionLy = emotionLy;
    this.headTtv = headTtv;
    this.lyBottomMenu = lyBottomMenu;
    this.mentionIb = mentionIb;
    this.menuEmotion = menuEmotion;
    this.menuPic = menuPic;
    this.richSv = richSv;
    this.richTextLl = richTextLl;
    this.rootLayout = rootLayout;
    this.splitLine = splitLine;
    this.title = title;
    this.topicIb = topicIb;
  }

  //getters
  public @Nullable com.zenneto.ui.activity.EditArticleActivity getHandler() {
    // Null until setHandler has stored a handler.
    return mHandler;
  }
  //setters
  public abstract void setHandler(@Nullable com.zenneto.ui.activity.EditArticleActivity handler);

  @NonNull
  public static ActivityEditArticleLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, and attachToRoot true adds the inflated view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityEditArticleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument makes inflateInternal return this binding type for this layout id.
    return ViewDataBinding.<ActivityEditArticleLayoutBinding>inflateInternal(inflater, R.layout.activity_edit_article_layout, root, attachToRoot, component);
  }
  @NonNull
  public static ActivityEditArticleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityEditArticleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false inflates the view detached, without parent layout params.
    return ViewDataBinding.<ActivityEditArticleLayoutBinding>inflateInternal(inflater, R.layout.activity_edit_article_layout, null, false, component);
  }
  public static ActivityEditArticleLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ActivityEditArticleLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for an already inflated view of this layout by layout id and
    // casts it to this type.
    return (ActivityEditArticleLayoutBinding)bind(component, view, R.layout.activity_edit_article_layout);
  }
}
