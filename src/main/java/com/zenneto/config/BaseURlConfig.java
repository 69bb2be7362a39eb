/*
 * Base class with the shared domain and scheme constants used to build API addresses, plus
 * getCity, which returns the city's domain segment for the current environment. getCity reads the
 * cached city, tries to fill an empty domain through CitySiteFactory and stores the result back,
 * then adds the environment suffix.
 */
package com.zenneto.config;

import android.content.Context;
import android.text.TextUtils;

import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.city.CityInfo;
import com.zenneto.city.CitySiteFactory;
import com.zenneto.config.environmentconfig.EnvironmentKeys;
import com.zenneto.config.environmentconfig.ProjectConfigs;

/**
 * Api基础类
 *
 */
public class BaseURlConfig {
    protected static final String DEFAULT_MAIN_DOMAIN = "108sq.cn";
    protected static final String TEST_MAIN_DOMAIN = "108sq.org";
    protected static final String DEFAULTCITY = "shengzhou";
    protected static final String HTTP = "http://";
    protected static final String HTTPS = "https://";
    protected static final String WS = "ws://";

    /**
     * When the domain is still empty after the factory lookup, DEFAULTCITY is returned with no
     * environment suffix. Example: a cached domain "abc" gives "abc.pre" in pre-release, "abc.dev"
     * in develop and "abc" in any other environment.
     */
    protected String getCity(Context context) {
        CityInfo cityInfo = SettingCacheUtils.getCityInfo();
        if (TextUtils.isEmpty(cityInfo.getDomainName())) {
            CityInfo tmpCityInfo = CitySiteFactory.getInstance().getCityInfo(cityInfo.getDomainName());
            if (tmpCityInfo != null) {
                cityInfo.setDomainName(tmpCityInfo.getDomainName());
            }
            if (TextUtils.isEmpty(cityInfo.getDomainName())) {
                return DEFAULTCITY;
            }
            SettingCacheUtils.putCityInfo(cityInfo);
        }
        int type = ProjectConfigs.getInstance().getEnvironmentType(context);
        if (type == EnvironmentKeys.preRelease) {//预发环境链接增加pre请求
            return cityInfo.getDomainName() + ".pre";
        } else if (type == EnvironmentKeys.develop) {
            return cityInfo.getDomainName() + ".dev";
        }
        return cityInfo.getDomainName();
    }

}
