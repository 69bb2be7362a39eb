/*
 * Builds the base service addresses the app calls and shares them through plain getters, choosing
 * them by the environment type ProjectConfigs reports for the application context. The constructor
 * resolves the main domain first, then one of four init methods fills every host field. Develop
 * and test use fixed addresses, while pre-release and release add subdomains to the main domain.
 * In release, the scheme of most hosts follows the HTTPS_HOST setting read through Configure, and
 * resetReleaseUrlConfig rebuilds them when that setting changes. clear() drops the shared
 * instance, so the next getInstance() rebuilds everything from the current settings.
 */
package com.zenneto.config;

import android.content.Context;

import com.zenneto.config.environmentconfig.EnvironmentKeys;
import com.zenneto.config.environmentconfig.ProjectConfigs;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.utils.DomainUtils;

public class HttpURLConfig extends BaseURlConfig {

    /**
     * The shared instance, which is null until the first getInstance() call and again after
     * clear(); the next call then rebuilds all addresses.
     */
    private static HttpURLConfig mObj;
    private String host_login ;
    private String host_login_https ;

    private String host_photo ;

    private String host_shuo ;

    private String host_talk ;

    private String host_talkv2 ;

    private String host_talk_dns ;

    private String host_discussv2 ;

    private String host_app ;

    private String host_app_https ;

    private String host_userop ;

    private String host_advert ;

    private String host_shop;

    private String host_user_reward;

    private String host_integral;

    private String host_love;

    private String host_calendar ;

    private String host_business ;

    private String host_shuo_cdn ;

    private String host_usertx_cdn ;

    /** 客户端记录日志地址 **/
    private String host_client_log ;

    private String host_image ;

    private String host_photoshow ;

    private String host_report ;

    private String host_common;

    private String host_im;

    private String host_gift;

    private String host_api;

    private String host_api_https;

    private String host_business_ad;

    private String host_g;

    private String host_video_cdn;

    private String host_imsvc;

    /**
     * Scheme switch last read in release, where 1 means https; it stays 0 in the other
     * environments, and resetReleaseUrlConfig compares against it to decide whether to rebuild.
     */
    private int currentHttpsHostState;

    /**
     * Application context kept for the environment check in resetReleaseUrlConfig and the city
     * lookup in getMainNetUrl.
     */
    private Context context;

    /**
     * Domain resolved once in the constructor; the pre-release and release hosts are built on it,
     * so a changed domain reaches the addresses only after clear() and a new getInstance().
     */
    private String mainDomain;

    private HttpURLConfig() {
        // MyApplication must exist before the first getInstance(); the application context is
        // kept, not an activity's.
        context = MyApplication.getInstance().getApplicationContext();
        // The domain must be set before the switch, because the release and pre-release init
        // methods concatenate it into every host.
        mainDomain = getMainDomain(context);
        int environmentType = ProjectConfigs.getInstance().getEnvironmentType(context);
        switch (environmentType) {
            case EnvironmentKeys.develop:// 开发环境
                initDevelopUrlConfig();
                break;
            case EnvironmentKeys.test:// 测试环境
                initTestUrlConfig();
                break;
            case EnvironmentKeys.preRelease:// 预发布环境
                initPreReleaseUrlConfig();
                break;
            case EnvironmentKeys.release:// 正式环境
                initReleaseUrlConfig();
                break;
            // An unrecognised environment type falls back to the release addresses.
            default:
                initReleaseUrlConfig();
                break;
        }
    }

