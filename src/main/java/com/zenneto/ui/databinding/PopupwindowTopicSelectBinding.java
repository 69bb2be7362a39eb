/*
 * Exposes the views of the topic-select popup layout as final fields: two text buttons, an edit
 * field and a list. It also holds the bindable handler that the concrete subclass wires to clicks.
 * The static inflate overloads inflate R.layout.popupwindow_topic_select through
 * ViewDataBinding.inflateInternal and use DataBindingUtil's default component when none is given,
 * while bind wraps a view already inflated from that layout. Callers set the handler after getting
 * the binding, and getHandler reads the same protected field the subclass writes.
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.R;
import com.zenneto.ui.view.TopicSelectPopWin;

public abstract class PopupwindowTopicSelectBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView submitTv;

  @NonNull
  public final EditText topicEt;

  @NonNull
  public final ListView topicLv;

  /**
   * Protected so the subclass's setHandler can store it and its click callbacks can read it at
   * click time; it is null until setHandler runs.
   */
  @Bindable
  protected TopicSelectPopWin mHandler;

  /**
   * Only stores the view references; _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected PopupwindowTopicSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelTv, TextView submitTv, EditText topicEt, ListView topicLv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelTv = cancelTv;
    this.submitTv = submitTv;
    this.topicEt = topicEt;
    this.topicLv = topicLv;
  }

  /**
   * Abstract so the implementation can also raise its dirty flag and request a rebind, not just
   * store the value.
   */
  public abstract void setHandler(@Nullable TopicSelectPopWin handler);

  @Nullable
  public TopicSelectPopWin getHandler() {
    return mHandler;
  }

  @NonNull
  public static PopupwindowTopicSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupwindowTopicSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params; with true, the inflated view is
    // added to it.
    return ViewDataBinding.<PopupwindowTopicSelectBinding>inflateInternal(inflater, R.layout.popupwindow_topic_select, root, attachToRoot, component);
  }

  @NonNull
  public static PopupwindowTopicSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupwindowTopicSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the returned root is unattached and gets no parent layout
    // params.
    return ViewDataBinding.<PopupwindowTopicSelectBinding>inflateInternal(inflater, R.layout.popupwindow_topic_select, null, false, component);
  }

  public static PopupwindowTopicSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupwindowTopicSelectBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of popupwindow_topic_select, the layout id passed
    // here.
    return (PopupwindowTopicSelectBinding)bind(component, view, R.layout.popupwindow_topic_select);
  }
}
