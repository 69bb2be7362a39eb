/*
 * Adds a view over an activity's content and remembers each such activity in a static list of weak
 * references, so views can later be rebound or removed by id across all of those activities.
 * addViewForActivity puts the view at the top of the content frame and calls onMatchView on it.
 * matchVeiws and removeFloatView walk the shared list, dropping activities that have been
 * collected. Because the list is static, it is shared by every subclass.
 */
package com.cloud.coms.dialogs;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cloud.objects.events.OnActivityLifeCycleCreated;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Views laid over the content of activities (e.g. a tip bar), kept per activity and found again
 * by view id.
 */
public abstract class BaseFloatViewDialog {

    /**
     * Weak references let finished activities be collected; the same activity can appear more than
     * once, since each add appends.
     */
    private static final List<WeakReference<Activity>> activities = new ArrayList<>();

    /**
     * 绑定浮动视图的内容
     */
    protected abstract void onMatchView(View view);

    /**
     * 为当前页面加入浮动视图(由子类的onActivityCreated创建)
     */
    protected void addFloatView(Context context, CharSequence text) {
        // Nothing happens unless the context is an Activity and this object implements
        // OnActivityLifeCycleCreated; the callback receives null as its second argument.
        if (context instanceof Activity && this instanceof OnActivityLifeCycleCreated) {
            ((OnActivityLifeCycleCreated) this).onActivityCreated((Activity) context, null);
        }
    }

    /**
     * 在页面内容顶部加入视图
     *
     * @param topMargin 顶部偏移(如状态栏高度)
     */
    protected void addViewForActivity(Activity activity, View view, int topMargin, CharSequence text) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        // A view with an id replaces an earlier view with the same id in the content, so adding
        // twice leaves one copy; a view without an id is simply appended.
        if (view.getId() != View.NO_ID) {
            View old = content.findViewById(view.getId());
            if (old != null) {
                content.removeView(old);
            }
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = topMargin;
        content.addView(view, params);
        activities.add(new WeakReference<>(activity));
        onMatchView(view);
    }

    /**
     * 重新绑定所有页面中id为viewId的浮动视图
     */
    protected void matchVeiws(int viewId) {
        // References whose activity has been collected are removed while matching.
        for (Iterator<WeakReference<Activity>> iterator = activities.iterator(); iterator.hasNext(); ) {
            Activity activity = iterator.next().get();
            if (activity == null) {
                iterator.remove();
                continue;
            }
            View view = activity.findViewById(viewId);
            if (view != null) {
                onMatchView(view);
            }
        }
    }

    /**
     * 移除所有页面中id为viewId的浮动视图
     */
    protected void removeFloatView(int viewId) {
        // The loop iterates a copy because removeFloatViewForActivity removes entries from this
        // same list; clear then drops the collected references as well.
        for (WeakReference<Activity> reference : new ArrayList<>(activities)) {
            Activity activity = reference.get();
            if (activity != null) {
                removeFloatViewForActivity(activity, viewId);
            }
        }
        activities.clear();
    }

    public static void removeFloatViewForActivity(Activity activity, int viewId) {
        View view = activity.findViewById(viewId);
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        for (Iterator<WeakReference<Activity>> iterator = activities.iterator(); iterator.hasNext(); ) {
            Activity item = iterator.next().get();
            if (item == null || item == activity) {
                iterator.remove();
            }
        }
    }
}
