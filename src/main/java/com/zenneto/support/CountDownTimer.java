/*
 * Runs a java.util.Timer that either ticks down from a number of seconds or fires once after that
 * many seconds, posting each tick to the main thread. Ticks run on the timer thread, adjust the
 * remaining count and send a message. The main-thread handler then reports the count to the
 * listener and stops the timer when it reaches zero. Calling startTimer again cancels any running
 * timer first.
 */
package com.zenneto.support;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

public class CountDownTimer {

    // 计数标志
    private boolean isCount = true;
    /**
     * Number of ticks in count mode, or seconds to wait in one-shot mode. Values below 1 make
     * startTimer do nothing.
     */
    private int totalSecond = 61;
    private int timeUpSecond;

    // 时间执行间隔
    private long intervalTime = INTERVAL_TIME;
    private static final long INTERVAL_TIME = 1000;

    public CountDownTimer() {

    }

    public CountDownTimer(int second) {
        totalSecond = second;
    }

    public CountDownTimer(int second, boolean isCount) {
        totalSecond = second;
        this.isCount = isCount;
    }

    /**
     * 设置时间间隔
     */
    public void setIntervalTime(long intervalTime) {
        this.intervalTime = intervalTime;
    }

    /**
     * 开始执行计时
     */
    public void startTimer() {
        if (totalSecond < 1) {
            return;
        }

        initTimer();

        // Count mode fires the first tick at once, so with totalSecond 3 the listener sees 2, 1, 0
        // and then the timer stops. One-shot mode ignores intervalTime and leaves timeUpSecond as
        // it was.
        if (isCount) {
            timeUpSecond = totalSecond;
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    sendTimeUpMessage();
                }
            }, 0, intervalTime);
        } else {

            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    sendTimeUpMessage();
                }
            }, totalSecond * 1000);
        }
    }

    /**
     * 初始化计时器
     */
    private void initTimer() {
        if (mTimer != null) {
            stopTimer();
        }

        // A fresh Timer is needed each time because a cancelled Timer cannot schedule again.
        mTimer = new Timer();
    }

    private Timer mTimer;

    /**
     * 停止执行计时
     */
    public void stopTimer() {
        if (mTimer == null) {
            return;
        }

        mTimer.cancel();
        mTimer = null;
    }

    /**
     * 计时器是否已停止
     */
    private boolean isTimerStop() {
        return mTimer == null;
    }

    /**
     * 发送时间到消息
     */
    private void sendTimeUpMessage() {
        try {
            // Ticks already queued after stopTimer() are dropped, because mTimer is then null.
            if (isTimerStop()) {
                return;
            }

            if (isCount) {
                if (timeUpSecond <= 0) {
                    return;
                }
                // Decremented on the timer thread before the message is posted, so the handler
                // reads the updated value.
                timeUpSecond--;
            }
            sendMessage(TIME_UP);
        } catch (Exception e) {
        }
    }

    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == TIME_UP) {
                timeUp();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 发送消息
     */
    private void sendMessage(int what) {
        Message msg = Message.obtain();
        msg.what = what;
        mHandler.sendMessage(msg);
    }

    private static final int TIME_UP = 1000;

    /**
     * 处理计时消息，计到0时停止计时
     */
    private void timeUp() {
        // Pending TIME_UP messages are removed as well, so none arrive after the stop.
        if (timeUpSecond == 0) {
            mHandler.removeMessages(TIME_UP);
            stopTimer();
        }

        // In one-shot mode the listener receives whatever count was left, which is 0 if the timer
        // never counted.
        if (listener != null && timeUpSecond >= 0) {
            listener.timeUp(timeUpSecond);
        }
    }

    private TimerListener listener;

    public void setTimerListener(TimerListener listener) {
        this.listener = listener;
    }

    public interface TimerListener {
        public void timeUp(int second);
    }
}
