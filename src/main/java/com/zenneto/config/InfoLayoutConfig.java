/*
 * Decides once whether the site name is shown shifted right. The constructor reads an on/off
 * integer and a comma-separated site list from Configure, and sets the flag only when the switch
 * is 1 and the current site id is in the list. clear drops the lazy singleton, so the next
 * getInstance reads the configuration again.
 */
package com.zenneto.config;

import android.text.TextUtils;

import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.utils.LongUtils;
import com.cloud.objects.logs.Logger;

/**
 * 站点名称右移配置,开关配置为1且当前站点在配置的站点列表中时,站点名右移
 */
public class InfoLayoutConfig {
    private static InfoLayoutConfig inst;
    private boolean isTitleRight;

    private InfoLayoutConfig() {
        initData();
    }

    public static InfoLayoutConfig getInstance() {
        if (inst == null) {
            inst = new InfoLayoutConfig();
        }
        return inst;
    }

    private void initData() {
        try {
            int layout = Configure.getInstance().getIntParamValue("info_layout_title_right");
            String configSite = Configure.getInstance().getStringParamValue("info_layout_site");
            // An empty or missing list becomes null, which setTitleRight treats as no match.
            String[] siteStr = TextUtils.isEmpty(configSite) ? null : configSite.split(",");
            setTitleRight(layout, siteStr);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    private void setTitleRight(int layout, String[] siteStr) {
        if (siteStr == null) {
            return;
        }
        if (1 != layout) {
            return;
        }
        int siteId = SettingCacheUtils.getSiteId();
        for (String valueItem : siteStr) {
            long value = LongUtils.valueOf(valueItem);
            // The int siteId widens to long for this compare. For example, with the list "12,34"
            // and site 34, the second item matches, sets the flag and ends the loop.
            if (siteId == value) {
                isTitleRight = true;
                break;
            }
        }
    }

    public void clear() {
        inst = null;
    }

    public boolean isTitleRight() {
        return isTitleRight;
    }

    public boolean isConfigSiteStyle() {
        return isTitleRight;
    }
}
