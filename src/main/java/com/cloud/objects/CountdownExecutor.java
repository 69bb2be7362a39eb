/*
 * All callbacks run on the main looper. One tick runnable reposts itself every second, counting
 * remaining down. start cancels a pending tick before it resets remaining, so a restart does not
 * run two chains. With a total of 3, the calls are onPerExecutor(3000), then onUiDoingExecutor 3,
 * 2, 1 and 0 at one-second steps, and then onPostExecutor straight after the 0.
 */
package com.cloud.objects;

import android.os.Handler;
import android.os.Looper;

/**
 * 倒计时（秒）：start后主线程先回调onPerExecutor，之后每秒回调onUiDoingExecutor(剩余秒数)，
 * 从总时间减到0，最后回调onPostExecutor。
 */
public abstract class CountdownExecutor {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long countdownTotalTime;
    private long remaining;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Reports the value before decrementing, so the first call shows the full total and
            // the last shows 0.
            onUiDoingExecutor(remaining, null);
            if (remaining <= 0) {
                onPostExecutor(null);
                return;
            }
            remaining--;
            // The next tick is queued only after the callback runs, so a stop() made inside the
            // callback still takes effect for later ticks.
            handler.postDelayed(this, 1000);
        }
    };

    /** 总时间（秒） */
    public void setCountdownTotalTime(long countdownTotalTime) {
        this.countdownTotalTime = countdownTotalTime;
    }


    /** 开始（重新开始）倒计时 */
    public void start() {
        handler.removeCallbacks(tick);
        remaining = countdownTotalTime;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Seconds are turned into ms, so a total of 60 gives 60000.
                onPerExecutor(remaining * 1000, null);
                tick.run();
            }
        });
    }

    /** 停止，之后不再回调 */
    public void stop() {
        // Clears every pending tick and any start runnable that has not run yet on this handler.
        handler.removeCallbacksAndMessages(null);
    }

    protected abstract void onPerExecutor(long millisUntilFinished, Object obj);

    protected abstract void onUiDoingExecutor(long countdownTime, Object obj);

    protected abstract void onPostExecutor(Object obj);
}
