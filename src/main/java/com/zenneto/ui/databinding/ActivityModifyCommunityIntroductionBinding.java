/*
 * Exposes the views of activity_modify_community_introduction as the final fields commitBtn,
 * contentEt, errorTipTv, headTtv and numTv, and holds a nullable handler of type
 * ModifyCommunityIntroductionActivity. The static inflate and bind methods go through the data
 * binding library, which builds the concrete subclass, finds each view and passes them to the
 * protected constructor. setHandler is abstract, so what the handler is wired to depends on that
 * subclass.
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
 * Typed view holder for R.layout.activity_modify_community_introduction.
 */
public abstract class ActivityModifyCommunityIntroductionBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button commitBtn;

  @NonNull
  public final android.widget.EditText contentEt;

  @NonNull
  public final android.widget.TextView errorTipTv;

  @NonNull
  public final com.cloud.coms.themes.ThemeTextView headTtv;

  @NonNull
  public final android.widget.TextView numTv;

  @Bindable
  protected com.zenneto.ui.activity.ModifyCommunityIntroductionActivity mHandler;

  /**
   * The views arrive already found by the subclass and are assigned by position; errorTipTv and
   * numTv share the TextView type, so swapped arguments would still compile.
   */
  protected ActivityModifyCommunityIntroductionBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button commitBtn, android.widget.EditText contentEt, android.widget.TextView errorTipTv, com.cloud.coms.themes.ThemeTextView headTtv, android.widget.TextView numTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commitBtn = commitBtn;
    this.contentEt = contentEt;
    this.errorTipTv = errorTipTv;
    this.headTtv = headTtv;
    this.numTv = numTv;
  }

  /**
   * Implemented by the concrete subclass, which decides whether storing the handler also notifies
   * observers or triggers a rebind.
   */
  public abstract void setHandler(@Nullable com.zenneto.ui.activity.ModifyCommunityIntroductionActivity handler);

  /**
   * Returns whatever setHandler stored last, which may be null.
   */
  @Nullable
  public com.zenneto.ui.activity.ModifyCommunityIntroductionActivity getHandler() {
    return mHandler;
  }

  /**
   * Delegates with the default component set through DataBindingUtil.
   */
  @NonNull
  public static ActivityModifyCommunityIntroductionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Adds the inflated root to root only when attachToRoot is true.
   */
  @NonNull
  @Deprecated
  public static ActivityModifyCommunityIntroductionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityModifyCommunityIntroductionBinding>inflateInternal(inflater, R.layout.activity_modify_community_introduction, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment.
   */
  @NonNull
  public static ActivityModifyCommunityIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityModifyCommunityIntroductionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityModifyCommunityIntroductionBinding>inflateInternal(inflater, R.layout.activity_modify_community_introduction, null, false, component);
  }

  /**
   * Expects the root view of this layout; the library's result is cast to this type.
   */
  public static ActivityModifyCommunityIntroductionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityModifyCommunityIntroductionBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityModifyCommunityIntroductionBinding)bind(component, view, R.layout.activity_modify_community_introduction);
  }
}
