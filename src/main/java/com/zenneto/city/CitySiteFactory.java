/*
 * Keeps the app's city lists in one shared instance and loads them through a chain of sources:
 * lists already in memory, then the JSON cached under "all_sites_data", then a network request,
 * and last the bundled asset file. Each source yields a WebSiteResponse that setCityArray turns
 * into the hot list, the full list and the region names, replacing all three fields together.
 * Callers should call getCitySite and wait for onSuccess before reading the getters, which return
 * null until a response has been parsed.
 */
package com.zenneto.city;

import android.content.Context;
import android.text.TextUtils;

import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.livedata.SiteDataEntres;
import com.zenneto.netdata.beans.common.WebSiteResponse;
import com.zenneto.response.WebSite;
import com.zenneto.response.WebSiteSort;
import com.zenneto.ui.activity.MyApplication;
import com.cloud.cache.LogicDataCache;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class CitySiteFactory {
    private Context mContext;
    private List<CityInfo> hotCityList;// 热门城市列表
    private List<CityInfo> cityList;// 普通城市列表
    private List<String> cityTypes;// 区域分类列表

    private static CitySiteFactory mObj;

    /**
     * Uses the application context, which the asset fallback later reads resources from.
     */
    private CitySiteFactory() {
        mContext = MyApplication.getInstance().getApplicationContext();
    }

    public static CitySiteFactory getInstance() {
        if (mObj == null) {
            mObj = new CitySiteFactory();
        }

        return mObj;
    }

    /**
     * Drops the shared instance; the next getInstance builds a fresh one with no lists, so
     * getCitySite then reloads from the cache, network or asset.
     */
    public static void clear() {
        mObj = null;
    }

    public interface CityListResponse {
        void onSuccess();

        void onFailure();
    }

    /**
     * 获取城市列表
     *
     * @param response
     */
    public void getCitySiteSuccess(WebSiteResponse webSiteResponse, CityListResponse response) {
        // A null response and a parse that yields no ordinary cities both fall back to the asset
        // file; a non-empty hot list alone is not enough for success.
        if (webSiteResponse == null) {
            getCitySiteFailed(response);
            return;
        }

        setCityArray(webSiteResponse);
        if (cityList != null && cityList.size() > 0) {
            response.onSuccess();

        } else {
            getCitySiteFailed(response);
        }
    }

    public void getCitySiteFailed(CityListResponse response) {
        // Last source in the chain; if the asset text cannot be parsed, setCityArray returns
        // early, the lists keep their previous contents, and the outcome depends on whatever
        // cityList then holds.
        String str = CityStorageByAsset.getInstance(mContext).read();
        if (str != null && str.length() > 0) {
            WebSiteResponse webSiteResponse = JsonUtils.parseT(str, WebSiteResponse.class);
            setCityArray(webSiteResponse);

            if (cityList != null && cityList.size() > 0) {
                response.onSuccess();

            } else {
                response.onFailure();
            }

        } else {
            response.onFailure();
        }
    }

    /**
     * 获取城市列表
     *
     * @param response
     */
    public void getCitySite(final CityListResponse response) {
        // Order of sources: lists from an earlier load, then the cached JSON, then a network
        // request whose result or failure re-enters getCitySiteSuccess or getCitySiteFailed.
        if (null != cityList && cityList.size() > 0) {
            response.onSuccess();
        } else {
            String sitesJson = LogicDataCache.getInstance().getValue("all_sites_data");
            if (!TextUtils.isEmpty(sitesJson)) {
                getCitySiteSuccess(JsonUtils.parseT(sitesJson, WebSiteResponse.class), response);
            } else {
                new SiteDataEntres() {

                    @Override
                    protected void onSiteInfoCall(WebSiteResponse webSiteResponse) {
                        getCitySiteSuccess(webSiteResponse, response);
                    }

                    @Override
                    protected void onSiteInfoFailureCall() {
                        getCitySiteFailed(response);
                    }
                }.requestSiteInfo();
            }
        }
    }

    /**
     * 获取热门城市列表
     *
     * @return
     */
    public List<CityInfo> getHotCityList() {
        return hotCityList;
    }

    /**
     * 获取城市列表
     *
     * @return
     */
    public List<CityInfo> getCityList() {
        return cityList;
    }

    /**
     * 获取区域分离列表
     *
     * @return
     */
    public List<String> getCityTypes() {
        return cityTypes;
    }

    /**
     * 转换City
     *
     * @param siteInfo
     * @param citySort
     * @return
     */
    private CityInfo getCityInfo(WebSite siteInfo, String citySort) {
        CityInfo city = new CityInfo();
        city.setCityName(siteInfo.getWebSiteName());
        city.setCitySite(siteInfo.getWebSiteID());
        city.setCitySort(citySort);
        city.setDomainName(siteInfo.getWebDomainName());
        return city;
    }

    private void setCityArray(WebSiteResponse response) {
        if (response == null) {
            return;
        }

        //  热门城市
        hotCityList = new ArrayList<CityInfo>();
        // Hot cities carry a null region label, so only ordinary cities can be matched to a region
        // name.
        if (!ObjectJudge.isNullOrEmpty(response.getHotWebSite())) {
            for (WebSite siteInfo : response.getHotWebSite()) {
                CityInfo city = getCityInfo(siteInfo, null);
                hotCityList.add(city);
            }
        }

        // 一般城市
        cityList = new ArrayList<CityInfo>();
        cityTypes = new ArrayList<String>();
        if (!ObjectJudge.isNullOrEmpty(response.getAllWebSite())) {
            for (WebSiteSort siteInfos : response.getAllWebSite()) {
                if (!ObjectJudge.isNullOrEmpty(siteInfos.getWebSiteArray())) {
                    for (WebSite siteInfo : siteInfos.getWebSiteArray()) {
                        CityInfo city = getCityInfo(siteInfo, siteInfos.getWebSiteType());
                        cityList.add(city);
                    }
                }

                // Every group adds its type, even one with no sites, so cityTypes follows the
                // order of getAllWebSite and repeats a type that appears twice.
                cityTypes.add(siteInfos.getWebSiteType());
            }
        }
    }

    /**
     * Linear scan returning the first ordinary city whose name matches exactly; hot cities are not
     * searched, and null comes back before any load or when nothing matches.
     */
    public CityInfo getCityInfo(String cityName) {
        if (cityList == null) {
            return null;
        }

        for (CityInfo city : cityList) {
            if (city.getCityName().equals(cityName)) {
                return city;
            }
        }

        return null;
    }

    /**
     * 是否是营运中站点，按站点名称与缓存的营运中站点列表比对
     */
    public boolean isOperatingSite(final String siteNameStr) {
        if (TextUtils.isEmpty(siteNameStr)) {
            return false;
        }

        // Checks the cached operating-site list from settings, not the lists loaded here, with an
        // exact, case-sensitive name match.
        List<WebSite> siteList = SettingCacheUtils.getOperatingSiteInfo();
        if (ObjectJudge.isNullOrEmpty(siteList)) {
            return false;
        }

        for (final WebSite row : siteList) {
            if (siteNameStr.equals(row.getWebSiteName())) {
                return true;
            }
        }
        return false;
    }
}
