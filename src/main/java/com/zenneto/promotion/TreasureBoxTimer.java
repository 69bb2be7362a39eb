/*
 * Counts down once a second from a number of seconds and reports each remaining value to
 * registered callbacks. A java.util.Timer fires on a background thread and sends a message to a
 * Handler, so timeUp runs on the Handler's looper thread. The Timer and the callback map are
 * static and shared by every instance. Starting again from any instance cancels the running
 * countdown.
 */
package com.zenneto.promotion;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class TreasureBoxTimer {

    private Handler mHandler;
    private long diffTime;
    private final long INTERVAL_TIME = 1 * 1000;
    private final int TIME_UP = 1;
    /**
     * Static: the countdown of the last instance to call startTimer is the only one running.
     */
    public static Timer mTimer;
    /**
     * Keyed by Context, so each screen holds at most one callback and re-registering replaces it.
     */
    public static HashMap<Context, TreasureBoxTimerCallback> callbackHashMap;

    public TreasureBoxTimer() {

        // The no-argument Handler binds to the looper of the thread that creates this object, so
        // callbacks run on that thread.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == TIME_UP) {
                    timeUp();
                }
                super.handleMessage(msg);
            }
        };
    }

    public void startTimer(long diffTime) {
        this.diffTime = diffTime;
        initTimer();
        // The first tick comes one second after start, then one tick every second.
        mTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                sendTimeUpMessage();
            }
        }, INTERVAL_TIME, INTERVAL_TIME);
    }

    private void initTimer() {
        if (mTimer != null) {
            stopTimer();
        }
        mTimer = new Timer();
    }

    public void stopTimer() {
        if (mTimer == null) {
            return;
        }
        mTimer.cancel();
        mTimer = null;
    }

    private boolean isTimerStop() {
        return mTimer == null;
    }

    private void sendTimeUpMessage() {
        try {
            // A task may still fire right after cancel, so a stopped timer sends no message.
            if (isTimerStop()) {
                return;
            }
            sendMessage(TIME_UP);
        } catch (Exception e) {
        }
    }

    private void sendMessage(int messageTag) {
        Message msg = Message.obtain();
        msg.what = messageTag;
        mHandler.sendMessage(msg);
    }

    private void timeUp() {
        diffTime--;
        // Checking mTimer skips callbacks for ticks delivered after the timer was stopped.
        if (callbackHashMap != null && mTimer != null) {
            Iterator iterator = callbackHashMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Context, TreasureBoxTimerCallback> entry = (Map.Entry<Context, TreasureBoxTimerCallback>) iterator.next();
                TreasureBoxTimerCallback callBack = entry.getValue();
                if (callBack != null) {
                    callBack.onTime(diffTime);
                }
            }
        }
        // Example: starting from 3, the ticks report 2, 1 and 0, then the timer stops.
        if (diffTime == 0) {
            stopTimer();
        }
    }

    public interface TreasureBoxTimerCallback {

        void onTime(long diffTime);
    }

    public void setTreasureBoxTimerCallback(Context context, TreasureBoxTimerCallback callBack) {
        if (callbackHashMap == null) {
            callbackHashMap = new HashMap<Context, TreasureBoxTimerCallback>();
        }
        callbackHashMap.put(context, callBack);
    }

    public void removeTreasureBoxTimerCallback(Context context) {
        if (callbackHashMap != null) {
            callbackHashMap.remove(context);
        }
    }
}
