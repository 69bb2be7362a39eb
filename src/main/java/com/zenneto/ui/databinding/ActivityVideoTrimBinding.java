/*
 * Declares the abstract binding for the activity_video_trim layout, which exposes thirteen views
 * as final fields. These are a ThemeTextView header, a VideoView preview with an ImageView and a
 * TextView, a LinearLayout strip, a SeekBar, two RelativeLayouts, and the plain View fields
 * border, handlerLeft, handlerRight, leftCover and rightCover. It declares no bindable variables,
 * so callers only read the fields. The static inflate and bind overloads create the binding, and
 * the shorter overloads fill in DataBindingUtil's default component.
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.R;

public abstract class ActivityVideoTrimBinding extends ViewDataBinding {
    @NonNull
    public final View border;
    @NonNull
    public final RelativeLayout borderRl;
    @NonNull
    public final TextView durationTv;
    @NonNull
    public final ImageView frameIv;
    @NonNull
    public final View handlerLeft;
    @NonNull
    public final View handlerRight;
    @NonNull
    public final com.cloud.coms.themes.ThemeTextView headTtv;
    @NonNull
    public final View leftCover;
    @NonNull
    public final SeekBar playSk;
    @NonNull
    public final VideoView preview;
    @NonNull
    public final RelativeLayout previewRl;
    @NonNull
    public final View rightCover;
    @NonNull
    public final LinearLayout videoFrameLl;
    /**
     * The views arrive in alphabetical field order, not layout order; the implementation takes
     * them from scattered slots, such as border from slot 11 and headTtv from slot 1.
     */
    protected ActivityVideoTrimBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View border
        , RelativeLayout borderRl
        , TextView durationTv
        , ImageView frameIv
        , View handlerLeft
        , View handlerRight
        , com.cloud.coms.themes.ThemeTextView headTtv
        , View leftCover
        , SeekBar playSk
        , VideoView preview
        , RelativeLayout previewRl
        , View rightCover
        , LinearLayout videoFrameLl
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.border = border;
        this.borderRl = borderRl;
        this.durationTv = durationTv;
        this.frameIv = frameIv;
        this.handlerLeft = handlerLeft;
        this.handlerRight = handlerRight;
        this.headTtv = headTtv;
        this.leftCover = leftCover;
        this.playSk = playSk;
        this.preview = preview;
        this.previewRl = previewRl;
        this.rightCover = rightCover;
        this.videoFrameLl = videoFrameLl;
    }

    @NonNull
    public static ActivityVideoTrimBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityVideoTrimBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated tree is added to root; the binding is returned in
        // either case.
        return ViewDataBinding.<ActivityVideoTrimBinding>inflateInternal(inflater, R.layout.activity_video_trim, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityVideoTrimBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityVideoTrimBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent, the layout parameters of the root from the XML are not resolved
        // against any parent.
        return ViewDataBinding.<ActivityVideoTrimBinding>inflateInternal(inflater, R.layout.activity_video_trim, null, false, component);
    }
    public static ActivityVideoTrimBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityVideoTrimBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if view was inflated from activity_video_trim.
        return (ActivityVideoTrimBinding)bind(component, view, R.layout.activity_video_trim);
    }
}
