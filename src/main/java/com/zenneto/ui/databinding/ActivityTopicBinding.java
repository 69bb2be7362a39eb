/*
 * Exposes the topic layout's six views as final fields and holds the TopicActivity that handles
 * their clicks in the @Bindable mHandler field. The static factories inflate or bind
 * R.layout.activity_topic through ViewDataBinding. getHandler returns whatever the subclass's
 * setHandler last stored.
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenneto.imageloader.SimpleImageView;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.TopicActivity;
import com.cloud.coms.themes.ThemeTextView;

public abstract class ActivityTopicBinding extends ViewDataBinding {

    public final ImageView closeIv;

    public final FrameLayout cornerFloatFL;

    public final SimpleImageView cornerFloatIv;

    public final ThemeTextView headTtv;

    public final FrameLayout topicListFl;

    public final ImageView writeIv;

    /**
     * The fields are final and assigned only here, so each keeps the view the subclass found for
     * the life of the binding.
     */
    protected ActivityTopicBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView closeIv, FrameLayout cornerFloatFL, SimpleImageView cornerFloatIv, ThemeTextView headTtv, FrameLayout topicListFl, ImageView writeIv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeIv = closeIv;
        this.cornerFloatFL = cornerFloatFL;
        this.cornerFloatIv = cornerFloatIv;
        this.headTtv = headTtv;
        this.topicListFl = topicListFl;
        this.writeIv = writeIv;
    }

    /**
     * Implemented by the subclass so that storing the handler also marks it dirty and notifies
     * BR.handler.
     */
    public abstract void setHandler(TopicActivity handler);

    /**
     * Returns null before setHandler is called, or after a null handler is set.
     */
    public TopicActivity getHandler() {
        return mHandler;
    }

    @Bindable
    protected TopicActivity mHandler;
    /**
     * Inflates with the default component; root is attached to only when attachToRoot is true.
     */
    public static ActivityTopicBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityTopicBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<ActivityTopicBinding>inflateInternal(inflater, R.layout.activity_topic, root, attachToRoot, component);
    }
    /**
     * Parentless inflation with the default component; the caller adds the returned root itself.
     */
    public static ActivityTopicBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityTopicBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<ActivityTopicBinding>inflateInternal(inflater, R.layout.activity_topic, null, false, component);
    }
    /**
     * For a view already inflated from activity_topic, using the default component.
     */
    public static ActivityTopicBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityTopicBinding bind(View view, Object component) {
        return (ActivityTopicBinding)bind(component, view, R.layout.activity_topic);
    }
}
