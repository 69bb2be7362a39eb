/*
 * Reads and writes app settings through LogicDataCache, DerivedCache and SharedPreferences. Site
 * data comes from the cache or, failing that, from a bundled asset file. The selected city is read
 * from DerivedCache first and LogicDataCache second. If the city still has no site id, it is
 * loaded from the "settinginfo" preferences and saved back to the cache. The special-city,
 * notify-status and message-notify-status getters use the same preferences file when the cache has
 * no usable value, then write that value to the cache.
 */
package com.zenneto.caches;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zenneto.city.CityInfo;
import com.zenneto.netdata.beans.common.WebSiteResponse;
import com.zenneto.response.WebSite;
import com.zenneto.ui.activity.MyApplication;
import com.cloud.cache.DerivedCache;
import com.cloud.cache.LogicDataCache;
import com.cloud.cache.LogicDataItem;
import com.cloud.cache.daos.LogicDataItemDao;
import com.cloud.cache.entries.LogicCacheEntry;
import com.cloud.cache.events.OnDataChainRunnable;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.beans.MapEntryItem;
import com.cloud.objects.events.Action1;
import com.cloud.objects.events.Func0;
import com.cloud.objects.logs.Logger;
import com.cloud.objects.storage.StorageUtils;
import com.cloud.objects.utils.JsonUtils;
import com.cloud.objects.utils.SharedPrefUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 说明：设置缓存帮助类
 */
public class SettingCacheUtils {

    public static void putTextSize(int textSize) {
        LogicDataCache.getInstance().put("setting_text_size", textSize);
    }

    public static int getTextSize() {
        int value = LogicDataCache.getInstance().getIntValue("setting_text_size");
        // An unset or zero size reads as 1, so 1 is the default text size.
        return value == 0 ? 1 : value;
    }

    /**
     * 说明：获取所有站点信息
     */
    public static WebSiteResponse getAllSiteInfo() {

        final Func0<String> funcSite = new Func0<String>() {
            @Override
            public String call() {
                // Reads the bundled "citysite" asset, the fallback for the all_sites_data cache
                // entry.
                return StorageUtils.readAssetsFileContent(MyApplication.getInstance().getApplicationContext(), "citysite");
            }
        };

        String myData = LogicDataCache.getInstance().getValue("all_sites_data");
        // An empty cached value goes straight to the asset.
        myData = TextUtils.isEmpty(myData) ? funcSite.call() : myData;
        WebSiteResponse response = JsonUtils.parseT(myData, WebSiteResponse.class);

        // A cached value that fails to parse or has no operating sites is replaced by the asset,
        // so a bad cache entry does not hide the site list.
        if (response == null || ObjectJudge.isNullOrEmpty(response.getOperatingWebSite())) {
            myData = funcSite.call();
            response = JsonUtils.parseT(myData, WebSiteResponse.class);
        }

        // Never returns null; a failed parse of the asset gives an empty response.
        return response == null ? new WebSiteResponse() : response;
    }

    /**
     * 说明：获取运营中的站点信息
     */
    public static List<WebSite> getOperatingSiteInfo() {
        WebSiteResponse response = getAllSiteInfo();
        List<WebSite> list = response.getOperatingWebSite();

        // A null site list becomes an empty list, so callers can iterate without a null check.
        if (ObjectJudge.isNullOrEmpty(list)) {
            return new ArrayList<>();
        }

        return list;
    }

    /**
     * 说明：保存城市信息
     *
     * @param city 城市
     */
    public static void putCityInfo(CityInfo city) {
        // A null city is ignored and the stored city is left as it was.
        if (city == null) {
            return;
        }

        MapEntryItem<CityInfo> item = new MapEntryItem<>("select_city_site_info", city);
        // The city is written to both caches so that getCityInfo can find it in either place.
        DerivedCache.getInstance().put("select_city_site_info", item);
        LogicDataCache.getInstance().put("select_city_site_info", city);
    }

