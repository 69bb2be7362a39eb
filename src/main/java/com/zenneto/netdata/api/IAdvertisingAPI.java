/*
 * Declares the ad-service endpoints as annotated methods. Each method pairs an HTTP verb and path
 * with query keys named in @Param and a response type named in @DataParam, and returns a
 * RetrofitParams rather than a result. The interface-level annotation names UrlType.BASE_URL_AD
 * with form content, and no method here sets its own base.
 */
package com.zenneto.netdata.api;

import com.zenneto.netdata.UrlType;
import com.zenneto.netdata.beans.ad.AdInfoResponse;
import com.zenneto.netdata.beans.ad.AppStartAdResponse;
import com.zenneto.netdata.beans.ad.ModulePopAdvertiseResponse;
import com.zenneto.netdata.beans.ad.UserHomeSlideInfoResponse;
import com.cloud.nets.annotations.BaseUrlTypeName;
import com.cloud.nets.annotations.DataParam;
import com.cloud.nets.annotations.GET;
import com.cloud.nets.annotations.Param;
import com.cloud.nets.annotations.Path;
import com.cloud.nets.beans.RetrofitParams;
import com.cloud.objects.enums.RequestContentType;

@BaseUrlTypeName(value = UrlType.BASE_URL_AD, contentType = RequestContentType.Form)
public interface IAdvertisingAPI {

	/**
	 * 获取启动广告信息
	 * 
	 * @param siteId
	 * @param zoneId
	 * @return
	 */
	@GET("/service/getAppStartAdvertise")
	@DataParam(AppStartAdResponse.class)
	RetrofitParams getAppStartAd(@Param("SiteID") int siteId, @Param("zoneId") int zoneId);

	@GET("/service/getAdInfo")
	@DataParam(AdInfoResponse.class)
	RetrofitParams getAdInfo(@Param("siteId") int siteId, @Param("positionValue") int positionValue);

	@GET("/service/getModulePopAdvertise")
	@DataParam(ModulePopAdvertiseResponse.class)
	RetrofitParams getModulePopAdvertise(@Param("siteId") int siteId, @Param("zoneId") int zoneId, @Param("topic") String topic,
										 @Param("forum") String forum);

	/**
	 * isFullUrl is set, so the whole url argument fills the {url} template. The body is kept as a
	 * plain String, not mapped to a bean.
	 */
	@GET(value = "{url}",isFullUrl = true)
	@DataParam(String.class)
	RetrofitParams getAdWebViewHtml(@Path("url") String url);

	/**
	 * 获取用户home页轮播图数据
	 * @param userId
	 * @return
	 */
	@GET("/service/getUserHomeSlideInfo")
	@DataParam(UserHomeSlideInfoResponse.class)
	RetrofitParams getUserHomeSlideInfo(@Param("userId") long userId);
}