    /** 初始化开发环境 **/
    private void initDevelopUrlConfig() {
        // Development addresses are fixed literals, each service on its own host name and port;
        // neither mainDomain nor the https switch plays any part here.
        host_login = "http://login-dev.testhost.example:807";
        host_login_https = "https://login-dev.testhost.example";
        host_photo = "http://photo-dev.testhost.example:811";
        host_shuo = "http://shuo-dev.testhost.example:821";
        host_talk = "http://mtalksvc-dev.testhost.example:831";
        host_talkv2 = "http://mtalksvcv2-dev.testhost.example:831";
        host_discussv2 = "http://discuss-dev.testhost.example:901";
        host_app = "http://app-dev.testhost.example:920";
        host_app_https = "https://app-dev.testhost.example";
        host_photoshow = "http://photoshow-dev.testhost.example:814";
        host_userop = "http://userop-dev.testhost.example:1204";
        host_advert = "http://advert-dev.testhost.example";
        host_shop = "http://shop-dev.testhost.example:1505";
        host_user_reward = "http://userreward-dev.testhost.example:1204";
        host_integral = "http://jiangli-dev.testhost.example:1505";
        host_love = "http://love-dev.testhost.example:1505";
        host_business = "http://business-dev.testhost.example:920";
        host_shuo_cdn = "http://shuocdn-dev.testhost.example:821";
        host_talk_dns="http://mtalkdns-dev.testhost.example:831";
        host_usertx_cdn = "http://usertxcdn-dev.testhost.example:920";
        host_client_log = "http://clientlog-dev.testhost.example:1505";
        host_image = "http://images-dev.testhost.example:920";
        host_calendar = "http://calendar-dev.testhost.example:820";
        host_report = "http://reportspam-dev.testhost.example:1505";
        host_common = "http://common-dev.testhost.example:1505";
        host_im= "http://imvalidatesvc-dev.testhost.example:1505";
        host_gift = "http://gift-dev.testhost.example:600";
        host_api = "http://api-dev.testhost.example:8702";
        host_api_https = "https://api-dev.testhost.example:8702";
        host_business_ad = "http://businessad-dev.testhost.example:1505";
        host_g = "http://g-dev.testhost.example:8080";
        host_video_cdn = "http://vodtestcdn-dev.testhost.example:1505";
        host_imsvc = "ws://imsvc-dev.testhost.example:1505";
    }

    /** 初始化测试环境 **/
    private void initTestUrlConfig() {
        // Same services and ports as development, with the host names lacking the dev suffix.
        host_login = "http://login.testhost.example:807";
        host_login_https = "https://login.testhost.example";
        host_photo = "http://photo.testhost.example:811";
        host_shuo = "http://shuo.testhost.example:821";
        host_talk = "http://mtalksvc.testhost.example:831";
        host_talkv2 = "http://mtalksvcv2.testhost.example:831";
        host_discussv2 = "http://discuss.testhost.example:901";
        host_app = "http://app.testhost.example:920";
        host_app_https = "https://app.testhost.example";
        host_photoshow = "http://photoshow.testhost.example:814";
        host_userop = "http://userop.testhost.example:1204";
        host_advert = "http://advert.testhost.example";
        host_shop = "http://shop.testhost.example:1505";
        host_user_reward = "http://userreward.testhost.example:1204";
        host_integral = "http://jiangli.testhost.example:1505";
        host_love = "http://love.testhost.example:1505";
        host_business = "http://business.testhost.example:920";
        host_shuo_cdn = "http://shuocdn.testhost.example:821";
        host_talk_dns="http://mtalkdns.testhost.example:831";
        host_usertx_cdn = "http://usertxcdn.testhost.example:920";
        host_client_log = "http://clientlog.testhost.example:1505";
        host_image = "http://images.testhost.example:920";
        host_calendar = "http://calendar.testhost.example:820";
        host_report = "http://reportspam.testhost.example:1505";
        host_common = "http://common.testhost.example:1505";
        host_im= "http://imvalidatesvc.testhost.example:1505";
        host_gift = "http://gift.testhost.example:600";
        host_api = "http://api.testhost.example:8702";
        host_api_https = "http://api.testhost.example:8702";
        host_business_ad = "http://businessad.testhost.example:1505";
        host_g = "http://g.testhost.example:8080";
        host_video_cdn = "http://vodtestcdn.testhost.example:1505";
        host_imsvc = "ws://imsvc.testhost.example:1505";
    }

    /** 初始化生产环境 **/
    private void initReleaseUrlConfig() {
        // Any stored value other than 1 leaves the switchable hosts on http; the value is kept so
        // resetReleaseUrlConfig can spot a change.
        currentHttpsHostState = Configure.getInstance().getIntParamValue(IChConfig.HTTPS_HOST, 0);
        String http;
        if (currentHttpsHostState == 1) {
            http = "https://";
        } else {
            http = "http://";
        }

        host_login = "https://login." + mainDomain;
        host_login_https = "https://login." + mainDomain;
        host_photo = http + "photo." + mainDomain;
        host_shuo = http + "shuo." + mainDomain;
        host_talk = http + "mtalksvc." + mainDomain;
        host_talkv2 = http + "mtalksvcv2." + mainDomain;
        host_discussv2 = http + "discussm." + mainDomain;
        host_app = http + "app." + mainDomain;
        host_app_https = "https://app." + mainDomain;
        // photoshow, usertxcdn and images stay on plain http in every state of the switch.
        host_photoshow = "http://photoshow." + mainDomain;
        host_userop = http + "userop." + mainDomain;
        host_advert = "https://advert." + mainDomain;
        host_shop = http + "shop." + mainDomain;
        host_user_reward = http + "userreward." + mainDomain;
        host_integral = http + "jiangli." + mainDomain;
        host_love = http + "love." + mainDomain;
        host_business = http + "business." + mainDomain;
        host_shuo_cdn = http + "shuocdn." + mainDomain;
        host_talk_dns= http + "mtalkdns." + mainDomain;
        host_usertx_cdn = "http://usertxcdn." + mainDomain;
        host_client_log = http + "clientlog." + mainDomain;
        host_image = "http://images." + mainDomain;
        host_calendar = http + "calendar." + mainDomain;
        host_report = http + "reportspam." + mainDomain;
        host_common = http + "common." + mainDomain;
        host_im = http + "imvalidatesvc." + mainDomain;
        host_gift = http + "gift." + mainDomain;
        host_api = http + "api." + mainDomain;
        // The api service has both a switchable base and an always-https one; callers choose
        // through getApiUrl or getApiHttpsUrl.
        host_api_https = "https://api." + mainDomain;
        host_business_ad = http + "businessad." + mainDomain;
        host_g = "https://g." + mainDomain;
        host_video_cdn = http + "vodcdn." + mainDomain;
        // The IM service uses a websocket address that the switch does not touch.
        host_imsvc = "ws://imsvc." + mainDomain;
    }

