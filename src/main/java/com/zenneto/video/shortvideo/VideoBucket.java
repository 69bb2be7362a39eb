/*
 * Finds mp4 videos in the device MediaStore, newest first, and passes them to a VideoListener in
 * batches of UPDATE_NUM, followed by onComplete. getVideos builds VideoBean items and posts each
 * batch through sendMessage to MyHandler. The completion message is posted after getVideos
 * returns, so on the same queue it always follows every batch. isStop, set by clear, is checked in
 * the scan loop, when posting and when delivering, so a cleared bucket reports nothing more. Set
 * the listener before calling getVideosAsync.
 */
package com.zenneto.video.shortvideo;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;

import com.cloud.rxjava.ChRxJavaUtils;
import com.cloud.rxjava.DefaultChRxObserver;

import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Video Bucket:视频遍历
 *
 */
public class VideoBucket {
	
	private LinkedHashMap<String, ArrayList<VideoBean>> mGroupMap = new LinkedHashMap<>();
	private VideoListener listener;
	private final int UPDATE_VIDEO = 1;
	private final int UPDATE_COMPLETE = 2;
	private final int UPDATE_NUM = 200;
	/**
	 * Bound to the constructing thread's Looper, so listener callbacks run on that thread, which
	 * must have a Looper.
	 */
	private MyHandler mHandler = new MyHandler();
	/**
	 * volatile because clear writes it on one thread while the scan reads it on another.
	 */
	private volatile boolean isStop;

	public void getVideosAsync(final Context context) {
		ChRxJavaUtils.doAsyncCallbackInMain(new Function<Object, Boolean>() {

			@Override
			public Boolean apply(Object o) throws Exception {
				getVideos(context);
				return true;
			}
		}, "").subscribe(new DefaultChRxObserver<Boolean>() {
			@Override
			public void onNext(Boolean data) {
				if (data) {
					// Posted only after the scan has finished, so it queues behind all
					// UPDATE_VIDEO batches.
					sendMessage(UPDATE_COMPLETE, null);
				}
			}
		});
	}

	private void sendMessage(int what, ArrayList<VideoBean> list) {
		// After clear, neither batches nor completion are queued.
		if (isStop) {
			return;
		}
		Message msg = Message.obtain();
		msg.what = what;
		msg.obj = list;
		mHandler.sendMessage(msg);
	}
	
	private class MyHandler extends Handler {

		public void handleMessage(Message msg) {
			if (isStop) {
				return;
			}
			switch (msg.what) {
				case UPDATE_VIDEO:
					if (msg.obj != null && listener != null) {
						listener.onUpdate((ArrayList<VideoBean>) msg.obj);
					}
					break;
				case UPDATE_COMPLETE:
					if (listener != null) {
						listener.onComplete();
					}
					break;
			}
			super.handleMessage(msg);
		}
	}
	
	private void getVideos(Context context) {
		Cursor c = null;
		ArrayList<VideoBean> mList = new ArrayList<>();
		try {
			
			String[] projection = { MediaStore.Video.Media._ID,
					MediaStore.Video.Media.DATA,
					MediaStore.Video.Media.DURATION,MediaStore.Video.Media.RESOLUTION};
			
			final String orderBy = MediaStore.Video.Media.DATE_ADDED+" desc";
			// Selects only video/mp4 rows and orders them by DATE_ADDED descending, so the newest
			// come first.
			c = context.getContentResolver().query(
					MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection,
					"mime_type=?", new String[] { "video/mp4" }, orderBy);
			//遍历
			int totoal = 0;
			while (c.moveToNext()) {

				// Columns are read by their index in projection: 0 id, 1 path, 2 duration, 3
				// resolution.
				String path = c.getString(1);
				//过滤文件大小为0的
				if(!isFileExsit(path)){
					continue;
				}
				// Checked after the file filter, so skipped rows do not delay stopping.
				if(isStop){
					Log.e("ImageBucket", "stop !!!!!!!!");
					break;
				}
				int id = c.getInt(0);
				long duration = c.getLong(2);
				String resolution = c.getString(3);
				
				VideoBean temp = new VideoBean();
				temp.setId(id);
				temp.setPath(path);
				temp.setDuration(getDuration(duration));
				temp.setResolution(resolution);
				
				mList.add(temp);
				totoal++;
				// For example, with 450 playable videos, batches of 200 and 200 are posted here
				// and the remaining 50 after the loop; a fresh list follows each post because the
				// handler still holds the one just sent.
				if(totoal != 0 && totoal % UPDATE_NUM == 0){
					sendMessage(UPDATE_VIDEO, mList);
					mList = new ArrayList<>();
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(c != null){
				c.close();
			}
		}
		// Also runs after an exception or a stop; sendMessage drops it if stopped.
		if(mList.size() > 0){
			sendMessage(UPDATE_VIDEO, mList);
		}
	}
	
	private boolean isFileExsit(String path){
		File file = new File(path);
		// Requires more than 1 byte, so missing files and 0- or 1-byte files are skipped.
		return file.exists() && file.length() > 1;
	}
	
	//毫秒转为秒
	private long getDuration(long duration){
		// Integer division truncates: 2999 ms gives 2 s.
		return duration / 1000;
	}
	

	public interface VideoListener {
		void onComplete();
		void onUpdate(ArrayList<VideoBean> data);
	}

	public void setVideoListener(VideoListener listener) {
		this.listener = listener;
	}
	
	
	public void clear(){
		isStop = true;
		if(mHandler != null){
			// isStop ends the scan loop and blocks further posts and deliveries; queued batches are dropped.
			mHandler.removeCallbacksAndMessages(null);
		}
	}
}
