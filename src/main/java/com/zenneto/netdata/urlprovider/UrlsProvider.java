/*
 * Maps an integer URL-type key to a base URL read from the HttpURLConfig singleton. It serves as
 * the OnRequestApiUrl callback and, through the static getUrl helper, as a direct lookup. Each
 * case reads the configured value on every call, so later changes to the config are seen at once;
 * nothing is cached here.
 */
package com.zenneto.netdata.urlprovider;

import com.zenneto.config.HttpURLConfig;
import com.zenneto.netdata.UrlType;
import com.cloud.objects.events.OnRequestApiUrl;

/**
 * url管理器
 */
public class UrlsProvider implements OnRequestApiUrl {

    @Override
    public String onBaseUrl(Integer i) {
        // Switching on the Integer unboxes it, so a null key throws NullPointerException; the case
        // labels must be compile-time int constants in UrlType.
        switch (i) {
            case UrlType.BASE_URL_MTALKSVC:
                return HttpURLConfig.getInstance().getTalkUrl();
            case UrlType.BASE_URL_MTALKSVC_V2:
                return HttpURLConfig.getInstance().getTalkV2Url();
            case UrlType.BASE_URL_MTALKDNS:
                return HttpURLConfig.getInstance().getTalkDnsUrl();
            case UrlType.BASE_URL_LOVE:
                return HttpURLConfig.getInstance().getLoveUrl();
            case UrlType.BASE_URL_API:
                return HttpURLConfig.getInstance().getApiUrl();
            case UrlType.BASE_URL_API_HTTPS:
                return HttpURLConfig.getInstance().getApiHttpsUrl();
            case UrlType.BASE_URL_DISCUSS_V2:
                return HttpURLConfig.getInstance().getCommentV2Url();
            case UrlType.BASE_URL_APP:
                return HttpURLConfig.getInstance().getAppUrl();
            case UrlType.BASE_URL_IM:
                return HttpURLConfig.getInstance().getImUrl();
            case UrlType.BASE_URL_USER_OPERATION:
                return HttpURLConfig.getInstance().getUseOpUrl();
            case UrlType.BASE_URL_USER_REWARD:
                return HttpURLConfig.getInstance().getRewardUrl();
            case UrlType.BASE_URL_GIFT:
                return HttpURLConfig.getInstance().getGiftUrl();
            case UrlType.BASE_URL_AD:
                return HttpURLConfig.getInstance().getAdvertUrl();
            case UrlType.BASE_URL_LOGIN:
                return HttpURLConfig.getInstance().getLoginUrl();
            case UrlType.BASE_URL_SHOP:
                return HttpURLConfig.getInstance().getShopUrl();
            case UrlType.BASE_URL_PHOTO:
                return HttpURLConfig.getInstance().getPhotoUrl();
            case UrlType.BASE_URL_AUDIO:
                return HttpURLConfig.getInstance().getVideoCdn();
            case UrlType.BASE_URL_CALENDAR:
                return HttpURLConfig.getInstance().getCalendarUrl();
            case UrlType.BASE_URL_CLIENT_LOG:
                return HttpURLConfig.getInstance().getClientLogUrl();
            case UrlType.BASE_URL_BUSINESS:
                return HttpURLConfig.getInstance().getBusinessUrl();
            // Unknown keys give an empty string rather than null.
            default:
                return "";
        }

    }


    /**
     * Builds a throwaway instance on each call; the class holds no state, so this gives the same
     * result as calling onBaseUrl on any instance, with the int key boxed for it.
     */
    public static String getUrl(int key) {
        UrlsProvider urlsProvider = new UrlsProvider();
        return urlsProvider.onBaseUrl(key);
    }

}
