/*
 * Copies two values from the online configuration document into GoodShopSP. update() only
 * registers a listener; its success callback runs getConfigSuccess, which checks the icon version
 * first and then stores the shop site text. The failure and finish callbacks do nothing, so stored
 * values keep their previous state when the fetch fails.
 */
package com.zenneto.goodshop;

import android.content.Context;

import com.zenneto.config.ConfigOnline;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class GoodShopUpdate {
	private GoodShopSP shopSP;
	private static final String TAG_SHOP_SITE = "shop_site";
	private static final String TAG_SHOP_ICON_VERSION = "shop_icon_version";
	
	public GoodShopUpdate(Context context){
		shopSP = new GoodShopSP(context);
	}
	
	private void clearGoodShopIcon(){
	}
	private void updateGoodShopIcon(Document data) throws Exception{
		//添加商店ICON更新功能
		NodeList nodeList = null;
		try{
			//获取最新图标版本
			nodeList = data.getElementsByTagName(TAG_SHOP_ICON_VERSION);
			// Throws if the tag is absent or has no text child; the catch below absorbs it, and
			// the stored version stays unchanged.
			Node nd = nodeList.item(0).getFirstChild();
			int nLatestVersion=Integer.parseInt(nd.getNodeValue());
			//若新图标大于设定图标，则更新设定图标
			if(nLatestVersion > shopSP.getShopIconVersion()){
				clearGoodShopIcon();
				shopSP.saveShopIconVersion(nLatestVersion);
			}	
		}catch(Exception e){
				
		}
	}
	
	/**
	 * Synchronized, so overlapping callbacks on the same instance cannot interleave their reads
	 * and writes.
	 */
	private synchronized void getConfigSuccess(Document data)
	{
		//添加商店地址
		NodeList nodeList = null;
		try{
			updateGoodShopIcon(data);
			
			// Runs even when the icon step failed, because updateGoodShopIcon catches its own
			// errors.
			nodeList = data.getElementsByTagName(TAG_SHOP_SITE);
			Node nd = nodeList.item(0).getFirstChild();
			String shopSite = nd.getNodeValue();
			if(shopSite != null){
				shopSP.saveShopSite(shopSite);
			}
		}catch(Exception e){
			e.printStackTrace();
			// A missing shop_site tag or an empty element lands here and resets the stored site to
			// "".
			shopSP.saveShopSite("");
		}
		
	}
	
	public void update()
	{
		ConfigOnline.getInstance().getConfig(new ConfigOnline.ResponseListener(){

			@Override
			public void onSuccess(Document data) {
				GoodShopUpdate.this.getConfigSuccess(data);
			}

			@Override
			public void onFinish() {
			}

			@Override
			public void onFail() {
			}});
	}
}
