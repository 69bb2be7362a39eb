/*
 * Starts APK downloads by URL, skipping empty URLs and URLs already downloading, and forwards
 * percentage progress to one registered listener. downloadTaskInfo maps each running URL to its
 * circle name. The inner VersionDownload subclass looks that name up by task id for progress
 * reports. It removes the entry on success, failure or bad load, which lets the same URL be added
 * again.
 */
package com.zenneto.managers;

import android.text.TextUtils;

import com.zenneto.version.VersionDownload;
import com.cloud.toasty.ToastUtils;

import java.util.HashMap;

public class XianWanDownloadTaskManager {
	
	private HashMap<String, String> downloadTaskInfo = new HashMap<>();
	
	private static XianWanDownloadTaskManager xianWanDownloadTaskManager;

	private OnDownloadListener onDownloadListener;

	public interface OnDownloadListener{
		void onProgressUpdate(String downloadCircleName, int progress);
	}
	
	public static XianWanDownloadTaskManager getInstance() {
		if(xianWanDownloadTaskManager == null)
			synchronized (XianWanDownloadTaskManager.class) {
				if(xianWanDownloadTaskManager == null)
					xianWanDownloadTaskManager = new XianWanDownloadTaskManager();
			}
		return xianWanDownloadTaskManager;
	}
	
	public void addDownloadTask(String url, String downloadCircleName){
		if(TextUtils.isEmpty(url))
			return;
		
		// A URL still in the map is a running download, so a second request for it is ignored.
		if(downloadTaskInfo.containsKey(url))
			return;
		
		downloadTaskInfo.put(url, downloadCircleName);
		APKDownloadTask apkDownloadTask = new APKDownloadTask();
		apkDownloadTask.execute(url);
		ToastUtils.show("开始下载...");
	}
	
	private class APKDownloadTask extends VersionDownload {

		@Override
		protected void onSuccess(long fileLength,long currentLength,String taskId) {
			if(downloadTaskInfo != null){
				downloadTaskInfo.remove(taskId);
			}
	
		}

		@Override
		protected void onFail(String failMsg, String taskId) {
			if(downloadTaskInfo != null){
				downloadTaskInfo.remove(taskId);
			}
		}

		@Override
		protected void onBadLoaded(long fileLength, long currentLength, String taskId) {
			if(downloadTaskInfo != null){
				downloadTaskInfo.remove(taskId);
			}
		}

		@Override
		protected void onProgressUpdate(long fileLength,
										long currentLength, String taskId) {

			// The name stays null if the task id has no entry.
			String downloadCircleName = null;
			if(downloadTaskInfo != null){
				downloadCircleName = downloadTaskInfo.get(taskId);
			}
			if(onDownloadListener != null){
				// The percentage is computed in float and then truncated: 512 of 2048 bytes gives
				// 0.25 × 100 = 25.
				onDownloadListener.onProgressUpdate(downloadCircleName,
						(int) (currentLength / (float)fileLength *100) );
			}
		}

	}

	public void setOnDownloadListener(OnDownloadListener onDownloadListener) {
		this.onDownloadListener = onDownloadListener;
	}
}
