/*
 * Shows a floating text tip bar that follows activities. show stores the context and text, then in
 * a posted task clears a shared preference flag, registers itself with LauncherState for activity
 * create and destroy callbacks, and adds the float view. Later activities get their own inflated
 * bar, which is removed when they are destroyed. notifyTextView and dismiss run directly on the
 * main thread and otherwise post through HandlerManager.
 */
package com.cloud.coms.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cloud.coms.R;
import com.cloud.launchs.LauncherState;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.events.OnActivityLifeCycleCreated;
import com.cloud.objects.events.OnActivityLifeCycleDestroyed;
import com.cloud.objects.events.RunnableParamsN;
import com.cloud.objects.handler.HandlerManager;
import com.cloud.objects.utils.DeviceUtils;
import com.cloud.objects.utils.SharedPrefUtils;

public class FloatTipBarDialog extends BaseFloatViewDialog implements OnActivityLifeCycleCreated, OnActivityLifeCycleDestroyed {

    private Context context;
    /**
     * Read by onMatchView and onActivityCreated; show may store null here, but notifyTextView
     * never stores null or empty text.
     */
    private CharSequence currText;


    public void show(Context context, CharSequence text) {
        // A null context exits before any state changes or registration.
        if (context == null) {
            return;
        }
        this.context = context;
        this.currText = text;
        HandlerManager.getInstance().post(new RunnableParamsN<Object>() {
            @Override
            public void run(Object... objects) {
                // Written false here and true in dismiss, under the same key.
                SharedPrefUtils.setPrefBoolean(FloatTipBarDialog.this.context, "$_global_float_dialog_destoryed", false);
                LauncherState launcherState = LauncherState.getInstance();
                launcherState.setOnActivityLifeCycleCreated(FloatTipBarDialog.this);
                launcherState.setOnActivityLifeCycleDestroyed(FloatTipBarDialog.this);
                addFloatView(FloatTipBarDialog.this.context, currText);
            }
        });
    }


    public void notifyTextView(CharSequence text) {
        // Null or empty text is ignored, keeping the current text.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Stored first because onMatchView reads currText rather than taking the text as an
        // argument.
        currText = text;
        if (ObjectJudge.isMainThread()) {
            matchVeiws(R.id.cl_tip_view_rl);
        } else {
            HandlerManager.getInstance().post(new RunnableParamsN<Object>() {
                @Override
                public void run(Object... objects) {
                    matchVeiws(R.id.cl_tip_view_rl);
                }
            });
        }
    }


    @Override
    protected void onMatchView(View view) {
        View textView = view.findViewById(R.id.cl_tip_tv);
        // findViewById gives null when the id is absent, and null fails instanceof, so such views
        // are skipped.
        if (!(textView instanceof TextView)) {
            return;
        }
        TextView tipsTextView = (TextView) textView;
        tipsTextView.setText(currText);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // Inflates a fresh tip layout for each activity and passes the status bar height and the
        // current text; the bundle is unused.
        super.addViewForActivity(activity, View.inflate(activity, R.layout.cl_top_tip_view, null), DeviceUtils.getStatusBarHeight(activity), currText);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        BaseFloatViewDialog.removeFloatViewForActivity(activity, R.id.cl_tip_view_rl);
    }


    public void dismiss() {
        // Without a stored context the flag is not written, but the removal below still runs.
        if (context != null) {
            SharedPrefUtils.setPrefBoolean(context, "$_global_float_dialog_destoryed", true);
        }

        if (ObjectJudge.isMainThread()) {
            super.removeFloatView(R.id.cl_tip_view_rl);
        } else {
            HandlerManager.getInstance().post(new RunnableParamsN<Object>() {
                @Override
                public void run(Object... objects) {
                    removeFloatView(R.id.cl_tip_view_rl);
                }
            });
        }
    }
}
