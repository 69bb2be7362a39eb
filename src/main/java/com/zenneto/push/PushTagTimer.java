/*
 * Runs a single-shot delay and then calls the registered TimerListener. startTimer replaces any
 * pending timer. When the delay ends, the TimerTask clears mTimer on the Timer thread and posts
 * TIME_UP to a main-looper Handler, which submits onTimeUp to ChExecutorService. isBusy reports
 * whether a delay is still pending.
 */
package com.zenneto.push;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cloud.utils.ChExecutorService;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 推送标签定时器
 */
public class PushTagTimer {
    private static volatile PushTagTimer instance;

    public static PushTagTimer getInstance() {
        if (instance == null) {
            synchronized (PushNotification.class) {
                if (instance == null) {
                    instance = new PushTagTimer();
                }
            }
        }
        return instance;
    }

    private final int TIME_UP = 100;
    private Timer mTimer;
    private Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case TIME_UP:
                ChExecutorService.getInstance().submit(new Runnable() {
                    @Override
                    public void run() {
                        // listener is read when the task runs, so the listener in place at that
                        // moment is the one called, not the one present at startTimer.
                        if (listener != null) {
                            listener.onTimeUp();
                        }
                    }
                });
                break;
            default:
                break;
            }
            super.handleMessage(msg);
        }
    };
    private TimerListener listener;

    public synchronized void startTimer(long delay) {
        if (mTimer != null) {
            stopTimer();
        }
        // The local copy lets the task check that it is still the current timer before clearing
        // mTimer, so a replaced timer's task never clears a newer mTimer.
        final Timer timer = new Timer();
        mTimer = timer;
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized (PushTagTimer.this) {
                    if (mTimer == timer) {
                        mTimer = null;
                    }
                }
                mHandler.sendEmptyMessage(TIME_UP);
            }
        }, delay);
    }

    public synchronized void stopTimer() {
        if (mTimer == null) {
            return;
        }
        mTimer.cancel();
        mTimer = null;
    }

    public void setTimerListener(TimerListener lister) {
        listener = lister;
    }

    public boolean isBusy() {
        // True from startTimer until the delay fires or stopTimer runs.
        return mTimer != null;
    }

    public interface TimerListener {
        public void onTimeUp();
    }

}
