/*
 * Ticks once a second for the start-ad skip countdown. A java.util.Timer fires every
 * INTERVAL_TIME, after a first delay of the same length, on its own thread. Each tick is posted to
 * mHandler, so the listener's timeUp runs on the thread that created this object, whose Looper the
 * no-argument Handler binds to. startTimer replaces any running timer, and stopTimer cancels it.
 */
package com.zenneto.ad.startad;

import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 开机广告跳过时间
 */
public class AdJumpTimer {
    private static final int TIME_UP = 1;            //时间到
    private static final long INTERVAL_TIME = 1000;  //每次间隔时间

    private TimerListener listener;
    private Timer mTimer;
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case TIME_UP:
                    timeUp();
                break;
            }
            super.handleMessage(msg);
        }
    };

    public void startTimer() {
        initTimer();
        mTimer.schedule(new TimerTask() {
            public void run() {
                sendTimeUpMessage();
            }
        }, INTERVAL_TIME, INTERVAL_TIME);
    }

    private void initTimer() {
        // Cancelling the old timer first stops a repeated startTimer from leaving two timers
        // ticking.
        if (mTimer != null) {
            stopTimer();
        }
        mTimer = new Timer();
    }

    public void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    private boolean isTimerStop() {
        return mTimer == null;
    }

    private void sendTimeUpMessage() {
        try {
            // Ticks that arrive after stopTimer are dropped here, but messages already queued are
            // still delivered.
            if (isTimerStop()) {
                return;
            }
            sendMessage(TIME_UP);
        } catch (Exception e) {
        }
    }

    private void sendMessage(int msgWhat) {
        Message msg = Message.obtain();
        msg.what = msgWhat;
        mHandler.sendMessage(msg);
    }

    private void timeUp() {
        if (listener != null) {
            listener.timeUp();
        }
    }

    public void setTimerListener(TimerListener listener) {
        this.listener = listener;
    }

    public interface TimerListener {
        void timeUp();
    }
}
