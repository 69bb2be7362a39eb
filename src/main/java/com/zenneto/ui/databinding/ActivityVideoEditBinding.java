/*
 * Declares the abstract binding for the activity_video_edit layout. It exposes the back and
 * complete buttons, the filter and mix-audio image views, a SquareGLSurfaceView preview and the
 * surrounding layouts, plus a bindable VideoEditActivity handler. Callers create it through the
 * static inflate or bind factories and then pass the activity to setHandler.
 * ActivityVideoEditBindingImpl then routes the clicks on the buttons and image views to that
 * handler. getHandler returns whatever was last set, or null before any setHandler call.
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.R;
import com.zenneto.ui.activity.VideoEditActivity;
import com.cloud.chvideo.widgets.SquareGLSurfaceView;

public abstract class ActivityVideoEditBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton backIb;
    @NonNull
    public final ImageButton completeIb;
    @NonNull
    public final ImageView filterIv;
    @NonNull
    public final LinearLayout filterLl;
    @NonNull
    public final ImageView mixAudioIv;
    @NonNull
    public final SquareGLSurfaceView preview;
    @NonNull
    public final LinearLayout processLl;
    @NonNull
    public final RelativeLayout titleRl;
  // bindables
    @Bindable
    protected VideoEditActivity mHandler;
    /**
     * Each view argument is stored once in a final field; the subclass supplies them from the
     * inflated tree.
     */
    protected ActivityVideoEditBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton backIb
        , ImageButton completeIb
        , ImageView filterIv
        , LinearLayout filterLl
        , ImageView mixAudioIv
        , SquareGLSurfaceView preview
        , LinearLayout processLl
        , RelativeLayout titleRl
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backIb = backIb;
        this.completeIb = completeIb;
        this.filterIv = filterIv;
        this.filterLl = filterLl;
        this.mixAudioIv = mixAudioIv;
        this.preview = preview;
        this.processLl = processLl;
        this.titleRl = titleRl;
    }
  // getters/setters
  public abstract void setHandler(@Nullable VideoEditActivity handler);
  public VideoEditActivity getHandler() {
    return mHandler;
  }

    @NonNull
    public static ActivityVideoEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityVideoEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityVideoEditBinding>inflateInternal(inflater, R.layout.activity_video_edit, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityVideoEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityVideoEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the returned root is not attached to any view.
        return ViewDataBinding.<ActivityVideoEditBinding>inflateInternal(inflater, R.layout.activity_video_edit, null, false, component);
    }
    public static ActivityVideoEditBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityVideoEditBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityVideoEditBinding)bind(component, view, R.layout.activity_video_edit);
    }
}
