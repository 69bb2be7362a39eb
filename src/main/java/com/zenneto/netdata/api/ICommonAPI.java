/*
 * Gathers shared endpoints of many kinds: raw full-URL GET and POST, site and sub-station
 * settings, remote XML configuration, version checks, weather, POI lookup, top ads and several
 * status queries. The interface-level annotation gives UrlType.BASE_URL_MTALKDNS with form
 * content. Most methods replace that with their own @BaseUrlTypeName naming another base, such as
 * BASE_URL_APP, BASE_URL_API, BASE_URL_CALENDAR or BASE_URL_AD. Content type can be set either in
 * that annotation or on the verb annotation, as the JSON plugin-config and dislike calls show.
 * Only requestZennetoConfig asks for retry on failure, with a count of 2. Several calls keep their
 * reply as a String for the caller to parse.
 */
package com.zenneto.netdata.api;

import com.zenneto.netdata.UrlType;
import com.zenneto.map.PoiResponse;
import com.zenneto.netdata.beans.BaseBean;
import com.zenneto.netdata.beans.ad.AdInfoResponse;
import com.zenneto.netdata.beans.common.BooleanResultResponse;
import com.zenneto.netdata.beans.common.FindTabTipStatusResponse;
import com.zenneto.netdata.beans.common.HotTopicsResponse;
import com.zenneto.netdata.beans.common.IPLocationResponse;
import com.zenneto.netdata.beans.common.MaterialBoxInfoResponse;
import com.zenneto.netdata.beans.common.MyActiveModuleStateResponse;
import com.zenneto.netdata.beans.common.NavBarTabResponse;
import com.zenneto.netdata.beans.common.PluginConfigResponse;
import com.zenneto.netdata.beans.common.SubStationResponse;
import com.zenneto.netdata.beans.common.VersionUpdateResponse;
import com.zenneto.netdata.beans.common.WeatherResponse;
import com.zenneto.netdata.beans.common.WebSiteResponse;
import com.zenneto.netdata.beans.talk.TopicTopResponse;
import com.cloud.nets.annotations.BaseUrlTypeName;
import com.cloud.nets.annotations.DataParam;
import com.cloud.nets.annotations.GET;
import com.cloud.nets.annotations.POST;
import com.cloud.nets.annotations.Param;
import com.cloud.nets.annotations.Path;
import com.cloud.nets.beans.RetrofitParams;
import com.cloud.objects.enums.RequestContentType;

import java.util.HashMap;

/**
 * 网络请求公共接口
 */
@BaseUrlTypeName(value = UrlType.BASE_URL_MTALKDNS, contentType = RequestContentType.Form)
public interface ICommonAPI {

	/*====================数据统计上报相关接口 start====================*/
	@GET(value = "{url}", isFullUrl = true)
	@DataParam(String.class)
	RetrofitParams fullUrlGet(@Path("url") String url, @Param() HashMap<String, Object> params);

	@POST(value = "{url}", isFullUrl = true)
	@DataParam(String.class)
	RetrofitParams fullUrlPost(@Path("url") String url, @Param() HashMap<String, Object> params);

    /**
     * This overrides the interface base with UrlType.BASE_URL_USER_OPERATION. The user id is sent
     * under the key 'id', and the reply is an unparsed String.
     */
    @BaseUrlTypeName(value = UrlType.BASE_URL_USER_OPERATION)
    @GET("/API/ALog/GetHardWardInfo")
    @DataParam(String.class)
    RetrofitParams getDeviceInfo(@Param("id") long userID);
    /*====================数据统计上报相关接口 end====================*/

	/*====================app 网站公共配置类接口 start====================*/
	/**
	 * 添加分站
	 * @param webSiteID
	 * @return
	 */
	@BaseUrlTypeName(value = UrlType.BASE_URL_APP)
	@POST("/SiteConfig/PostSubstationInfo")
	@DataParam(BaseBean.class)
	RetrofitParams postSubStationInfo(@Param("WebSiteID") int webSiteID);

	/**
	 * This reads what postSubStationInfo writes, on the same BASE_URL_APP base. It takes no
	 * arguments and maps the reply to SubStationResponse. Its annotation names no content type,
	 * while requestWebSite sets Form explicitly on that same base.
	 */
	@BaseUrlTypeName(value = UrlType.BASE_URL_APP)
	@GET("/SiteConfig/SubstationInfo")
	@DataParam(SubStationResponse.class)
	RetrofitParams getSubStationInfo();

	// 拉取远程配置，失败时重试
	@GET(value = "/Config/zenneto_configure.xml", isFailureRetry = true, failureRetryCount = 2)
	@DataParam(String.class)
	RetrofitParams requestZennetoConfig();

	// 自定义dns配置
	@GET(value = "/Config/custom_dns_android.xml")
	@DataParam(String.class)
	RetrofitParams requestCustomDnsIP();

	// 网站列表
	@GET(value = "/app/AppAllWebSite")
	@DataParam(WebSiteResponse.class)
	@BaseUrlTypeName(value = UrlType.BASE_URL_APP, contentType = RequestContentType.Form)
	RetrofitParams requestWebSite();
	/*====================app 网站公共配置类接口 end====================*/

	/*====================版本更新相关接口 start====================*/
	/**
	 * 获取版本信息
	 *
	 * @return
	 */
	@BaseUrlTypeName(value = UrlType.BASE_URL_API)
	@POST(value = "/system/app/update")
	@DataParam(VersionUpdateResponse.class)
	RetrofitParams getVersionInfo(@Param("version") String version, @Param("channelId") String channelID,
								  @Param("siteId") int siteID, @Param("utdid") String deviceID, @Param("appType") int appType);
	/*====================版本更新相关接口 end====================*/