    /** 初始化预发布环境 **/
    private void initPreReleaseUrlConfig() {
        // Pre-release uses the same subdomains with a -pre suffix and https throughout, apart from
        // photoshow, usertxcdn and images on http and imsvc on ws; the https switch is not read
        // here.
        host_login = "https://login-pre." + mainDomain;
        host_login_https = "https://login-pre." + mainDomain;
        host_photo = "https://photo-pre." + mainDomain;
        host_shuo = "https://shuo-pre." + mainDomain;
        host_talk = "https://mtalksvc-pre." + mainDomain;
        host_talkv2 = "https://mtalksvcv2-pre." + mainDomain;
        host_discussv2 = "https://discussm-pre." + mainDomain;
        host_app = "https://app-pre." + mainDomain;
        host_app_https = "https://app-pre." + mainDomain;
        host_photoshow = "http://photoshow-pre." + mainDomain;
        host_userop = "https://userop-pre." + mainDomain;
        host_advert = "https://advert-pre." + mainDomain;
        host_shop = "https://shop-pre." + mainDomain;
        host_user_reward = "https://userreward-pre." + mainDomain;
        host_integral = "https://jiangli-pre." + mainDomain;
        host_love = "https://love-pre." + mainDomain;
        host_business = "https://business-pre." + mainDomain;
        host_shuo_cdn = "https://shuocdn-pre." + mainDomain;
        host_talk_dns= "https://mtalkdns-pre." + mainDomain;
        host_usertx_cdn = "http://usertxcdn-pre." + mainDomain;
        host_client_log = "https://clientlog-pre." + mainDomain;
        host_image = "http://images-pre." + mainDomain;
        host_calendar = "https://calendar-pre." + mainDomain;
        host_report = "https://reportspam-pre." + mainDomain;
        host_common = "https://common-pre." + mainDomain;
        host_im = "https://imvalidatesvc-pre." + mainDomain;
        host_gift = "https://gift-pre." + mainDomain;
        host_api = "https://api-pre." + mainDomain;
        host_api_https = "https://api-pre." + mainDomain;
        host_business_ad = "https://businessad-pre." + mainDomain;
        host_g = "https://g-pre." + mainDomain;
        host_video_cdn = "https://vodcdn-pre." + mainDomain;
        host_imsvc = "ws://imsvc-pre." + mainDomain;
    }

    private String getMainDomain(Context context) {
        // When DomainUtils has no domain, the fixed fallback mainhost.example is used, so
        // mainDomain is never null.
        String bcd_main_domain = DomainUtils.getMainDomain();
        if (bcd_main_domain == null) {
            bcd_main_domain = "mainhost.example";
        }
        return bcd_main_domain;
    }

    public static HttpURLConfig getInstance() {
        if (mObj != null) {
            return mObj;
        }
        // Lazy creation: the first call runs the constructor, which picks the environment and
        // fills every host; later calls return the same object until clear().
        return (mObj = new HttpURLConfig());

    }

    public static void clear() {
        // Forces the next getInstance() to rebuild, which re-reads the environment type, the
        // domain and, in release, the https setting.
        mObj = null;
    }

    public String getLoginUrl() {
        return host_login;
    }

    public String getLoginHttpsUrl() {
        return host_login_https;
    }

    public String getPhotoUrl() {
        return host_photo;
    }

