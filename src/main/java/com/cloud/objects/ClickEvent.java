/*
 * Static click guards. isFastClick rejects a repeated tap on the same id within 500 ms.
 * continuousTrigger fires a listener after count quick taps on one view. isFastClick marks the
 * current tap by queuing a message on the main looper. Until the looper gets to that message, a
 * further check for the same id counts as part of the same tap. lastClickId and lastClickTime are
 * shared by all ids, so a tap on another id restarts the tracking.
 */
package com.cloud.objects;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.cloud.objects.events.OnClickTriggerListener;

/** 点击判断 */
public class ClickEvent {

    /** 两次点击间隔小于此值为快速点击 */
    private static final long FAST_CLICK_INTERVAL = 500;
    private static long lastClickTime;
    private static int lastClickId;
    /** 本次点击未处理完时主线程队列里留有此消息 */
    private static final int SAME_TAP = 1;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** 同一id距上次点击不足500毫秒返回true；同一次点击中再次判断（点击处理里又调用）不算 */
    public static synchronized boolean isFastClick(int id) {
        // The queued message cannot be handled while the current main-thread task is running, so a
        // nested check made while handling the tap returns false.
        if (id == lastClickId && MAIN.hasMessages(SAME_TAP)) {
            return false;
        }
        MAIN.sendEmptyMessage(SAME_TAP);
        long now = SystemClock.elapsedRealtime();
        // lastClickTime > 0 lets the first call pass. For example, taps at 1000 and 1300 ms on id
        // 5 give a 300 ms gap, which returns true. lastClickTime moves to 1300 even when the tap
        // is fast, so steady quick tapping keeps returning true.
        boolean fast = id == lastClickId && lastClickTime > 0 && now - lastClickTime < FAST_CLICK_INTERVAL;
        lastClickTime = now;
        lastClickId = id;
        return fast;
    }

    public static boolean isFastClick() {
        return isFastClick(0);
    }

    /** 连续点击view达到count次（每次间隔不足500毫秒）时触发listener */
    public static void continuousTrigger(View view, final int count, final OnClickTriggerListener listener) {
        if (view == null || listener == null) {
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            private long lastTime;
            private int clicks;

            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                // A gap of 500 ms or more restarts the count at 1. With count 3, taps at 0, 200
                // and 400 ms fire on the third.
                clicks = now - lastTime < FAST_CLICK_INTERVAL ? clicks + 1 : 1;
                lastTime = now;
                if (clicks >= count) {
                    // The counter is reset after firing, so the next trigger needs count quick
                    // taps again.
                    clicks = 0;
                    listener.onClickTrigger(true);
                }
            }
        });
    }
}
