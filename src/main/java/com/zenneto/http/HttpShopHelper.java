/*
 * Builds shop endpoint addresses from the shop base URL in the shared HTTP configuration and sends
 * requests through HttpManager: two GETs with no parameters and one POST carrying a user item ID.
 * Each call passes the application's current access token and leaves the response to the caller's
 * handler.
 */
package com.zenneto.http;

import android.content.Context;

import com.zenneto.org.http.AsyncHttpResponseHandler;
import com.zenneto.org.http.RequestParams;
import com.zenneto.ui.activity.MyApplication;

public class HttpShopHelper extends HttpHelper {
	
	public static String getShopAbsoluteUrl(String relativeUrl) {
		// Plain concatenation with no separator added, which is why every relative path passed in
		// here begins with "/".
		return getHttpConfig().getShopUrl() + relativeUrl;
	}	
	
	/**
	 * 获取用户未使用的商品数量
	 */
	public static void getMyCommodityNum(Context context,
			AsyncHttpResponseHandler responseHandler) {
		HttpManager.get(context,
				getShopAbsoluteUrl("/API/shop/NoUseItemNum"), null,
				responseHandler, MyApplication.getInstance().getAccessToken());
	}
	
	/**
	 * 获取用户是否有未领取的商品
	 */
	public static void getMyCommodityUnclaimedStatus(Context context, AsyncHttpResponseHandler responseHandler) {
		HttpManager.get(context,
				getShopAbsoluteUrl("/api/item/hasitem"), null,
				responseHandler, MyApplication.getInstance().getAccessToken());
	}
	
	/**
	 * 退款
	 */
	public static void shopRefund(Context context, int shopID, AsyncHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		// The shopID argument travels under the "UserItemId" key.
		params.put(HttpParam.USER_ITEM_ID, shopID);
		
		HttpManager.post(context,
				getShopAbsoluteUrl("/API/shop/UserItemRefund"), params,
				responseHandler, MyApplication.getInstance().getAccessToken());
	}
}
