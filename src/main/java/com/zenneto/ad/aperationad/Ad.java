/*
 * Builds request URLs for the advertising service. Each public method picks one or more AdType
 * zones and starts from base parameters holding the cached site id and the zone's numeric code. It
 * adds forum or keyword parameters where needed, then appends the parameter string to the
 * configured advert host and the getNewAdvertisings path. Screens with three ad slots get a list
 * of three URLs in fixed order: first, second, third zone. One lazily created instance is shared
 * by all callers.
 */
package com.zenneto.ad.aperationad;

import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.config.HttpURLConfig;
import com.zenneto.utils.StringUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * 投放接口
 */
public class Ad {

    /**
     * Volatile is needed for the double-checked locking in getInstance, so another thread never
     * sees a reference to a partly constructed object.
     */
    private volatile static Ad inst;

    private Ad() {

    }

    /**
     * The first unsynchronized check skips locking once the instance exists. The second check
     * inside the lock stops two threads that both saw null from each creating an instance.
     */
    public static Ad getInstance() {
        if (inst == null) {
            synchronized (Ad.class) {
                if (inst == null) {
                    inst = new Ad();
                }
            }
        }

        return inst;
    }

    /**
     * Every request carries siteId and zoneId, and zoneId is the enum's code; for example,
     * AdType.LOCAL gives zoneId 6 and AdType.MY gives 12.
     */
    private AdParams getBaseParams(AdType type) {
        AdParams adParams = new AdParams();
        adParams.put("siteId", SettingCacheUtils.getSiteId());
        adParams.put("zoneId", type.getCode());

        return adParams;
    }

    /**
     * The query part is whatever AdParams.toString yields, with surrounding whitespace trimmed,
     * placed after host + "/service/getNewAdvertisings?".
     */
    private String getUrl(AdParams adParams) {
        return HttpURLConfig.getInstance().getAdvertUrl() + "/service/getNewAdvertisings?"
                + adParams.toString().trim();
    }

    // 信息详情广告链接
    public String getInfoAdUrl(String forums, LinkedHashSet<String> keywordSet) {
        return getUrl(getInfoAdParams(AdType.INFO_DETAIL, forums, keywordSet));
    }

    // 信息详情头部广告链接
    public String getInfoHeaderAdUrl(String forums, LinkedHashSet<String> keywordSet) {
        return getUrl(getInfoAdParams(AdType.INFO_DETAIL_HEAD, forums, keywordSet));
    }

    // 论坛详情广告
    public List<String> getForumAdUrls(String forums) {
        // The list order matches the slot order, so index 0 is zone 60, index 1 is zone 61 and
        // index 2 is zone 62.
        List<String> urlList = new ArrayList<String>();
        urlList.add(getForumAdUrl(forums, AdType.FORUM_DETAIL));
        urlList.add(getForumAdUrl(forums, AdType.FORUM_DETAIL_SECOND));
        urlList.add(getForumAdUrl(forums, AdType.FORUM_DETAIL_THIRD));
        return urlList;
    }

    private String getForumAdUrl(String forums, AdType adType) {
        AdParams adParams = getBaseParams(adType);
        adParams.put("forums", forums);
        return getUrl(adParams);
    }

    private String getBaseUrl(AdType adType) {
        return getUrl(getBaseParams(adType));
    }

    // 本地
    public List<String> getLocalAdUrls() {
        List<String> urlList = new ArrayList<String>();
        urlList.add(getBaseUrl(AdType.LOCAL));
        urlList.add(getBaseUrl(AdType.LOCAL_SECOND));
        urlList.add(getBaseUrl(AdType.LOCAL_THIRD));
        return urlList;
    }

    // 广场
    public List<String> getSquareAdUrls() {
        List<String> urlList = new ArrayList<String>();
        urlList.add(getBaseUrl(AdType.SQUARE));
        urlList.add(getBaseUrl(AdType.SQUARE_SECOND));
        urlList.add(getBaseUrl(AdType.SQUARE_THIRD));
        return urlList;
    }

    /**
     * 运营专辑
     */
    public String getSpecialOperationAdUrl() {
        return getBaseUrl(AdType.SPECIAL_OPERATION_AD);
    }

    /**
     * 我的
     */
    public String getMyAdUrl() {
        return getBaseUrl(AdType.MY);
    }

    /**
     * 我的-左侧菜单广告
     */
    public String getMySlideAdUrl() {
        return getBaseUrl(AdType.MY_SLIDE_AD);
    }

    /**
     * Forums is added only when it is non-null. Keywords are added only when the set has at least
     * one entry, so an empty set sends no keyword parameter.
     */
    private AdParams getInfoAdParams(AdType adType, String forums,
                                     LinkedHashSet<String> keywordSet) {
        AdParams adParams = getBaseParams(adType);

        if (forums != null) {
            adParams.put("forums", forums);
        }

        if (keywordSet != null && keywordSet.size() > 0) {
            // Each keyword is URL-encoded on its own and the results are joined with a single
            // space, so the separators stay unencoded. The LinkedHashSet keeps first-seen order
            // and drops keywords whose encoded forms are equal; for {"a","b"}, the value is enc(a)
            // + " " + enc(b).
            LinkedHashSet<String> encodedKeywordSet = new LinkedHashSet<String>();

            for (String keyword : keywordSet) {
                encodedKeywordSet.add(StringUtils.getURLEncodeString(keyword));
            }

            adParams.put("keyword", StringUtils.join(encodedKeywordSet, " "));
        }

        return adParams;
    }

    // 话题
    public List<String> getTopicAdUrls(String topic) {
        List<String> urlList = new ArrayList<String>();
        urlList.add(getTopicAdUrl(topic, AdType.TOPIC));
        urlList.add(getTopicAdUrl(topic, AdType.TOPIC_SECOND));
        urlList.add(getTopicAdUrl(topic, AdType.TOPIC_THIRD));

        return urlList;
    }

    private String getTopicAdUrl(String topic, AdType adType) {
        AdParams adParams = getBaseParams(adType);
        // The topic is sent as the keyword parameter and is encoded the same way as a single info
        // keyword.
        adParams.put("keyword", StringUtils.getURLEncodeString(topic));

        return getUrl(adParams);
    }
}