    public static CityInfo getCityInfo() {

        // Fills a city that has no site id from the "settinginfo" preferences and saves it
        // asynchronously; if the stored site id is 0 or less, the city stays unchanged.
        final Action1<CityInfo> action1 = new Action1<CityInfo>() {
            @Override
            public void call(CityInfo city) {
                SharedPreferences mPerfs = MyApplication.getInstance().getApplicationContext().getSharedPreferences("settinginfo", 0);
                int siteId = mPerfs.getInt("citysite", 0);

                if (siteId > 0) {
                    city.setCitySite(siteId);
                    city.setCityName(mPerfs.getString("cityname", ""));
                    city.setDomainName(mPerfs.getString("domainname", ""));
                    LogicDataCache.getInstance().putAsync("select_city_site_info", city);
                }

                Logger.info("siteId2=" + siteId);
            }
        };

        CityInfo city = null;
        HashMap<String, Object> cityHashMap = DerivedCache.getInstance().getValues("select_city_site_info");
        // Lookup order: the DerivedCache map first, then LogicDataCache whenever the map is empty,
        // lacks the key or holds a city without a positive site id.
        if (ObjectJudge.isNullOrEmpty(cityHashMap)) {
            city = LogicDataCache.getInstance().getObjectValue("select_city_site_info", CityInfo.class);
        } else if (cityHashMap.containsKey("select_city_site_info")) {
            city = (CityInfo) cityHashMap.get("select_city_site_info");
            if (city == null || city.getCitySite() <= 0) {
                city = LogicDataCache.getInstance().getObjectValue("select_city_site_info", CityInfo.class);
            }
        } else {
            city = LogicDataCache.getInstance().getObjectValue("select_city_site_info", CityInfo.class);
        }

        // From here city is never null.
        city = city != null ? city : new CityInfo();
        if (city.getCitySite() <= 0) {
            // Only a city with no positive site id triggers the preferences fallback.
            action1.call(city);
        }

        MapEntryItem<CityInfo> item = new MapEntryItem<>("select_city_site_info", city);
        // The resolved city is put back in DerivedCache even when its site id is still 0, so the
        // next call finds the map entry and checks LogicDataCache again.
        DerivedCache.getInstance().put("select_city_site_info", item);

        return city;
    }

    public static int getSiteId() {
        // Returns 0 or less when no city site has been set anywhere.
        return getCityInfo().getCitySite();
    }

    public static void putSpecialCity(boolean isSpecial) {
        // Stored as 1 or 0 so that isSpecialCity can read it back as an int.
        LogicDataCache.getInstance().putAsync("has_special_city", isSpecial ? 1 : 0);
    }

    public static boolean isSpecialCity() {
        LogicCacheEntry cache = new LogicCacheEntry();
        // The existence check tells a stored 0 (not special) apart from no value at all, which
        // getIntValue alone could not do.
        boolean bIsSet = cache.exists(new OnDataChainRunnable<QueryBuilder<LogicDataItem>, LogicDataItemDao, Object>() {
            @Override
            public QueryBuilder<LogicDataItem> run(LogicDataItemDao dao) {
                QueryBuilder<LogicDataItem> qb = dao.queryBuilder();
                qb.where(LogicDataItemDao.Properties.Key.eq("has_special_city"));
                return qb;
            }
        });

        if (bIsSet) {
            int value = LogicDataCache.getInstance().getIntValue("has_special_city");
            return ObjectJudge.isTrue(value);
        }

        // With no cached value, the preferences flag is read and written to the cache, so later
        // calls take the branch above.
        SharedPreferences mPerfs = MyApplication.getInstance().getApplicationContext().getSharedPreferences("settinginfo", 0);
        boolean isSpecial = mPerfs.getBoolean("islocationspecialcity", false);
        putSpecialCity(isSpecial);

        return isSpecial;
    }

    public static void putNotifyStatus(int status) {
        LogicDataCache.getInstance().putAsync("notify_status_value", status);
    }

    /**
     * 说明：获取通知状态
     */
    public static int getNotifyStatus() {
        int value = LogicDataCache.getInstance().getIntValue("notify_status_value");

        // Only a positive value counts as set, so a stored 0 sends every call back to the
        // preferences.
        if (value > 0) {
            return value;
        }

        SharedPreferences mPerfs = MyApplication.getInstance().getApplicationContext().getSharedPreferences("settinginfo", 0);
        value = mPerfs.getInt("notifystatus", 0);
        // Writes the value read from the preferences back to the cache, even when it is 0.
        putNotifyStatus(value);
        return value;
    }

    public static void putMessageNotifyStatus(int status) {
        LogicDataCache.getInstance().putAsync("message_notify_status_value", status);
    }

    /**
     * 说明：获取消息通知状态
     */
    public static int getMessageNotifyStatus() {
        int value = LogicDataCache.getInstance().getIntValue("message_notify_status_value");

        // Same rule as getNotifyStatus: a value of 0 or less falls back to the "msgnotifystatus"
        // preference.
        if (value > 0) {
            return value;
        }

        SharedPreferences mPerfs = MyApplication.getInstance().getApplicationContext().getSharedPreferences("settinginfo", 0);
        value = mPerfs.getInt("msgnotifystatus", 0);
        putMessageNotifyStatus(value);
        return value;
    }

    public static void putForceUpdate(boolean forceUpdate) {
        // Kept only in DerivedCache, unlike the LogicDataCache settings here.
        DerivedCache.getInstance().put("force_update_status", forceUpdate ? 1 : 0);
    }

    public static boolean isForceUpdate() {
        return ObjectJudge.isTrue(DerivedCache.getInstance().getInt("force_update_status"));
    }

    public static void putEnablePlugOnlineUrl(boolean enable) {
        SharedPrefUtils.setPrefBoolean(MyApplication.getInstance().getApplicationContext(), "ch_enable_bundle_online_url", enable);
    }

    public static boolean isEnablePlugOnlineUrl() {
        // Defaults to true when the preference has never been written.
        return SharedPrefUtils.getPrefBoolean(MyApplication.getInstance().getApplicationContext(), "ch_enable_bundle_online_url", true);
    }
}
