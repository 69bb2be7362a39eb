/*
 * Holds two map switches read lazily from Configure and cached in a single shared instance; -1
 * means not yet read, and reset clears both so they are read again.
 */
package com.zenneto.map;

import com.zenneto.config.Configure;

public class MapConfig {
	
	private volatile static MapConfig mObj = null;
	
	private int enableTianDiTu = -1;//是否使用天地图 
	private int enableTianDiTuPoi = -1;//天地图poi检索是否可用
	
	public static MapConfig getInstance() {
		if (mObj == null) {
			synchronized (MapConfig.class) {
				if (mObj == null) {
					mObj = new MapConfig();
				}
			}
		}
		return mObj;
	}
	
	/**
	 * 是否使用天地图
	 */
	public boolean isUseTianDiTu() {
		// If the read throws, the value stays -1, so it returns false and tries again on the next
		// call.
		if (enableTianDiTu < 0) {
			try {
				enableTianDiTu = Configure.getInstance().getIntParamValue("enable_tianditu", 0);
			} catch (Exception e) {
				
			}
		}
		return enableTianDiTu == 1;
	}
	
	/**
	 * 天地图poi检索是否可用
	 */
	public boolean isUseTianDiTuPoi() {
		if (enableTianDiTuPoi < 0) {
			try {
				enableTianDiTuPoi = Configure.getInstance().getIntParamValue("enable_tianditu_poi", 0);
			} catch (Exception e) {
				
			}
		}
		return enableTianDiTuPoi == 1;
	}
	
	/**
	 * 重置
	 */
	public void reset() {
		enableTianDiTu = -1;
		enableTianDiTuPoi = -1;
	}
	
}
