package com.zenneto.netdata.urlprovider;

import com.zenneto.config.HttpURLConfig;
import com.cloud.objects.events.OnRequestApiUrl;

/**
 * url管理器
 */
public class UrlsProvider implements OnRequestApiUrl {

    /**
     * Maps a numeric key to a base URL, read from HttpURLConfig on every call. Keys step by 1000,
     * and gaps such as 10000, 19000 and 21000 fall to the default branch.
     */
    @Override
    public String onBaseUrl(Integer i) {
        // Switching on an Integer unboxes it, so a null key throws NullPointerException.
        switch (i) {
            case 1000:
                return HttpURLConfig.getInstance().getTalkUrl();
            case 2000:
                return HttpURLConfig.getInstance().getTalkV2Url();
            case 3000:
                return HttpURLConfig.getInstance().getTalkDnsUrl();
            case 4000:
                return HttpURLConfig.getInstance().getLoveUrl();
            case 5000:
                return HttpURLConfig.getInstance().getApiUrl();
            case 6000:
                return HttpURLConfig.getInstance().getApiHttpsUrl();
            case 7000:
                return HttpURLConfig.getInstance().getCommentV2Url();
            case 8000:
                return HttpURLConfig.getInstance().getAppUrl();
            case 9000:
                return HttpURLConfig.getInstance().getImUrl();
            case 11000:
                return HttpURLConfig.getInstance().getUseOpUrl();
            case 12000:
                return HttpURLConfig.getInstance().getRewardUrl();
            case 13000:
                return HttpURLConfig.getInstance().getGiftUrl();
            case 14000:
                return HttpURLConfig.getInstance().getAdvertUrl();
            case 15000:
                return HttpURLConfig.getInstance().getLoginUrl();
            case 16000:
                return HttpURLConfig.getInstance().getShopUrl();
            case 17000:
                return HttpURLConfig.getInstance().getPhotoUrl();
            case 18000:
                return HttpURLConfig.getInstance().getVideoCdn();
            case 20000:
                return HttpURLConfig.getInstance().getCalendarUrl();
            case 22000:
                return HttpURLConfig.getInstance().getClientLogUrl();
            case 25000:
                return HttpURLConfig.getInstance().getBusinessUrl();
            // Keys with no case return an empty string, not null.
            default:
                return "";
        }

    }


    /**
     * Builds a new instance on each call; the class holds no state, so this is the same as
     * onBaseUrl(key).
     */
    public static String getUrl(int key) {
        UrlsProvider urlsProvider = new UrlsProvider();
        return urlsProvider.onBaseUrl(key);
    }

}
