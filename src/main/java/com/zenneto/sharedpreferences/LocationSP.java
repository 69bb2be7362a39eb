/*
 * Stores an address string and a coordinates string side by side in the location preferences file.
 * Each is saved by its own commit and reads as empty when unset.
 */
package com.zenneto.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

public class LocationSP {
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;

	private static final String LOCATION = "location";
	private static final String ADDRESS = "address";
	private static final String COORDINATES = "coordinates";

	public LocationSP(Context context) {
		sp = context.getSharedPreferences(LOCATION, Context.MODE_PRIVATE);
		editor = sp.edit();
	}

	/**
	 * 保存地址信息
	 *
	 * @return
	 */
	public boolean saveAddress(String info) {
		// Saving one value leaves the other key untouched; address and coordinates are never
		// written in the same commit.
		editor.putString(ADDRESS, info);
		return editor.commit();
	}

	/**
	 * 获取地址信息
	 *
	 * @return
	 */
	public String getAddress() {
		return sp.getString(ADDRESS, "");
	}
	
	/**
	 * 保存坐标信息
	 *
	 * @return
	 */
	public boolean saveCoordinates(String info) {
		editor.putString(COORDINATES, info);
		return editor.commit();
	}

	/**
	 * 获取保存的坐标信息
	 *
	 * @return
	 */
	public String getCoordinates() {
		// Returns the string as saved; the coordinates are not parsed here.
		return sp.getString(COORDINATES, "");
	}
}