	/*====================天气信息相关接口 start====================*/
	@BaseUrlTypeName(value = UrlType.BASE_URL_CALENDAR)
	@GET(value = "/Weather/ajax.aspx")
	@DataParam(WeatherResponse.class)
	RetrofitParams getWeather(@Param("SiteID") int siteID, @Param("flag") int flag);
	/*====================天气信息相关接口 end====================*/

	@GET(value = "{url}", isFullUrl = true)
	@DataParam(PoiResponse.class)
	RetrofitParams getWebPoi(@Path("url") String url, @Param("postStr") String postStr);

	@BaseUrlTypeName(value = UrlType.BASE_URL_APP)
	@GET(value = "/Common/HotTopicForPostInfo")
	@DataParam(HotTopicsResponse.class)
	RetrofitParams getHotTopics(@Param("siteId") int siteID);

	/**
	 * 发现tab 上状态
	 * @param siteId
	 * @return
	 */
	@BaseUrlTypeName(value = UrlType.BASE_URL_API, contentType = RequestContentType.Form)
	@GET(value = "/explore/hasNewData")
	@DataParam(FindTabTipStatusResponse.class)
	RetrofitParams requestFindTabTipStatus(@Param("SiteID") int siteId);
	/*===================用户活跃信息相关接口 start ========================*/
	@BaseUrlTypeName(value = UrlType.BASE_URL_API, contentType = RequestContentType.Form)
	@GET("/systemupdate/user/moudle/queryMyModule")
	@DataParam(MyActiveModuleStateResponse.class)
	RetrofitParams requestMyActiveModuleState();
	/*===================用户活跃信息相关接口 end ========================*/

	/**
	 * 根据站点传入对应的版本号来获取对应的插件配置信息
	 * @param siteID
	 * @param versionNumbers
	 * @return
	 */
	@BaseUrlTypeName(value = UrlType.BASE_URL_API, contentType = RequestContentType.Json)
	@GET("/system/api/plugins/packages")
	@DataParam(PluginConfigResponse.class)
	RetrofitParams requestWebPluginConfig(@Param("SiteId") int siteID, @Param("VersionNumber") String versionNumbers);

	/**
	 * 推荐信息的删除原因
	 * @param infoID
	 * @param siteID
	 * @param delReason
	 * @return
	 */
	@BaseUrlTypeName(value = UrlType.BASE_URL_API)
	@POST(value = "/user_profile/dislike", contentType = RequestContentType.Json)
	@DataParam(BaseBean.class)
	RetrofitParams recommendInfoDelReason(@Param("ItemId") String infoID, @Param("SiteId") int siteID, @Param("Reason") int delReason);

	/**
	 * 根据IP获取地址信息
	 * @return
	 */
	@BaseUrlTypeName(value = UrlType.BASE_URL_API, contentType = RequestContentType.Json)
	@GET(value = "/systemupdate/api/ipareaservice/seekcitybyip")
	@DataParam(IPLocationResponse.class)
	RetrofitParams requestLocationInfoByIP();

	/**
	 * 图片注入转载抽取海报接口
	 * @param userID
	 * @param siteID
	 * @param operationType
	 * @return
	 */
	@BaseUrlTypeName(value = UrlType.BASE_URL_API)
	@GET(value = "/activity/material/1/getRandomMaterialBox")
	@DataParam(MaterialBoxInfoResponse.class)
	RetrofitParams getMaterialBoxInfo(@Param("UserID") long userID, @Param("SiteID") int siteID, @Param("OperationType") int operationType);

	/**
	 * 获取底部TAB图片配置
	 * @param siteID
	 * @return
	 */
	@BaseUrlTypeName(value = UrlType.BASE_URL_API)
	@GET(value = "/siteconfig/web/navigate/queryAllNavigationBars")
	@DataParam(NavBarTabResponse.class)
	RetrofitParams getNavBarTabConfig(@Param("SiteId") int siteID);

	/**
	 * 是否开启店铺装修功能
	 * @return
	 */
	@BaseUrlTypeName(value = UrlType.BASE_URL_API)
	@GET(value = "/postcommercialize/api/comm/getPostCommercializeServiceFlag")
	@DataParam(BooleanResultResponse.class)
	RetrofitParams getPostCommercializeServiceFlag();

	/**
	 * 论坛获取顶部Ad
	 * @param siteId
	 * @param positionValue
	 * @param forum
	 * @return
	 */
	@BaseUrlTypeName(value = UrlType.BASE_URL_AD)
	@GET(value = "/service/getAdInfo")
	@DataParam(AdInfoResponse.class)
	RetrofitParams getForumTopAdInfo(@Param("siteId") int siteId, @Param("positionValue") int positionValue, @Param("forum") String forum);
	/**
	 * 话题获取顶部Ad
	 * @param siteId
	 * @param positionValue
	 * @param topic
	 * @return
	 */
	@BaseUrlTypeName(value = UrlType.BASE_URL_AD)
	@GET(value = "/service/getAdInfo")
	@DataParam(TopicTopResponse.class)
	RetrofitParams getTopicTopAdInfo(@Param("siteId") int siteId, @Param("positionValue") int positionValue, @Param("topic") String topic);

}
