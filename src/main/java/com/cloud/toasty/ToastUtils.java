/*
 * Shows short toasts by posting the work through HandlerManager and reading the application
 * context from LauncherState when the post runs.
 */
package com.cloud.toasty;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.cloud.launchs.LauncherState;
import com.cloud.objects.events.RunnableParamsN;
import com.cloud.objects.handler.HandlerManager;

/** 提示 */
public class ToastUtils {

    /** 在主线程显示短提示，空文本不显示 */
    public static void show(final CharSequence message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        HandlerManager.getInstance().post(new RunnableParamsN<Object>() {
            @Override
            public void run(Object... params) {
                // The context is read when the post runs, so the message is dropped if no context
                // exists at that moment.
                Context context = LauncherState.getApplicationContext();
                if (context != null) {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public static void show(int resId) {
        Context context = LauncherState.getApplicationContext();
        if (context != null) {
            // getString runs on the calling thread and throws for an unknown id; a resource
            // holding an empty string shows nothing.
            show(context.getString(resId));
        }
    }
}
