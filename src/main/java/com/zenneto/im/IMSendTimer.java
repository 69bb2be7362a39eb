/*
 * Polls the upload progress of queued image messages once per second and reports it to a listener.
 * addMessage queues a message, skipping any whose id is already queued, and starts a
 * java.util.Timer if none is running. Each timer tick only posts a message to a Handler. The
 * handler then walks the queue on its own thread and forwards progress. removeMessage and clear
 * shrink the queue and stop the timer once it is empty, so a later addMessage starts a fresh one.
 */
package com.zenneto.im;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMMessage;

import java.util.LinkedList;
import java.util.Timer;
import java.util.TimerTask;

// 在这个类里面用来控制更新图片发送的进度（采用定时器）
public class IMSendTimer {
    /**
     * Timer delay and period in milliseconds: the first tick comes 1 s after start, then one every
     * 1 s.
     */
    private final static long INTERVAL_TIME = 1000;
    /**
     * The `what` code of the tick message; handleMessage compares against the literal 1, so the
     * two must stay equal.
     */
    private final static int TIME_UP = 1;

    private Timer mTimer;
    private IMSendTimer.UploadProgressListener listener;
    private LinkedList<TIMMessage> msgList = new LinkedList<TIMMessage>();

    /**
     * The no-arg Handler binds to the Looper of the thread that builds this object, so progress
     * reading and listener calls run there, not on the Timer thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                updateProgerss();
            }
            super.handleMessage(msg);
        }
    };

    public void startTimer() {
        initTimer();
        // Runs on the Timer's background thread, and does no list work itself.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                sendTimeUpMessage();
            }
        }, INTERVAL_TIME, INTERVAL_TIME);
    }

    /**
     * Cancels any earlier timer first, so at most one timer posts ticks.
     */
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
        // cancel stops future ticks; setting the field to null marks the timer as stopped for
        // isTimerStop and lets addMessage start it again.
        mTimer.cancel();
        mTimer = null;
    }

    private boolean isTimerStop() {
        if (mTimer == null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * A tick that fires after stopTimer sees a null timer and posts nothing; any exception is
     * caught so it never escapes the TimerTask.
     */
    private void sendTimeUpMessage() {
        try {
            if (isTimerStop()) {
                return;
            }
            sendMessage(TIME_UP);
        } catch (Exception e) {

        }
    }

    private void sendMessage(int id) {
        // Message.obtain takes a pooled Message instead of allocating one per tick.
        Message message = Message.obtain();
        message.what = id;
        mHandler.sendMessage(message);
    }

    // 更新进度
    private void updateProgerss() {
        // Precondition: every queued message must have a TIMImageElem as its first element, since
        // each is cast unchecked.
        for (TIMMessage message : msgList) {
            TIMImageElem imageEle = (TIMImageElem) message.getElement(0);
            int progress = imageEle.getUploadingProgress();
            // Zero progress is not reported, and nothing is reported without a listener; for
            // example 0 is skipped and 35 is sent.
            if (progress > 0 && listener != null) {
                listener.onProgress(message.getMsgId(), progress);
                Log.e("image send+++++", "the msg id " + message.getMsgId() + " the progress is " + progress);
            }
        }
    }

    /**
     * Messages match by message id, not by reference, so two objects with the same id count as
     * one.
     */
    private boolean isMessageExist(TIMMessage message) {
        for (TIMMessage stored : msgList) {
            if (stored.getMsgId().equals(message.getMsgId())) {
                return true;
            }
        }
        return false;
    }

    // 添加到队列中
    public void addMessage(TIMMessage message) {
        if (isMessageExist(message)) {
            return;
        }
        // Only the first message added while stopped starts the timer; later ones join the running
        // poll.
        msgList.add(message);

        if (mTimer == null) {
            startTimer();
        }
    }

    // 从队列中删除
    public void removeMessage(TIMMessage message) {
        if (msgList.size() == 0) {
            return;
        }

        for (TIMMessage stored : msgList) {
            if (stored.getMsgId().equals(message.getMsgId())) {
                // Breaking right after remove stops the for-each loop before it can go on over a
                // list that was just changed.
                msgList.remove(stored);
                break;
            }
        }

        // Removing the last message stops polling; ids not found leave the queue and timer
        // unchanged.
        if (msgList.size() == 0) {
            stopTimer();
        }
    }


    public void setUploadProgressListener(IMSendTimer.UploadProgressListener listener) {
        this.listener = listener;
    }

    public void clear(){
        msgList.clear();
        stopTimer();
    }


    public interface UploadProgressListener {
        public void onProgress(String msgId, int progress);
    }
}
