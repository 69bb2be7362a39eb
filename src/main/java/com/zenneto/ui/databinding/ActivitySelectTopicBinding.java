/*
 * Exposes the header headTtv and the list topicListXXRV of activity_select_topic as final fields,
 * and holds a nullable handler of type SelectTopicActivity. The data binding library creates the
 * concrete subclass, finds both views and passes them to the protected constructor. The static
 * inflate and bind overloads return that instance cast to this type. Whether a new handler affects
 * any view is up to the subclass's setHandler.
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

/**
 * Typed view holder for R.layout.activity_select_topic.
 */
public abstract class ActivitySelectTopicBinding extends ViewDataBinding {
  @NonNull
  public final com.cloud.coms.themes.ThemeTextView headTtv;

  @NonNull
  public final com.cloud.coms.refresh.XRefreshRecyclerView topicListXXRV;

  @Bindable
  protected com.zenneto.ui.activity.SelectTopicActivity mHandler;

  /**
   * Called by the concrete subclass with views already found in the tree, header first.
   */
  protected ActivitySelectTopicBinding(Object _bindingComponent, View _root, int _localFieldCount, com.cloud.coms.themes.ThemeTextView headTtv, com.cloud.coms.refresh.XRefreshRecyclerView topicListXXRV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headTtv = headTtv;
    this.topicListXXRV = topicListXXRV;
  }

  /**
   * Abstract, so the concrete subclass decides what storing the handler also does.
   */
  public abstract void setHandler(@Nullable com.zenneto.ui.activity.SelectTopicActivity handler);

  /**
   * Returns the last stored handler, or null.
   */
  @Nullable
  public com.zenneto.ui.activity.SelectTopicActivity getHandler() {
    return mHandler;
  }

  /**
   * Delegates with the default component from DataBindingUtil.
   */
  @NonNull
  public static ActivitySelectTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectTopicBinding>inflateInternal(inflater, R.layout.activity_select_topic, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment.
   */
  @NonNull
  public static ActivitySelectTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectTopicBinding>inflateInternal(inflater, R.layout.activity_select_topic, null, false, component);
  }

  /**
   * Expects the root view of this layout; the result is cast to this type.
   */
  public static ActivitySelectTopicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectTopicBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySelectTopicBinding)bind(component, view, R.layout.activity_select_topic);
  }
}
