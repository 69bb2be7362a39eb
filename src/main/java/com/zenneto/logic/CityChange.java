package com.zenneto.logic;

import com.cloud.ebus.EBus;
import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.city.CityInfo;
import com.zenneto.config.ChInfoManager;
import com.zenneto.constants.CommonKeys;
import com.zenneto.event.MessageEvent;
import com.zenneto.forum.ForumUpdate;
import com.zenneto.navbartab.NavBarTabFactory;
import com.zenneto.push.PushNotification;
import com.zenneto.ui.activity.MyApplication;

import org.greenrobot.eventbus.EventBus;

/**
 * Switching the user's city (site): the site is saved, push moves to the new city's tag, site
 * data is dropped, the new site's channel tabs and forums are fetched, and (when asked) the
 * screens hear "city_change" and CommonKeys.updateCity.
 */
public class CityChange {

    /**
     * Makes cityInfo the current site; oldSiteId is the site before (0: none yet).
     */
    public void selectCity(CityInfo cityInfo, int oldSiteId) {
        int newSiteId = cityInfo.getCitySite();
        SettingCacheUtils.putCityInfo(cityInfo);
        ChInfoManager.INSTANCE.resetSiteId(newSiteId);
        ChInfoManager.INSTANCE.doClearAfterChangeSite();
        PushNotification push = PushNotification.getInstance(MyApplication.getInstance().getApplicationContext());
        if (oldSiteId > 0) {
            push.changeCityTag(oldSiteId, newSiteId);
        } else {
            push.setCityTag(newSiteId);
        }
        NavBarTabFactory.getInstance().getNavBarTabConfigFromNet(true);
        ForumUpdate.getInstance().getForums(newSiteId);
    }

    public void selectCityAndSendEvent(CityInfo cityInfo, int oldSiteId) {
        selectCity(cityInfo, oldSiteId);
        EventBus.getDefault().post(new MessageEvent("city_change"));
        EBus.getInstance().post(CommonKeys.updateCity);
    }

    /**
     * The user picked another city in the city list.
     */
    public void updateCity(CityInfo cityInfo, int oldSiteId) {
        selectCityAndSendEvent(cityInfo, oldSiteId);
    }
}
