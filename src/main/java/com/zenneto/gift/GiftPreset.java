/*
 * Loads the fallback gift list once from the bundled asset giftlist.xml. The text goes through
 * GiftUtils.parseGiftListInfo, so it must have the same JSON shape as the server response. Any
 * failure leaves an empty list, never null.
 */
package com.zenneto.gift;

import com.zenneto.netdata.beans.user.GiftListInfo;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.utils.Utility;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * @function 礼物预设数据，如果服务端没有返回给出本地 xml 方式
 */
public class GiftPreset {
	private static final String FILENAME = "giftlist.xml";
	private List<GiftListInfo> giftList;
	private static GiftPreset mObj = null;
	
	private GiftPreset() {
		try {
			// The list is created before the asset is opened, so after an exception getGiftList
			// returns an empty list rather than null.
			this.giftList = new ArrayList<GiftListInfo>();
			InputStream inputStream = MyApplication.getInstance().getBaseContext().getAssets().open(FILENAME);
			String content = Utility.inputStreamToString(inputStream);
			List<GiftListInfo> parseList = GiftUtils.parseGiftListInfo(content);
			if(parseList != null){
				giftList.addAll(parseList);
			}
			inputStream.close();
		} catch (Exception e) {
    		e.printStackTrace();
    	}
	}
	
	public static GiftPreset getInstance(){
		if(mObj == null){
			mObj = new GiftPreset();
		}
		
		return mObj;
	}
	
	/**
	 * Returns the shared list itself; GiftFactory copies its entries before handing them out.
	 */
	public List<GiftListInfo> getGiftList(){
		return giftList;
	}
}
