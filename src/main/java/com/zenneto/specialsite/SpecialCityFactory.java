/*
 * Decides from the device location whether the user is inside one of the configured special areas
 * and, if so, switches the selected site to that area's site. A non-null SDK result is checked by
 * district and then by city, and an IP-based city name is used only while no SDK result has
 * arrived. A match persists the special flag and either refreshes navigation tabs and forums or
 * changes the city. A later non-match after an earlier match clears the flag and refreshes. The
 * special area list is parsed lazily from the "special_city" setting and cached in the single
 * shared instance.
 */
package com.zenneto.specialsite;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.zenneto.caches.CityCacheUtils;
import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.city.CityInfo;
import com.zenneto.config.Configure;
import com.zenneto.data.MapLocationInfo;
import com.zenneto.forum.ForumUpdate;
import com.zenneto.logic.CityChange;
import com.zenneto.navbartab.NavBarTabFactory;
import com.zenneto.ui.activity.CityListActivity;
import com.zenneto.ui.activity.MainActivity;
import com.zenneto.ui.activity.MyApplication;
import com.cloud.objects.events.Action1;
import com.cloud.objects.logs.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 定位到特殊地区时，切换到对应的站点
 */
public class SpecialCityFactory {
    // 特殊地区的siteId
    public static final int SPECIAL_CITY_SITE_ID = 999;

    /**
     * Built on the first lookup and kept for the life of this instance, so later setting changes
     * are only read after clear() lets a new instance be created.
     */
    private List<CityInfo> specialCityList;

    private static SpecialCityFactory mObj;
    /**
     * Set by any non-null SDK result. While true, IP results are ignored.
     */
    private boolean isSDKLocationSuccess;
    /**
     * In-memory copy of the persisted flag, loaded in the constructor so the previous state
     * survives restarts.
     */
    private boolean isLocationSpecialCity;

    private final static String TAG = "SpecialCityFactory";
    private static final boolean DEBUG = false;

    private SpecialCityFactory() {
        isLocationSpecialCity = SettingCacheUtils.isSpecialCity();
    }

    /**
     * Creates the single instance lazily, taking the class lock only while none exists yet.
     */
    public static SpecialCityFactory getInstance() {
        if (mObj == null) {
            synchronized (SpecialCityFactory.class) {
                if (mObj == null) {
                    mObj = new SpecialCityFactory();
                }
            }
        }
        return mObj;
    }

    public void checkSpecialCity(MapLocationInfo locationInfo) {
        if (locationInfo == null) {
            debug("sdk location failed");
            return;
        }

        isSDKLocationSuccess = true;
        debug("sdk location success: districtName=" + locationInfo.getDistrict() + ",cityName=" + locationInfo.getCity());
        // District is tried before city, so a district entry wins over an entry for its whole
        // city.
        CityInfo specialCityInfo = getSpecialCityInfo(locationInfo.getDistrict());
        if (specialCityInfo == null) {
            specialCityInfo = getSpecialCityInfo(locationInfo.getCity());
        }
        setSpecialCity(specialCityInfo);
    }

    /**
     * SDK定位未成功时，使用IP定位的结果。
     */
    public void checkSpecialCityForIPLocation(String cityName) {
        // IP results only count before any SDK success, so a late IP answer cannot override a
        // precise one.
        if (!isSDKLocationSuccess && !TextUtils.isEmpty(cityName)) {
            debug("ip location success: cityName=" + cityName);
            setSpecialCity(getSpecialCityInfo(cityName));
        } else {
            debug("ip location failed or sdk location finish");
        }
    }

    /**
     * Clears both copies of the flag but leaves the current site as it is.
     */
    public void resetCity() {
        SettingCacheUtils.putSpecialCity(false);
        isLocationSpecialCity = false;
    }

    private void setSpecialCity(CityInfo cityInfo) {
        MyApplication.getInstance().getApplicationContext();
        // Read once and captured by the callback below. A value of 0 means no site has been chosen
        // yet.
        final int currentSiteId = SettingCacheUtils.getSiteId();
        if (cityInfo == null) {
            // Acts only on the change from special to not special, so repeated non-matches cost
            // nothing.
            if (isLocationSpecialCity) {
                // 之前定位在特殊地区，现在不是了
                SettingCacheUtils.putSpecialCity(false);
                isLocationSpecialCity = false;
                NavBarTabFactory.getInstance().getNavBarTabConfigFromNet(false);
                ForumUpdate.getInstance().getForums(currentSiteId);
            }
        } else {
            if (currentSiteId != 0) {
                // The special site is applied only when the callback reports that the city
                // settings have not changed.
                CityCacheUtils.hasCitySettings(new Action1() {
                    @Override
                    public void call(Object isChanged) {
                        boolean changed = (boolean)isChanged;
                        if (!changed) {
                            setSpecialCity(currentSiteId, cityInfo);
                        }
                    }
                });
            } else {
                // 还未选择站点
                setSpecialCity(currentSiteId, cityInfo);
            }
        }
    }

