/*
 * One-shot timer: startTimer schedules a java.util.Timer task, which posts TIME_UP to a
 * main-looper Handler, so timeUp and the listener run on the main thread. stopTimer nulls mTimer,
 * which makes a task still pending drop its message.
 */
package com.zenneto.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

public class TimerUtils{

	private final static int TIME_UP = 1000;
	private Timer mTimer;
	private int totalSecond = 0;
	private Handler mHandler = new Handler(Looper.getMainLooper()) {
		
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case TIME_UP:{
				timeUp();
				break;
			}
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	public TimerUtils() {
		
	}
	
	public TimerUtils(int totalSecond) {
		this.totalSecond = totalSecond;
	}
	
	public void startTimer() {
		// Values below 1 start nothing and leave any running timer as is.
		if (totalSecond < 1) {
			return;
		}
		initTimer();
		// Timer.schedule takes milliseconds, so totalSecond 3000 fires after three seconds.
		mTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				sendTimeUpMessage();
			}
		}, totalSecond);
	}
	
	private void initTimer(){
		// A restart cancels the previous timer so only one task is pending.
		if(mTimer != null){
			stopTimer();
		}
		mTimer = new Timer();
	}
	
	public void stopTimer(){
		if(mTimer == null)
			return;
		mTimer.cancel();
		mTimer = null;
	}
	
	private boolean isTimerStop(){
		return mTimer == null; 
	}
	
	private void sendTimeUpMessage(){
		try {
			// Runs on the timer thread; after a stop, mTimer is null and nothing is sent.
			if(isTimerStop())
				return;
			sendMessage(TIME_UP);	
		} catch (Exception e) {
			
		}
	}
	
	private void sendMessage(int msgType) {
		Message msg = Message.obtain();
		msg.what = msgType;
		mHandler.sendMessage(msg);
	}
	
	private void timeUp() {
		// Clears queued TIME_UP messages and stops the timer before notifying the listener once.
		mHandler.removeMessages(TIME_UP);
		stopTimer();
		if (listener != null) {
			listener.timeUp();
		}
		
	}
	
	private TimerListener listener;
	
	public interface TimerListener {
		void timeUp();
	}
	
	public void setTimerListener(TimerListener listener) {
		this.listener = listener;
	}
	
	public void setTotalSecond(int totalSecond) {
		this.totalSecond = totalSecond;
	}
	
	
}
