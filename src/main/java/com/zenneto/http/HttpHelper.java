/*
 * Base class for the static request helpers. It builds absolute URLs by appending a path to a base
 * URL read from the shared HttpURLConfig instance. It also creates Retrofit service proxies for a
 * given base URL and forwards request cancellation to HttpManager. Subclasses reuse the protected
 * URL and service methods and keep no state of their own.
 */
package com.zenneto.http;

import android.content.Context;

import com.zenneto.config.HttpURLConfig;
import com.zenneto.http.httpok.HttpManager1;
import com.zenneto.http.httpok.HttpParams;
import com.zenneto.org.http.AsyncHttpClient;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;

public class HttpHelper {
	protected static HttpURLConfig getHttpConfig() {
		return HttpURLConfig.getInstance();
	}
	
    public static String getPhotoAbsoluteUrl(String subUrl) {
        return getHttpConfig().getPhotoUrl() + subUrl;
    }
    
	protected static String getApiAbsoluteUrl(String subUrl) {
		return getHttpConfig().getApiUrl() + subUrl;
	}

	/**
	 * Retrofit's create only accepts an interface for clazz. getHttpServiceGson below does the
	 * same thing and differs only in which Retrofit instance HttpManager1 supplies.
	 */
	protected static <T> T getHttpService(String url, Class<T> clazz) {
		Retrofit retrofit = HttpManager1.getRetrofit(url);
		//这里采用的是Java的动态代理模式
		T httpService = retrofit.create(clazz);
		return httpService;
	}

	protected static <T> T getHttpServiceGson(String url, Class<T> clazz) {
		Retrofit retrofit = HttpManager1.getRetrofitGson(url);
		T httpService = retrofit.create(clazz);
		return httpService;
	}
	
	protected static Map<String, String> getParams(HttpParams params){
		// A null params yields a new empty HashMap on each call, so callers can iterate over it or
		// add to it without a null check.
		return null != params ? params.map() : new HashMap<String, String>();
	}

	/**
	 * 取消缓存的所有Http请求
	 * @param context
	 */
	public static void cancelAllRequest(Context context) {
		HttpManager.cancelAllRequest(context);
	}
	
	/**
	 * 取消所有Http请求，并通过listener回调
	 * @param context
	 */
	public static void cancelAllRequest(Context context, AsyncHttpClient.CancelRequestListener listener) {
		HttpManager.cancelAllRequest(context, listener);
	}
}
