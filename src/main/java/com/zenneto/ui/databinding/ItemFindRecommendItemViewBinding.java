/*
 * Exposes the recommended-friend item layout, which has an avatar, a follow button, a name and a
 * summary view. It also carries four bindable variables: a RecommendItem model, a BasePostItem, a
 * PostItemViewModel and DataParams. The subclass supplies the four views to the protected
 * constructor and implements the four setters, while the getters return the stored fields. The
 * static inflate and bind methods create or attach to item_find_recommend_item_view and use
 * DataBindingUtil's default component when none is given.
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenneto.beans.DataParams;
import com.zenneto.netdata.beans.extensions.BasePostItem;
import com.zenneto.netdata.beans.friend.RecommendItem;
import com.zenneto.ui.R;
import com.zenneto.viewModels.PostItemViewModel;
import com.cloud.coms.VariableButton;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ItemFindRecommendItemViewBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView avatarRiv;

  @NonNull
  public final VariableButton focusVb;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView summaryTv;

  @Bindable
  protected DataParams mDataParams;

  @Bindable
  protected BasePostItem mBasePost;

  @Bindable
  protected PostItemViewModel mVm;

  @Bindable
  protected RecommendItem mModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable objects the subclass may register;
   * the four views arrive already found and cast.
   */
  protected ItemFindRecommendItemViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundedImageView avatarRiv, VariableButton focusVb, TextView nameTv,
      TextView summaryTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarRiv = avatarRiv;
    this.focusVb = focusVb;
    this.nameTv = nameTv;
    this.summaryTv = summaryTv;
  }

  public abstract void setModel(RecommendItem model);

  public RecommendItem getModel() {
    return mModel;
  }

  public abstract void setBasePost(BasePostItem basePost);

  public BasePostItem getBasePost() {
    return mBasePost;
  }

  public abstract void setVm(PostItemViewModel vm);

  public PostItemViewModel getVm() {
    return mVm;
  }

  public abstract void setDataParams(DataParams dataParams);

  public DataParams getDataParams() {
    return mDataParams;
  }

  @NonNull
  public static ItemFindRecommendItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and delegates to the overload that does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFindRecommendItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the row is not added to
    // it.
    return ViewDataBinding.<ItemFindRecommendItemViewBinding>inflateInternal(inflater, R.layout.item_find_recommend_item_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFindRecommendItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFindRecommendItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the row has no container layout parameters until something adds
    // it.
    return ViewDataBinding.<ItemFindRecommendItemViewBinding>inflateInternal(inflater, R.layout.item_find_recommend_item_view, null, false, component);
  }

  public static ItemFindRecommendItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFindRecommendItemViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view was inflated from item_find_recommend_item_view.
    return (ItemFindRecommendItemViewBinding)bind(component, view, R.layout.item_find_recommend_item_view);
  }
}
