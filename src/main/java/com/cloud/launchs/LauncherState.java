/*
 * Keeps the Application passed to launch so that code without a context can get the application
 * context, and forwards each activity creation and destruction to whichever listener is set at
 * that moment. launch must run first: before it, getApplicationContext returns null and no events
 * are forwarded. Listeners can be set before or after launch, because the registered callbacks
 * read the fields on every event.
 */
package com.cloud.launchs;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.cloud.launchs.events.OnApplicationLaunchListener;
import com.cloud.objects.events.OnActivityLifeCycleCreated;
import com.cloud.objects.events.OnActivityLifeCycleDestroyed;

/**
 * The application's launch state: the application itself (for framework classes that need a
 * context) and the listeners of activity creation and destruction.
 */
public class LauncherState {

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile LauncherState launcherState;
    private Application application;
    private OnActivityLifeCycleCreated onActivityLifeCycleCreated;
    private OnActivityLifeCycleDestroyed onActivityLifeCycleDestroyed;

    private LauncherState() {
    }

    public static LauncherState getInstance() {
        if (launcherState == null) {
            synchronized (LauncherState.class) {
                // The second check inside the lock stops two threads that both saw null from
                // creating two instances.
                if (launcherState == null) {
                    launcherState = new LauncherState();
                }
            }
        }
        return launcherState;
    }

    /**
     * Called once from Application.onCreate: keeps the application, starts following its
     * activities and hands it to the launch listener.
     */
    public void launch(Application application, OnApplicationLaunchListener listener) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // The field is read when the event happens, so a listener set or replaced later
                // applies from the next activity on; with none set, the event is dropped.
                if (onActivityLifeCycleCreated != null) {
                    onActivityLifeCycleCreated.onActivityCreated(activity, savedInstanceState);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (onActivityLifeCycleDestroyed != null) {
                    onActivityLifeCycleDestroyed.onActivityDestroyed(activity);
                }
            }
        });
        if (listener != null) {
            // The listener runs after the callbacks are registered, so any activity it starts is
            // already followed.
            listener.onLauncher(application);
        }
    }

    /**
     * The application context; null before launch.
     */
    public static Context getApplicationContext() {
        Application application = getInstance().application;
        // Null until launch has stored the application.
        return application == null ? null : application.getApplicationContext();
    }

    public void setOnActivityLifeCycleCreated(OnActivityLifeCycleCreated listener) {
        this.onActivityLifeCycleCreated = listener;
    }

    public void setOnActivityLifeCycleDestroyed(OnActivityLifeCycleDestroyed listener) {
        this.onActivityLifeCycleDestroyed = listener;
    }
}
