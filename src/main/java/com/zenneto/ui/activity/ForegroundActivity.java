/*
 * A screen with no view of its own that brings the app's running task back to the front, or starts
 * the welcome screen when no task has a base activity from the app's activity package, and then
 * finishes at once. Both checks read the running tasks with Integer.MAX_VALUE as the limit, so no
 * task is left out.
 */
package com.zenneto.ui.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.List;

/**
 * 让退到后台的app重新显示出来
 * 
 */
public class ForegroundActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTopApp();
        // Finishes right away, so this screen does not stay in the back stack.
        finish();
    }

    /**
     * If no app task is found, the welcome screen is started in a new task. Otherwise the first
     * task other than this screen's own whose top activity is in this package moves to the front.
     */
    private void setTopApp() {
        if (!isAppStarted()) {
            startWelcomeActivity();
            return;
        }

        ActivityManager mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (RunningTaskInfo rti : mActivityManager.getRunningTasks(Integer.MAX_VALUE)) {
            // This screen's own task is skipped by id, and only the first matching task is moved
            // to the front.
            if (rti.id != getTaskId() && rti.topActivity.getPackageName().equals(this.getPackageName())) {
                mActivityManager.moveTaskToFront(rti.id, 0);
                break;
            }
        }
    }

    private void startWelcomeActivity() {
        Intent intent = new Intent(this, WelcomeActivity.class);
        // Starts the welcome screen in its own task rather than in this screen's task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    // 判断app是否处于运行状态
    private boolean isAppStarted() {
        boolean isAppRunning = false;

        String packageName = "com.zenneto.ui";
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningTaskInfo> list = am.getRunningTasks(Integer.MAX_VALUE);

        int size = list.size();
        for (int i = 0; i < size; i++) {
            ComponentName cn = list.get(i).baseActivity;
            String temp = cn.toString();
            // ComponentName.toString has the form "ComponentInfo{package/class}", so a base
            // activity com.zenneto.ui.activity.WelcomeActivity matches this prefix.
            if (temp.startsWith("ComponentInfo{" + packageName + "/" + packageName + ".activity")) {
                // forgroundactivity也在后台，所以要去除
                if (temp.contains("ForegroundActivity")) {
                    continue;
                }

                isAppRunning = true;
                break;
            }
        }

        return isAppRunning;
    }
}
