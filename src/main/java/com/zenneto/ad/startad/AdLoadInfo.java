/*
 * Carries the result that AppStartAd hands to onComplete: a bitmap, which is null on both of its
 * paths there, the local image file path, and the ad record it belongs to.
 */
package com.zenneto.ad.startad;

import android.graphics.Bitmap;

import com.zenneto.netdata.beans.ad.AdData;

public class AdLoadInfo {
	private Bitmap bitmap;
	private String path;
	private AdData adInfo;
	
	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
	public Bitmap getBitmap() {
		return bitmap;
	}
	
	public void setPath(String path) {
		this.path = path;
	}
	public String getPath() {
		return path;
	}
	
	public void setAdInfo(AdData adInfo) {
		this.adInfo = adInfo;
	}
	public AdData getAdInfo() {
		return adInfo;
	}
}
