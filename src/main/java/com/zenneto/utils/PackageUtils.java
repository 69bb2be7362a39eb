/*
 * Works out the app's distribution channel once, inside a lazily created singleton, and separately
 * checks whether a package is installed. Channel sources are tried in order: an APK comment entry,
 * two manifest meta-data keys, then a default string resource.
 */
package com.zenneto.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.zenneto.ui.R;
import com.zenneto.ui.activity.MyApplication;

public class PackageUtils {
	/**
	 * Volatile so the double-checked locking in getInstance hands other threads a fully built
	 * instance.
	 */
	private static volatile PackageUtils mObj;
	/** 渠道号*/
	private String umengChannel;
	
	public static PackageUtils getInstance() {
    	if (mObj == null) {
    		synchronized (PackageUtils.class) {
				if (mObj == null) {
					mObj = new PackageUtils();
				}
			}
		}
    	return mObj;
    }
	
	private PackageUtils() {
		MyApplication app = MyApplication.getInstance();
		ApplicationInfo info = app.getApplicationInfo();
		Context context = app.getApplicationContext();
		
		this.umengChannel = CommentTool.getApkCommentValueByKey(info.sourceDir, "umengchannel");
		if (!TextUtils.isEmpty(umengChannel)) {
			return;
		}
		this.umengChannel = Utility.getMetaValue(context, "CS_CHANNEL");
		if (!TextUtils.isEmpty(umengChannel)) {
			return;
		}
		this.umengChannel = Utility.getMetaValue(context, "UMENG_CHANNEL");
		// Only null triggers the default here, unlike the empty checks above, so an empty
		// UMENG_CHANNEL value is kept as the channel.
		if (umengChannel == null) {
			this.umengChannel = context.getString(R.string.umengchannel_default);
		}
	}
	
	public String getUmengChannel() {
		return umengChannel;
	}
	
	/**
	 * 检查是否安装了某个应用
	 * 
	 * @param packagename  包名
	 * @return 如果安装了返回true，否则，返回false 
	 */
	public static boolean checkHasInstalledApp(String packagename) {
		MyApplication app = MyApplication.getInstance();
		PackageManager manager = app.getPackageManager();
		boolean installed = false;
		try {
			// Only whether this throws matters; the returned info is discarded.
			manager.getPackageInfo(packagename, 256);
			installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		return installed;
	}

}