    public String getShuoUrl() {
        return host_shuo;
    }

    public String getTalkUrl() {
        return host_talk;
    }

    public String getTalkV2Url() {
        return host_talkv2;
    }

    public String getTalkDnsUrl(){
        return host_talk_dns;
    }

    public String getCommentV2Url() {
        return host_discussv2;
    }

    public String getAppUrl() {
        return host_app;
    }

    public String getAppHttpsUrl() {
        return host_app_https;
    }

    public String getUseOpUrl() {
        return host_userop;
    }

    /**
     * The log service's base, where ILogsAPI posts its logs.
     */
    public String getUserLogUrl() {
        return getUseOpUrl();
    }

    public String getDetailCDNUrl() {
        return host_shuo_cdn;
    }

    public String getAdvertUrl() {
        return host_advert;
    }

    public String getShopUrl() {
        return host_shop;
    }

    public String getRewardUrl() {
        return host_user_reward;
    }

    public String getIntegralUrl() {
        return host_integral;
    }

    public String getLoveUrl() {
        return host_love;
    }

    public String getCalendarUrl() {
        return host_calendar;
    }

    public String getBusinessUrl() {
        return host_business;
    }

    public String getUsertxCdnUrl() {
        return host_usertx_cdn;
    }

    public String getClientLogUrl() {
        return host_client_log;
    }

    public String getImageUrl() {
        return host_image;
    }

    /** 当前环境的主域名 **/
    public String getMainDomain() {
        // Non-release builds get the fixed test domain here even when mainDomain holds another
        // one, so addresses built from this method, such as getMainNetUrl, point at the test
        // domain in those builds.
        if (!Configure.getInstance().isReleaseVersion()) {
            // 非正式版本使用测试域名
            return "testhost.example";
        } else {
            return mainDomain;
        }
    }

    /** 当前环境线上域名地址 **/
    public String getReleaseMainDomain() {
        // Unlike getMainDomain(), this returns the resolved domain whatever the build type.
        return mainDomain;
    }

    /** 获取头像 **/
    public String getHeaderUrl(long uid) {
        // Appends the user id as a query value to the usertxcdn base; for uid 42 it yields that
        // base followed by /info/getheadpic?id=42.
        return getUsertxCdnUrl() + "/info/getheadpic?id=" + uid;
    }

    /** 获取大头像 **/
    public String getHeaderBigUrl(long uid) {
        return getUsertxCdnUrl() + "/info/getheadbigpic?id=" + uid;
    }

    public String getPhotoShowUrl(String photoPath) {
        // No separator is inserted, so photoPath has to begin with a slash for the result to be a
        // well-formed address.
        return host_photoshow + photoPath;
    }

    public String getReportUrl() {
        return host_report;
    }

    public String getCommonUrl() {
        return host_common;
    }

    public String getImUrl(){
        return host_im;
    }

    public String getGiftUrl() {
        return host_gift;
    }

    public String getApiUrl() {
        return host_api;
    }

    public String getApiHttpsUrl() {
        return host_api_https;
    }

    public String getBusinessAdUrl() {
        return host_business_ad;
    }

    public String getImSvc() {
        return host_imsvc;
    }

    public String getGWebUrl() {
        return host_g;
    }

    /** 城市主站地址 **/
    public String getMainNetUrl() {
        // Joins the inherited HTTP prefix, the city found for the stored context, a dot and
        // getMainDomain(), so non-release builds land on the test domain.
        return HTTP + getCity(context) + "." + getMainDomain();
    }

    public String getBaseUrl() {
        // Same address as getMainNetUrl().
        return getMainNetUrl();
    }

    /**
     * The site's address (the city's main site), which a QZone share names as its source.
     */
    public String getSiteUrl() {
        return getMainNetUrl();
    }

    public String getAdUrl() {
        // Returns the same base as getAdvertUrl().
        return host_advert;
    }

    public String getCommentUrl() {
        // Returns the same base as getCommentV2Url().
        return host_discussv2;
    }

    public String getVideoCdn() {
        return host_video_cdn;
    }

    public void resetReleaseUrlConfig(int httpsHostState) {
        // Only the release environment reacts, since only initReleaseUrlConfig depends on the
        // switch.
        if (ProjectConfigs.getInstance().getEnvironmentType(context) == EnvironmentKeys.release) {
            // 正式环境下https状态变化时重新加载域名地址
            if (currentHttpsHostState != httpsHostState) {
                // The rebuild reads the switch from Configure again rather than using
                // httpsHostState, so the stored setting must already hold the new value when this
                // is called.
                initReleaseUrlConfig();
            }
        }
    }
}
