/*
 * Maps an ad URL to a cache file named by the URL's MD5 digest under the external-storage ad cache
 * directory. It reads and writes that file so callers can tell whether downloaded content changed.
 */
package com.zenneto.ad;

import android.content.Context;
import android.os.Environment;

import com.zenneto.encrypt.MD5Encrypt;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.utils.FileUtil;
import com.zenneto.utils.Utility;

import java.io.File;

public class AdFile {
	
	private String fileName;
	private String dir; // 存储路径
	
	public AdFile() {
		// With no URL, fileName stays null until setUrl is called, so getFilePath ends in "/null"
		// before then.
		init(null);
	}
	
	public AdFile(String url) {
		init(url);
	}
	
	private void init(String url) {
		dir = getStoreDir();
		setFileName(url);
	}
	
	public void setUrl(String url) {
		setFileName(url);
	}
	
	private String getStoreDir() {
		Context context = MyApplication.getInstance().getBaseContext();
		final String dir = Environment.getExternalStorageDirectory()
					.getPath()
				+ "/"
				+ Utility.getCachePath(context) + "/adcache";
		return dir;
	}
	
	private void setFileName(String url) {
		// A null URL keeps the previous file name.
		if (url != null) {
			byte[] md5 = MD5Encrypt.pureEncrypt(url);
			this.fileName = new String(md5);
		}
	}
	
	public String getFilePath() {
		return dir + "/" + fileName;
	}
	
	// 判断URL是否有更新
	public synchronized boolean hasUpdata(String data) {
		String cache = read();
		boolean hasUpdate = false;
		// A missing or unreadable file gives false, so a first download counts as new content
		// rather than an update.
		if (cache != null) {
			if (!data.equals(cache)) {
				hasUpdate = true;
			}
		}
		return hasUpdate;
	}
	
	private String read() {
		String cache = null;
		try {
			cache = FileUtil.getInstance().readFile(getFilePath());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cache;
	}
	
	public synchronized boolean write(String data) {
		try {
			File file = new File(dir);
			if(!file.exists()) {
				// mkdir creates only the last level of dir; any exception while writing returns
				// false instead of propagating.
				file.mkdir();
			}
			FileUtil.getInstance().writeFile(getFilePath(), data.getBytes());
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
}
