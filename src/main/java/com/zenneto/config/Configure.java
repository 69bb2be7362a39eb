/*
 * Singleton entry point for configuration parameters, with defaults that depend on the
 * environment. Each lookup goes to ParamsManager and passes, as the local value, the entry from
 * the IChConfig chosen for the current environment. Typed getters convert the string result, and
 * the site checks test whether a site id appears in a comma-separated parameter.
 */
package com.zenneto.config;

import android.content.Context;
import android.text.TextUtils;

import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.config.environmentconfig.EnvironmentKeys;
import com.zenneto.config.environmentconfig.ProjectConfigs;
import com.zenneto.ui.activity.MyApplication;
import com.cloud.cache.ConfigCacheItem;
import com.cloud.chparams.ParamsManager;
import com.cloud.chparams.configs.DirNames;
import com.cloud.objects.storage.DirectoryUtils;
import com.cloud.objects.utils.ConvertUtils;

import java.io.File;
import java.util.List;

public class Configure {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile Configure mObj;
    /**
     * Chosen on the first lookup and reused afterwards, so a later change of environment does not
     * switch it.
     */
    IChConfig currentChConfig;

    public static Configure getInstance() {
        if (mObj == null) {
            synchronized (Configure.class) {
                if (mObj == null) {
                    mObj = new Configure();
                }
            }
        }
        return mObj;
    }

    public boolean isReleaseVersion() {
        Context context = MyApplication.getInstance().getApplicationContext();
        return ProjectConfigs.getInstance().isReleaseEnvironmentState(context);
    }

    public boolean isShowBrowserCount() {
        String browserCountSite = getStringParamValue("browser_count_site");
        // An empty value means no site shows the count. Example: "12,34" with a cached site id of
        // 34 gives true, and with 5 gives false.
        if (TextUtils.isEmpty(browserCountSite)) {
            return false;
        }
        String siteId = String.valueOf(SettingCacheUtils.getSiteId());
        List<String> siteIds = ConvertUtils.toList(browserCountSite, ",");
        return siteIds.contains(siteId);
    }

    /**
     * Unlike isShowBrowserCount, this check and the two below take the site id as an argument
     * instead of reading the cached one.
     */
    public boolean isHotSite(int siteId) {
        String browserCountSite = getStringParamValue("hot_info_default");
        List<String> siteIds = ConvertUtils.toList(browserCountSite, ",");
        return siteIds.contains(String.valueOf(siteId));
    }

    public boolean isRecommendStyleSite(int siteId) {
        String recommendStyleSite = getStringParamValue("recommend_style_site");
        List<String> listSites = ConvertUtils.toList(recommendStyleSite, ",");
        return listSites.contains(String.valueOf(siteId));
    }

    public boolean isShowCommunitySite(int siteId) {
        String showCommunitySite = getStringParamValue("show_community_site");
        List<String> listSites = ConvertUtils.toList(showCommunitySite, ",");
        return listSites.contains(String.valueOf(siteId));
    }

    /**
     * 按当前环境选择本地配置并取值
     */
    private String getValueFromConfig(String key) {
        if (currentChConfig == null) {
            MyApplication myApplication = MyApplication.getInstance();
            int envType = ProjectConfigs.getInstance().getEnvironmentType(myApplication);
            // Pre-release, test and develop each map to their own config class; any other value,
            // release included, uses IChConfigImplRelease.
            switch (envType) {
                case EnvironmentKeys.preRelease:
                    currentChConfig = new IChConfigImplPre();
                    break;
                case EnvironmentKeys.test:
                    currentChConfig = new IChConfigImplDebug();
                    break;
                case EnvironmentKeys.develop:
                    currentChConfig = new IChConfigImplDev();
                    break;
                default:
                    currentChConfig = new IChConfigImplRelease();
                    break;
            }
        }
        return currentChConfig.getValue(key);
    }

    public ConfigCacheItem getParamValue(String key, String localValue) {
        return ParamsManager.getInstance().getParamValue(key, localValue);
    }

    /**
     * 获取配置项，本地默认值取自当前环境的配置
     *
     * @param key
     */
    public ConfigCacheItem getParamValue(String key) {
        // The environment value is only the local value handed to ParamsManager, which decides how
        // it combines with the remote one.
        return getParamValue(key, getValueFromConfig(key));
    }

    public String getStringParamValue(String key, String localValue) {
        return getParamValue(key, localValue).getValue();
    }

    public String getStringParamValue(String key) {
        return getStringParamValue(key, getValueFromConfig(key));
    }

    public int getIntParamValue(String key, int localValue) {
        // The int default is turned into a string so it can go through the string lookup, and
        // ConvertUtils parses the result back to an int.
        return ConvertUtils.toInt(getStringParamValue(key, String.valueOf(localValue)));
    }

    public int getIntParamValue(String key) {
        return ConvertUtils.toInt(getStringParamValue(key, getValueFromConfig(key)));
    }

    public File getDirectory(DirNames dirName) {
        return DirectoryUtils.getInstance().getDirectory(dirName.name());
    }
}
