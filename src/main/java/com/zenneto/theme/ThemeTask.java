/*
 * An AsyncTask that takes a theme folder name, downloads that theme's zip from the NetIcon URI to
 * ThemeFile's zip path on a background thread, and extracts it into the theme folder. Network
 * errors are swallowed, and a zip judged incomplete is deleted instead of extracted. The listener
 * is called from onPostExecute on the main thread.
 */
package com.zenneto.theme;

import android.content.Context;
import android.os.AsyncTask;

import com.zenneto.logic.NetIcon;
import com.cloud.objects.observable.call.OnNextConsumer;
import com.cloud.zips.ZipManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class ThemeTask extends AsyncTask<String, Void, Void> {
	private Context mContext;
	private TaskListener listener;
	private int totalBytes;
	/**
	 * Starts at 0 for each task instance and counts the bytes written to the zip file.
	 */
	private int gotBytes;
	private ThemeFile themeFile;

	public interface TaskListener {
		public void onComplete();
	}

	// 任务的构造器
	public ThemeTask(Context context, TaskListener thisListener) {
		themeFile = new ThemeFile();
		mContext = context;
		listener = thisListener;
	}

	protected void onComplete() {
		if (listener != null) {
			listener.onComplete();
		}
	}

	@Override
	protected Void doInBackground(String... theme) {
		handleTask(theme[0]);
		return null;
	}

	@Override
	protected void onPostExecute(Void results) {
		super.onPostExecute(results);
		onComplete();
	}

	private void handleTask(String theme) {
		// If the extracted folder already has files, it unzips again from the zip path and skips
		// the download.
		if (themeFile.isThemeExsit(theme)) {
			unZip(theme);
			return;
		}
		boolean completed = false;
		try {
			download(theme);
			completed = true;
		} catch (Exception e) {

		}
		// 下载完整才解压，否则删除不完整的压缩包
		if ((totalBytes == gotBytes && totalBytes != 0) || (totalBytes < 0 && completed && gotBytes != 0)) {
			unZip(theme);
		} else {
			themeFile.deleteThemeZip(theme);
		}
	}

	private void unZip(String theme) {
		String pathZip = themeFile.getZipPath(theme);
		String unZipDir = themeFile.getThemePath(theme);
		File unZipFile = new File(unZipDir);
		if (!unZipFile.exists()) {
			unZipFile.mkdirs();
		}
		try {
			ZipManager.getInstance().unZip(new File(pathZip), unZipFile,
					new OnNextConsumer<File, File>() {
						@Override
						public void accept(File inputData, File target,
								Object[] extras) {

						}
					}, null);
		} catch (Exception e) {
			e.printStackTrace();
			// Removing the partly extracted folder keeps isThemeExsit from reporting a broken
			// theme as present.
			themeFile.deleteThemeDir(theme);
		}
	}

	private void download(String theme) throws Exception {
		String strUri = new NetIcon().getThemeUri(theme);
		URLConnection conn = new URL(strUri).openConnection();
		// An int length; if the size is unknown this is -1, and a download read to its end counts.
		totalBytes = conn.getContentLength();

		conn.connect();
		InputStream in = conn.getInputStream();
		try {
			themeFile.checkRootDir();
			File file = new File(themeFile.getZipPath(theme));
			FileOutputStream out = new FileOutputStream(file);
			try {
				byte[] buf = new byte[4096];
				int len;
				while ((len = in.read(buf)) != -1) {
					gotBytes += len;
					out.write(buf, 0, len);
				}
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}
	}
}
