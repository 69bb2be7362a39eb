/*
 * Builds URLs for video-related endpoints and sends GET requests without an access token: one for
 * a video upload token on the photo base, and one for the background music list, whose domain
 * depends on whether the build is a release version.
 */
package com.zenneto.http;

import android.content.Context;

import com.zenneto.config.Configure;
import com.zenneto.config.HttpURLConfig;
import com.zenneto.org.http.AsyncHttpResponseHandler;
import com.zenneto.video.shortvideo.VideoConst;

public class HttpVideoHelper extends HttpHelper {
	/**
	 * 获取绝对路径
	 *
	 * @param relativeUrl
	 * @return
	 */
	public static String getPhotoAbsoluteUrl(String relativeUrl) {
		return getHttpConfig().getPhotoUrl() + relativeUrl;
	}

	/**
	 * 获取视频上传token
	 *
	 * @param context
	 * @param responseHandler
	 */
	public static void getToken(Context context, AsyncHttpResponseHandler responseHandler) {
		HttpManager.get(context, getPhotoAbsoluteUrl("/api/vodtoken"), null, responseHandler);
	}

	/**
	 * 获取配乐列表信息
	 *
	 * @param context
	 * @param responseHandler
	 */
	public static void getAudioList(Context context, AsyncHttpResponseHandler responseHandler) {
		// Release builds use VideoConst.DOMAIN followed by the configured release main domain. Any
		// other build replaces the whole prefix with DOMAIN_DEBUG before the fixed path is
		// appended.
		String apiUrl = VideoConst.DOMAIN + HttpURLConfig.getInstance().getReleaseMainDomain();
		if(!Configure.getInstance().isReleaseVersion()){
			apiUrl = VideoConst.DOMAIN_DEBUG;
		}
		String fixUrl = "/music/list.json";
		apiUrl = apiUrl + fixUrl;
		HttpManager.get(context, apiUrl, null, responseHandler);
	}

}
