/*
 * Declares the typed view holder for the effect_layout resource. Each public final field is one
 * view from that layout, set once by the subclass constructor, and mHandler holds the EffectLayout
 * that receives clicks. Callers get an instance from the inflate overloads, which inflate the
 * layout, or from bind, which wraps a tree already inflated from it. Both paths end in
 * ViewDataBinding, which builds the concrete binding for the layout id. setHandler is left
 * abstract so the subclass can mark its dirty state and schedule a rebind when the handler
 * changes.
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenneto.imageloader.SimpleImageView;
import com.zenneto.ui.R;
import com.zenneto.ui.view.EffectLayout;

/**
 * Views, handler storage and the static factories live here, while dirty tracking and listener
 * wiring live in the subclass, so callers should hold references typed as this class.
 */
public abstract class EffectLayoutBinding extends ViewDataBinding {
  @NonNull
  public final SimpleImageView centerIv;

  @NonNull
  public final SimpleImageView chuXianIv;

  @NonNull
  public final SimpleImageView danMuIv;

  @NonNull
  public final View diaoLuo;

  @NonNull
  public final RelativeLayout effectRl;

  @NonNull
  public final RelativeLayout guaQiRl;

  @NonNull
  public final RelativeLayout heChengRl;

  @NonNull
  public final SimpleImageView leftEnterIv;

  @NonNull
  public final SimpleImageView materialIv1;

  @NonNull
  public final SimpleImageView materialIv2;

  @NonNull
  public final SimpleImageView materialIv3;

  @NonNull
  public final SimpleImageView materialIv4;

  @NonNull
  public final SimpleImageView materialIv5;

  @NonNull
  public final SimpleImageView rightEnterIv;

  @NonNull
  public final SimpleImageView starIv;

  @NonNull
  public final SimpleImageView suoFangIv;

  @NonNull
  public final SimpleImageView xiaLaIv;

  @NonNull
  public final RelativeLayout xiaLaRl;

  @NonNull
  public final SimpleImageView xiangShangIv;

  @NonNull
  public final SimpleImageView xianshangcachuIv;

  @NonNull
  public final SimpleImageView xinYunFuIv;

  @NonNull
  public final SimpleImageView xuYuanShuIv;

  /**
   * The six yanHua views, like diaoLuo and the RelativeLayout fields, are kept only as references:
   * the subclass attaches click listeners to the SimpleImageView fields alone.
   */
  @NonNull
  public final View yanHua1;

  @NonNull
  public final View yanHua2;

  @NonNull
  public final View yanHua3;

  @NonNull
  public final View yanHua4;

  @NonNull
  public final View yanHua5;

  @NonNull
  public final View yanHua6;

  @NonNull
  public final RelativeLayout yanHuaRl;

  @NonNull
  public final SimpleImageView youXiaoBianDaIv;

  @Bindable
  protected EffectLayout mHandler;

  /**
   * _localFieldCount is the number of observable fields the binding tracks, and the subclass
   * passes 0. Views are assigned by position, so swapping two arguments of the same type would
   * compile and quietly point a field at the wrong view.
   */
  protected EffectLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleImageView centerIv, SimpleImageView chuXianIv, SimpleImageView danMuIv, View diaoLuo,
      RelativeLayout effectRl, RelativeLayout guaQiRl, RelativeLayout heChengRl,
      SimpleImageView leftEnterIv, SimpleImageView materialIv1, SimpleImageView materialIv2,
      SimpleImageView materialIv3, SimpleImageView materialIv4, SimpleImageView materialIv5,
      SimpleImageView rightEnterIv, SimpleImageView starIv, SimpleImageView suoFangIv,
      SimpleImageView xiaLaIv, RelativeLayout xiaLaRl, SimpleImageView xiangShangIv,
      SimpleImageView xianshangcachuIv, SimpleImageView xinYunFuIv, SimpleImageView xuYuanShuIv,
      View yanHua1, View yanHua2, View yanHua3, View yanHua4, View yanHua5, View yanHua6,
      RelativeLayout yanHuaRl, SimpleImageView youXiaoBianDaIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.centerIv = centerIv;
    this.chuXianIv = chuXianIv;
    this.danMuIv = danMuIv;
    this.diaoLuo = diaoLuo;
    this.effectRl = effectRl;
    this.guaQiRl = guaQiRl;
    this.heChengRl = heChengRl;
    this.leftEnterIv = leftEnterIv;
    this.materialIv1 = materialIv1;
    this.materialIv2 = materialIv2;
    this.materialIv3 = materialIv3;
    this.materialIv4 = materialIv4;
    this.materialIv5 = materialIv5;
    this.rightEnterIv = rightEnterIv;
    this.starIv = starIv;
    this.suoFangIv = suoFangIv;
    this.xiaLaIv = xiaLaIv;
    this.xiaLaRl = xiaLaRl;
    this.xiangShangIv = xiangShangIv;
    this.xianshangcachuIv = xianshangcachuIv;
    this.xinYunFuIv = xinYunFuIv;
    this.xuYuanShuIv = xuYuanShuIv;
    this.yanHua1 = yanHua1;
    this.yanHua2 = yanHua2;
    this.yanHua3 = yanHua3;
    this.yanHua4 = yanHua4;
    this.yanHua5 = yanHua5;
    this.yanHua6 = yanHua6;
    this.yanHuaRl = yanHuaRl;
    this.youXiaoBianDaIv = youXiaoBianDaIv;
  }

  /**
   * Implementations must store the value in mHandler, because getHandler reads that field
   * directly.
   */
  public abstract void setHandler(@Nullable EffectLayout handler);

  @Nullable
  public EffectLayout getHandler() {
    return mHandler;
  }

  @NonNull
  public static EffectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's process-wide default component, which is null unless one was
    // registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.effect_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static EffectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the inflated view is not added
    // to it.
    return ViewDataBinding.<EffectLayoutBinding>inflateInternal(inflater, R.layout.effect_layout, root, attachToRoot, component);
  }

  @NonNull
  public static EffectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToRoot false, so the root view has no parent
    // layout params until it is added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.effect_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static EffectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EffectLayoutBinding>inflateInternal(inflater, R.layout.effect_layout, null, false, component);
  }

  public static EffectLayoutBinding bind(@NonNull View view) {
    // The view must be the root of a tree inflated from effect_layout, because the binding is
    // built for that layout id and the view tags it set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static EffectLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding returned for this layout id is an EffectLayoutBinding.
    return (EffectLayoutBinding)bind(component, view, R.layout.effect_layout);
  }
}