    /**
     * The flag is set first. If the site already matches, only tabs and forums are refreshed.
     * Otherwise the city info is stored and the change runs against the previous site id.
     */
    private void setSpecialCity(int currentSiteId, CityInfo cityInfo) {
        SettingCacheUtils.putSpecialCity(true);
        isLocationSpecialCity = true;
        if (cityInfo.getCitySite() == currentSiteId) {
            // 已经是该site了。只要刷新最新的navtab和板块。
            NavBarTabFactory.getInstance().getNavBarTabConfigFromNet(false);
            ForumUpdate.getInstance().getForums(currentSiteId);
        } else {
            // 换siteid，重置
            SettingCacheUtils.putCityInfo(cityInfo);
            new CityChange().selectCityAndSendEvent(cityInfo, currentSiteId);
        }

        // Runs in both branches, so an open city list is closed once a special site is applied.
        closeCityListActivity(currentSiteId);
    }

    private void closeCityListActivity(int currentSiteId) {
        // 如果当前已经启动了CityListActivity，关闭掉。
        Activity currentActivity = MyApplication.getInstance().getRecentlyCreateActivity();
        if (isCityListActivity(currentActivity)) {
            // With no earlier site, finishing the list alone would leave no screen, so the main
            // screen is opened before it closes.
            if (currentSiteId == 0) {
                // 之前未选择站点，这时候要打开首页
                startMainActivity(currentActivity);
            }
            currentActivity.finish();
        }
    }

    private void startMainActivity(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }

    private boolean isCityListActivity(Activity activity) {
        // Rejects null, finishing and destroyed activities as well as every other activity type.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed() && (activity instanceof CityListActivity);
    }

    /**
     * Returns the first entry whose name is a prefix of the given name, so list order decides
     * ties. For example, entry "Foo" matches "Foo District". With an empty list it returns null.
     */
    private CityInfo getSpecialCityInfo(String cityName) {
        if (specialCityList == null) {
            specialCityList = getSpecialCityList();
        }

        for (CityInfo info : specialCityList) {
            // 如果定位到特殊的地区名，则换成相对应的站点。
            if (cityName.startsWith(info.getCityName())) {
                debug("location specialCityInfo: siteId=" + info.getCitySite() + ",cityName=" + info.getCityName() + ",domainName=" + info.getDomainName());
                return info;
            }
        }

        return null;
    }

    // 配置格式：siteId|cityName|domainName，多个以逗号分隔
    private List<CityInfo> getSpecialCityList() {
        List<CityInfo> specialCityList = new ArrayList<>();
        try {
            String specialCity = Configure.getInstance().getStringParamValue("special_city");
            if (TextUtils.isEmpty(specialCity)) {
                return specialCityList;
            }

            String[] specialCityArr = specialCity.split(",");
            for (String specialCityStr : specialCityArr) {
                if (TextUtils.isEmpty(specialCityStr)) {
                    continue;
                }

                String[] specialCityInfoArr = specialCityStr.split("\\|");
                if (specialCityInfoArr.length < 3) {
                    continue;
                }

                CityInfo specialCityInfo = new CityInfo();
                specialCityInfo.setCitySite(Integer.valueOf(specialCityInfoArr[0]));
                specialCityInfo.setCityName(specialCityInfoArr[1]);
                specialCityInfo.setDomainName(specialCityInfoArr[2]);
                specialCityList.add(specialCityInfo);
            }
        } catch (Exception e) {
            Logger.error(e);
        }

        return specialCityList;
    }

    /**
     * With DEBUG false, all messages passed here are dropped.
     */
    private void debug(String msg) {
        if (DEBUG) {
            Logger.debug(TAG, msg);
        }
    }

    public void setIsSDKLocationSuccess(boolean isSuccess) {
        isSDKLocationSuccess = isSuccess;
    }

    public boolean isSpecialCity() {
        return isLocationSpecialCity;
    }

    /**
     * Clears the shared reference, so the next getInstance() builds a fresh instance that rereads
     * the flag and the list.
     */
    public void clear() {
        mObj = null;
    }
}
