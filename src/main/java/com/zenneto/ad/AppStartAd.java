/*
 * Fetches the launch-screen ad for the configured city site and delivers one bitmap to the
 * registered listener. From the ad info it picks the image whose aspect ratio best fits the screen
 * area above the logo. If that image is already cached it is served from its file. Otherwise any
 * image already saved for the same site and start time is shown first, and the chosen image is
 * downloaded on an AsyncTask that saves it to disk. taskComplete hands over at most one bitmap per
 * listener set, so whichever arrives first is shown and later ones only refresh the cache.
 */
package com.zenneto.ad;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.DisplayMetrics;

import com.zenneto.encrypt.MD5Encrypt;
import com.zenneto.http.HttpAdHelper;
import com.zenneto.json.CommJson;
import com.zenneto.org.http.AsyncHttpResponseHandler;
import com.zenneto.response.AdImageInfo;
import com.zenneto.response.AppStartAdInfo;
import com.zenneto.response.AppStartAdResponse;
import com.zenneto.sharedpreferences.SettingInfo;
import com.zenneto.ui.R;
import com.zenneto.utils.BitmapLoader;
import com.zenneto.utils.StringUtils;
import com.zenneto.utils.Utility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

public class AppStartAd {
	
	public interface AdLoadListener {
		void onComplete(Bitmap bitmap);
	}
	
	private AdLoadListener mListener;
	private static AppStartAd mObj;
	private Context mContext;
	/**
	 * Pending downloads keyed by image URL; an entry is removed when its task finishes, so a later
	 * call can download the same URL again.
	 */
	private Map<String, BitmapWorkerTask> taskMap;
	
