/*
 * Wraps one private preferences file holding a shop site string and a shop icon version; each save
 * goes through one shared editor, commits synchronously and returns whether the commit succeeded.
 */
package com.zenneto.goodshop;

import android.content.Context;
import android.content.SharedPreferences;

public class GoodShopSP {
	private static final String GOOD_SHOP = "goodshop";
	private static final String SHOP_SITE = "shopsite";
	private static final String SHOP_ICON_VERSION = "shopiconver";
	
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	
	public GoodShopSP(Context context){
		sp = context.getSharedPreferences(GOOD_SHOP, Context.MODE_PRIVATE);
		editor = sp.edit();
	}
	
	public boolean saveShopSite(String shopSite){
		editor.putString(SHOP_SITE, shopSite);
		return editor.commit();
	}
	
	public String getShopSite(){
		// Falls back to the empty string, so a site that was never saved reads the same as one
		// saved as "".
		return sp.getString(SHOP_SITE, "");
	}
	
	public boolean saveShopIconVersion(int version) {
		editor.putInt(SHOP_ICON_VERSION, version);
		return editor.commit();
	}

	public int getShopIconVersion() {
		// Defaults to 0, so any positive downloaded version counts as newer on first run.
		return sp.getInt(SHOP_ICON_VERSION, 0);
	}
}
