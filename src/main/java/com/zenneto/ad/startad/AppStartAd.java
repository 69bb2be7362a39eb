/*
 * Picks the splash ad shown at app start. loadAd answers the listener from the JSON cached for the
 * site id, either by passing ad-union ids to a listener callback or by resolving an image file on
 * disk. It then fetches a fresh response, which rewrites the cache and pre-downloads the
 * best-fitting image for a later start. Each callback clears mListener, so a listener receives at
 * most one outcome.
 */
package com.zenneto.ad.startad;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;

import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.encrypt.MD5Encrypt;
import com.zenneto.managers.AuditManager;
import com.zenneto.netdata.beans.ad.AdData;
import com.zenneto.netdata.beans.ad.AdImageInfo;
import com.zenneto.netdata.beans.ad.AdUnionData;
import com.zenneto.netdata.beans.ad.AppStartAdInfo;
import com.zenneto.netdata.beans.ad.AppStartAdResponse;
import com.zenneto.netdata.service.AdvertisingService;
import com.zenneto.ui.R;
import com.zenneto.utils.Device;
import com.zenneto.utils.ImageUtils;
import com.zenneto.utils.Utility;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.events.Action1;
import com.cloud.objects.logs.Logger;
import com.cloud.objects.utils.ConvertUtils;
import com.cloud.objects.utils.JsonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppStartAd {
	private String TAG = "AppStartAd";
	
	private Context mContext;
	
	private AdLoadListener mListener;	
	/**
	 * Holds running downloads keyed by image URL. loadImage checks it before starting another
	 * download of the same URL, and each task removes its own entry when it finishes.
	 */
	private Map<String, BitmapWorkerTask> taskMap;
	private AdData adInfo;
	
	private AdCache adCache;
	
	private static AppStartAd mObj;
	/**
	 * Creates the single instance lazily and keeps the application context, so an Activity passed
	 * in is not retained.
	 */
	public static AppStartAd getInstance(Context context) {		
		if (mObj == null) {
			mObj = new AppStartAd(context.getApplicationContext());
		}
		return mObj;
	}
	
	private AppStartAd(Context context) {
		mContext = context;
		
		taskMap = new HashMap<String, BitmapWorkerTask>();
		adCache = new AdCache();
	}
	
	public void setAdLoadListener(AdLoadListener listener) {
		mListener = listener;
	}
	
	/**
	 * Fails at once when isTTAdStarted() is false or the site id is 0. Otherwise loadLocalAd runs
	 * first and answers from the cache, and updateAd only refreshes storage without calling the
	 * listener.
	 */
	public void loadAd() {
		
		if (!AuditManager.getInstance().isTTAdStarted()) {
			taskFailed();
			return;
		}
		
		int siteId = SettingCacheUtils.getSiteId();
		if (siteId == 0) {
			taskFailed();
			return;
		}
		
		loadLocalAd(siteId);
		updateAd(siteId);
	}
	
	/**
	 * Keeps whichever image has a height/width ratio closest to that of the free screen area, and
	 * ties go to the later entry. Example: a screen 1080 wide with 1720 px below the logo gives
	 * 1.59. A 1080x1920 image (1.78) then loses to a 1080x1620 one (1.5), because 0.19 is not
	 * below 0.09.
	 */
	private String getMatchUrl(List<AdImageInfo> data) {
		if (ObjectJudge.isNullOrEmpty(data)) {
			return null;
		}
		
		AdImageInfo info = data.get(0);
		
		float screenScale = Device.getInstance().getScreenWidth();
		float heightScale = Device.getInstance().getScreenHeight() - Utility.dip2px(mContext.getResources().getInteger(R.integer.welcom_logo_height));
		float scale = heightScale / screenScale;
		
		for (int i=1; i<data.size(); i++) {
			AdImageInfo infoNew = data.get(i);
			
			float scale1 = (float) info.getHeight() / (float) info.getWidth();
			float scale2 = (float) infoNew.getHeight() / (float) infoNew.getWidth();
			
			if (!(Math.abs(scale1 - scale) < Math.abs(scale2 - scale))) {
				info = infoNew;
			}
		}
		
		return info.getUrl();
	}
	
	private String getAdStoreDir(String dirName) {
		// <external storage>/<cache path>/ad/<dirName>
		StringBuilder sb = new StringBuilder();
		sb.append(Environment.getExternalStorageDirectory().getPath());
		sb.append("/");
		sb.append(Utility.getCachePath(mContext));
		sb.append("/ad/");
		sb.append(dirName);
		
		return sb.toString();
	}
	
	/**
	 * Builds the file name from the URL's MD5 digest bytes turned into a String, adding .gif for
	 * GIF URLs, so one URL maps to one file within its directory.
	 */
	private String getAdStorePath(String dirName, String url) {
		byte[] pureByte = MD5Encrypt.pureEncrypt(url);
		if (pureByte == null) {
			return "";
		}
		String pureCode = new String(pureByte);
		StringBuilder sb = new StringBuilder();
		sb.append(getAdStoreDir(dirName));
		sb.append("/");
		sb.append(pureCode);
		
		if (ImageUtils.isGif(url)) {
			sb.append(".gif");
		}
		
		return sb.toString();
	}
	
	/**
	 * Falls back to whichever file listFiles returns first from this ad's directory. A missing or
	 * empty directory fails the load, and the callback is not run.
	 */
	private void getDefaultAd(String dirName, Action1<File> listener) {
		String adDefaultDir = getAdStoreDir(dirName);
		File[] files = new File(adDefaultDir).listFiles();
		if (ObjectJudge.isNullOrEmpty(files)) {
			taskFailed();
			return;
		}

		listener.call(files[0]);
	}
	
	// 加载本地缓存广告图片
	private void loadLocalAd(final int siteId) {
		try {
			String result = adCache.read(siteId);
			AppStartAdResponse response = JsonUtils.fromJson(result, AppStartAdResponse.class);
			// A missing or unparsable cache entry fails the load and is deleted; any exception
			// below does the same.
			if (response == null || response.getAppStartAdInfo() == null) {
				taskFailed();
				adCache.del(siteId);
				return;
			}

			AppStartAdInfo info = response.getAppStartAdInfo();

			AdUnionData adUnionData = info.getAdUnionData();
			// Union data overrides the image ad only for space types 2, 3, 8 and 9, each of which
			// goes to its own callback. Other types fall through to the image ad.
			if(adUnionData != null) {
				int adSpaceType = info.getAdSpaceType();
				if(adSpaceType == 2) {
					taskComplete(adUnionData.getAdId(), adUnionData.getAdUnionAndroid());
					return;
				}else if(adSpaceType == 3){
					onTTSplashAd(adUnionData.getAdId(), adUnionData.getAdUnionAndroid());
					return;
				}else if(adSpaceType == 8){
					onAMPSSplashAd(adUnionData.getAdId(), adUnionData.getAdUnionAndroid());
					return;
				}else if(adSpaceType == 9){
					onAMPSSplashAd(adUnionData.getAdId(), adUnionData.getAdUnionAndroid());
					return;
				}
			}

			AdData data = info.getAdData();
			// An image ad whose end time has passed is stale: its cache entry is deleted and the
			// load fails.
			if (data == null || !this.isInTimeRange(data.getEndTime())) {
				taskFailed();
				adCache.del(siteId);
				return;
			}
			
			loadImage(siteId, data);
		} catch (Exception e) {
			taskFailed();
			adCache.del(siteId);
			return;
		}
	}
	
	// 检测闪屏广告缓存是否存在
	public boolean isAppStartAdCache(int siteId) {
		// Runs the same checks as loadLocalAd but deletes nothing. Any union data counts whatever
		// its space type, and no image file is checked.
		String json = adCache.read(siteId);
		if (TextUtils.isEmpty(json)) {
			return false;
		}

		AppStartAdResponse response = JsonUtils.fromJson(json, AppStartAdResponse.class);
		if (response == null || response.getAppStartAdInfo() == null) {
			return false;
		}

		AppStartAdInfo info = response.getAppStartAdInfo();

		AdUnionData adUnionData = info.getAdUnionData();
		if(adUnionData != null) {
			return true;
		}

		AdData data = info.getAdData();
		if (data != null && isInTimeRange(data.getEndTime())) {
			return true;
		}

		return false;
	}
	
	private void loadImage(final int siteId, AdData info) {
		adInfo = info;
		
		// 找到匹配图片url
		final String imageUrl = getMatchUrl(info.getImageInfors());
		if (TextUtils.isEmpty(imageUrl)) {
			taskFailed();
			return;
		}
		
		// Groups images by site and ad start time; for example, site 12 starting at 500 uses
		// directory 12_500.
		final String dirName = siteId + "_" + String.valueOf(info.getStartTime());
		
		// 无缓存MD5文件名
		final String noChachePath = getAdStorePath(dirName, imageUrl);
		// 有缓存文件名
		final String useChachePath = noChachePath;
		File cacheFile = new File(useChachePath);
		// A non-empty file means the download finished, so it is reported at once and nothing is
		// fetched.
		if (cacheFile.exists() && cacheFile.length() > 0) {
			taskComplete(null, useChachePath);
			return;
		}
		
		// 图片不存在，获取缺省图片
		
		getDefaultAd(dirName, new Action1<File>() {
			@Override
			public void call(File defaultAdFile) {
				taskComplete(null, defaultAdFile.getAbsolutePath());
				
				if (taskMap.containsKey(imageUrl)) {
					return;
				}
				
				// 开启线程下载图片
				BitmapWorkerTask task = new BitmapWorkerTask();
				taskMap.put(imageUrl, task);
				task.execute(new String[]{dirName, noChachePath, imageUrl});
			}
		});
	}
	
	/**
	 * Pre-fetches after a network refresh and never calls the listener. It skips only when the
	 * file exists, and it starts a task without consulting taskMap.
	 */
	private void downloadImage(final int siteId, AdData info) {
		
		if (info == null) {
			return;
		}
		
		// 找到匹配图片url
		final String imageUrl = getMatchUrl(info.getImageInfors());
		if (imageUrl == null) {
			return;
		}
		
		final String dirName = siteId + "_" + String.valueOf(info.getStartTime());
		// 无缓存MD5文件名
		final String noChachePath = getAdStorePath(dirName, imageUrl);
		// 有缓存文件名
		File cacheFile = new File(noChachePath);
		if (cacheFile.exists()) {
			return;
		}
	
		// 开启线程下载图片	
		BitmapWorkerTask task = new BitmapWorkerTask();
		taskMap.put(imageUrl, task);
		task.execute(new String[]{dirName, noChachePath, imageUrl});
	}
	
	private void updateAd(final int siteId) {
		AdvertisingService service = new AdvertisingService();
		// 获取闪屏广告
		service.getAppStartAd(siteId, new OnSuccessfulListener<AppStartAdResponse>() {
			
			@Override
			public void onSuccessful(AppStartAdResponse response, DataType type, Object... args) {
				AppStartAdInfo info = response.getAppStartAdInfo();
				
				// 已关闭广告时，清除缓存
				int successSiteId = ConvertUtils.toInt(args[0]);
				// State 1 with ad info refreshes the cache; any other response deletes it, so the
				// next start finds no cached ad.
				if (response.getState() == 1 && info != null) {
					if (adCache != null) {
						adCache.write(successSiteId, JsonUtils.toJson(response));
					}
					// 检查聚合广告
					AdUnionData unionData = info.getAdUnionData();
					
					// Type 2 union ads need no image, so only the download is skipped and the
					// cache write above stays.
					if (unionData != null && info.getAdSpaceType() == 2) {
						return;
					}
					
					// 缓存图片
					downloadImage(successSiteId, info.getAdData());
				} else {
					if (adCache != null) {
						adCache.del(successSiteId);
					}
				}
			}
		}, siteId);
	}
	
	/**
	 * Downloads one image on a background thread. Its params are, in order, the directory name,
	 * the target path and the URL. The file on disk is its only output, since the returned Bitmap
	 * is null.
	 */
	class BitmapWorkerTask extends AsyncTask<String, Void, Bitmap> {
		private String dirName;
		private String imagePath;
		private String imageUrl;

		@Override
		protected Bitmap doInBackground(String... params) {
			dirName = params[0];
			imagePath = params[1];
			imageUrl = params[2];
			return downloadBitmap();
		}

		@Override
		protected void onPostExecute(final Bitmap bitmap) {
			super.onPostExecute(bitmap);
			
			taskMap.remove(imageUrl);
		}

		private Bitmap downloadBitmap() {
			try {
				InputStream i = getImageStream();
				saveImageToDisk(i);
			} catch (Exception e) {
				Logger.error(e);
			}
			return null;
		}
		
		/**
		 * Connects with a 5-second timeout and returns the body only for HTTP 200; otherwise it
		 * returns null.
		 */
		private InputStream getImageStream() throws Exception {
			URL url = new URL(imageUrl);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(5000);
			conn.setRequestMethod("GET");
			if (conn.getResponseCode() == 200) {
				return conn.getInputStream();
			}
			return null;
		}
		
		private void saveImageToDisk(InputStream is) {
			FileOutputStream fos = null;
			try {
				String dir = getAdStoreDir(dirName);
				File adFileStoreDir = new File(dir);
				if (!adFileStoreDir.exists()) {
					adFileStoreDir.mkdirs();
				}

				File imgFile = new File(imagePath);
				byte[] buffer = new byte[4096];
				int len = 0;
				// A null stream or a failed read or write lands in the catch, which deletes the
				// file. This way a partial image never passes loadImage's length check.
				try {
					imgFile.createNewFile();
					fos = new FileOutputStream(imgFile);
					while ((len = is.read(buffer)) != -1) {
						fos.write(buffer, 0, len);
					}
				} catch (Exception e) {
					imgFile.delete();
				} finally {
					try {
						if (is != null) {
							is.close();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
					try {
						if (fos != null) {
							fos.close();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			} catch (Exception e) {
				Logger.error(e);
			}
		}
	}
	
	/**
	 * Reports an image ad, then clears mListener so that none of the callbacks reaches this
	 * listener again.
	 */
	private void taskComplete(Bitmap bitmap, String path) {
		if (mListener == null) {
			return;
		}
		
		AdLoadInfo retInfo = new AdLoadInfo();
		retInfo.setBitmap(bitmap);
		retInfo.setPath(path);
		retInfo.setAdInfo(adInfo);
		
		mListener.onComplete(retInfo);
		mListener = null;
	}

	private void taskComplete(long adId, String path) {
		if (mListener == null) {
			return;
		}

		mListener.onTencentAd(adId, path);
		mListener = null;
	}

	private void onTTSplashAd(long adId, String path) {
		if (mListener == null) {
			return;
		}

		mListener.onTTSplashAd(adId, path);
		mListener = null;
	}

	private void onAMPSSplashAd(long adId, String path) {
		if (mListener == null) {
			return;
		}

		mListener.onAMPSSplashAd(adId, path);
		mListener = null;
	}
	
	private void taskFailed() {
		if (mListener == null) {
			return;
		}
		
		mListener.onFail();
		
		mListener = null;
	}
	
	// 判断是否在时间范围内
	private boolean isInTimeRange(int endTime) {
		long currentTime = System.currentTimeMillis();
		long endTimeMs = (long) endTime * 1000;
		if (currentTime <= endTimeMs) {
			return true;
		}
		return false;
	}
	
	public interface AdLoadListener {
		void onComplete(AdLoadInfo info);
		void onTencentAd(long actId, String path);
		void onTTSplashAd(long actId, String path);

		void onAMPSSplashAd(long actId, String path);
		void onFail();
	}
}