	/**
	 * The application context of the first context passed is kept for the instance's lifetime.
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
	}
	
	public void setAdLoadListener(AdLoadListener listener) {
		this.mListener = listener;
	}
	
	public void getAdBitmap() {
		getAppStartAd();
	}
	
	private void getAppStartAdSuccess(int siteId, String reponse) {
		// A null response or null ad info ends the flow silently, and the listener is not called.
		AppStartAdResponse rsp = new CommJson().getAppStartAdRsp(reponse);
		if (rsp != null) {
			if (rsp.getAppStartAdInfo() != null) {
				loadImage(siteId, rsp.getAppStartAdInfo());
			}
		}
	}
	
	// 偏移量最小为最优
	private String getMatchUrl(List<AdImageInfo> images) {
		DisplayMetrics localDisplayMetrics = mContext.getResources().getDisplayMetrics();
		final int width = localDisplayMetrics.widthPixels;
        // The target ratio uses the screen height minus the welcome logo height passed through
        // Utility.dip2px; for example, 1080x1920 with a 300 px logo gives 1620/1080 = 1.5.
        final int height = localDisplayMetrics.heightPixels - Utility.dip2px(mContext.getResources().getInteger(R.integer.welcom_logo_height));
        final float rate = (float) height / width;
		
		// images must be non-empty, since the first entry is the starting best match.
		AdImageInfo destInfo = images.get(0);
		for (int i = 1; i < images.size(); i++) {
			AdImageInfo adInfo = images.get(i);
			float destDiff = Math.abs((float) destInfo.getHeight()
					/ destInfo.getWidth() - rate);
			float adDiff = Math.abs((float) adInfo.getHeight()
					/ adInfo.getWidth() - rate);
			// A later image also wins on an equal difference, so ties go to the last one; against
			// 1.5, a 1080x1920 image (diff 0.28) loses to a 720x1080 image (diff 0).
			if (destDiff < adDiff) {
				continue;
			} else {
				destInfo = adInfo;
			}
		}
		return destInfo.getUrl();
	}
	
	private String getAdStoreDir(String dirName) {
		final String dir = Environment.getExternalStorageDirectory()
				.getPath()
				+ "/" + Utility.getCachePath(mContext) + "/ad/" + dirName;
		return dir;
	}
	
	private String getAdStorePath(String dirName, String imageUrl) {
		byte[] bytes = MD5Encrypt.pureEncrypt(imageUrl);
		String path, fileName;
		// A null digest yields an empty path, which does not exist as a file, so loadImage takes
		// the download branch.
		if (bytes == null) {
			path = "";
		} else {
			// The file name is the URL's MD5 digest in hex; pureEncrypt gives it as ASCII bytes.
			fileName = new String(bytes);
			path = getAdStoreDir(dirName) + "/" + fileName;
		}
		return path;
	}
	
	// 从本地获取数据
	private Bitmap getDefaultAd(String dirName) {
		String dir = getAdStoreDir(dirName);
		File file = new File(dir);
		Bitmap img = null;
		// 如果该文件夹为空，就返回null
		File[] array = file.listFiles();
		// Any file in the folder will do; listFiles gives no fixed order, so which file is picked
		// is not fixed.
		if(array != null && array.length >= 1){			
			img = BitmapLoader.decodeFile(array[0].getAbsolutePath());  
		}
		return img;
	}
	
	private void loadImage(int siteId, AppStartAdInfo adInfo) {
		String imageUrl = getMatchUrl(adInfo.getImageInfors());
		// Images are grouped per site and ad start time, so a new start time uses a fresh folder
		// and older folders are not consulted.
		String dirName = siteId + "_" + String.valueOf(adInfo.getStartTime());
		String path = getAdStorePath(dirName, imageUrl);
		
		Bitmap bmp;
		File file = new File(path);
		if (file.exists()) {
			bmp = BitmapLoader.decodeFile(path);
			taskComplete(bmp);
		} else {
			// 先取Default的图片
			bmp = getDefaultAd(dirName);
			// The fallback is shown right away while the exact image downloads; since taskComplete
			// clears the listener, the downloaded image is then only saved for later launches.
			if (bmp != null) {
				taskComplete(bmp);
			}
			
			if (!taskMap.containsKey(imageUrl)) { // 避免重复调用
				BitmapWorkerTask task = new BitmapWorkerTask();
				taskMap.put(imageUrl, task);
				// doInBackground reads these by position: folder, target path, source URL.
				task.execute(dirName, path, imageUrl);
			}
		}
	}
	
	private void getAppStartAd() {
		final SettingInfo settingInfo = new SettingInfo(mContext);
		final int siteId = settingInfo.getCitySite();
		// A site id of 0 skips the request, and the listener is never called.
		if (siteId != 0) {
			HttpAdHelper.getAppStartAd(mContext, siteId,
					new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] responseBody) {
							String respone = StringUtils
									.byteToString(responseBody);
							getAppStartAdSuccess(siteId, respone);
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] responseBody, Throwable error) {
						}
			});
		}
	}
	
	private void taskComplete(Bitmap bitmap) {
		// Clearing the listener after one delivery turns later bitmaps into no-ops until
		// setAdLoadListener is called again.
		if (mListener != null && bitmap != null) {
			mListener.onComplete(bitmap);
			mListener = null;
		}
	}
	
	class BitmapWorkerTask extends AsyncTask<String, Void, Bitmap> {
		private String dirName;
		private String imagePath;
		private String imageUrl;
		
		@Override
		protected Bitmap doInBackground(String... params) {
			dirName = params[0];
			imagePath = params[1];
			imageUrl = params[2];
			Bitmap bitmap = downloadBitmap();
			return bitmap;
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			super.onPostExecute(bitmap);
			taskComplete(bitmap);
			// Removing the entry after delivery lets the next loadImage retry when the file is
			// still missing.
			taskMap.remove(imageUrl);
		}

		private Bitmap downloadBitmap() {
			Bitmap bmp = null;
			try {
				InputStream in = getImageStream();
				saveImageToDisk(in);
				// Decoding is skipped when no listener is waiting; the saved file is still used on
				// later launches.
				if (mListener != null) {
					bmp = BitmapLoader.decodeFile(imagePath);
				}
			} catch (Exception e) {
			}
			return bmp;
		}
		
		private InputStream getImageStream() throws Exception {
			URL url = new URL(imageUrl);
			HttpURLConnection conn = (HttpURLConnection) url
					.openConnection();
			conn.setConnectTimeout(5 * 1000);
			conn.setRequestMethod("GET");
			// Any status other than 200 returns null; the copy then throws on the null stream, the
			// partial file is deleted and downloadBitmap ends with null.
			if (conn.getResponseCode() == 200) {
				InputStream in = conn.getInputStream();
				return in;
			}
			return null;
		}
		
		private void saveImageToDisk(InputStream in) {
			File dir = new File(getAdStoreDir(dirName));
			if (!dir.exists()) {
				// mkdirs builds the whole site and start-time path.
				dir.mkdirs();
			}
			
			byte[] data = new byte[1024];
			int len = 0;
			FileOutputStream out = null;
			try {
			    File file = new File(imagePath);
			    file.createNewFile();
			    out = new FileOutputStream(file);
			    // Copies in 1 KB chunks until read returns -1.
			    while ((len = in.read(data)) != -1) {
			        out.write(data, 0, len);
			    }
			} catch (Exception e) {
				// Removing a partial file keeps the exists check in loadImage from treating it as
				// a complete cached image.
				new File(imagePath).delete();
			} finally {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
