/*
 * Keeps a comma-separated list of site ids that have convenience services and answers lookups
 * against it. update() copies that list from the convenience_services_site element of the loaded
 * config document into preferences. The saved list is left untouched when the document or the
 * element is missing. isHasServices() reads the saved list back, and getUrl() builds the page
 * address for a site. The preferences wrapper is created lazily, on first use, from the stored
 * context.
 */
package com.zenneto.weather;

import android.content.Context;

import com.zenneto.config.ConfigLocal;
import com.zenneto.config.HttpURLConfig;
import com.zenneto.utils.XmlUtils;

import org.w3c.dom.Document;

/**
 * 便民服务Manger
 *
 */
public class ConvenienceServices {

    private static final String CONVENIENCE_SERVICES_SITE = "convenience_services_site";
    private static final String URL = "/zt/bianminService/index.html?siteid=";

    private Context context;
    private ConvenienceServicesSp sp;

    public ConvenienceServices(Context context) {
        this.context = context;
    }

    /**
     * update
     */
    public void update() {
        ConfigLocal configLocal = ConfigLocal.getInstance();
        Document document = configLocal.getData();
        if (document != null) {
            String site = XmlUtils.getFirstTextByTagName(document, CONVENIENCE_SERVICES_SITE);
            if (site != null) {
                saveSite(site);
            }
        }
    }

    /**
     * 判断是否有便民服务
     *
     * @param siteId
     * @return
     */
    public boolean isHasServices(int siteId) {
        boolean result = false;
        String siteList = getSite();
        if (siteList != null) {
            // Ids must match exactly as decimal text: with "12,35" saved, 35 matches, but "12, 35"
            // would not because of the space. With nothing saved, the list is an empty string and
            // no id matches.
            String[] siteArray = siteList.split(",");
            if (siteArray != null) {
                for (int i = 0; i < siteArray.length; i++) {
                    if (siteArray[i].equals(String.valueOf(siteId))) {
                        result = true;
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * url
     *
     * @param siteId
     * @return
     */
    public String getUrl(int siteId) {
        // Joins the common base URL, the fixed path and the id, for example ending in siteid=35.
        return HttpURLConfig.getInstance().getCommonUrl() + URL + siteId;
    }

    /**
     * saveSite
     */
    private void saveSite(String site) {
        if (sp == null) {
            sp = new ConvenienceServicesSp(context);
        }
        sp.saveSite(site);
    }

    /**
     * getSite
     */
    private String getSite() {
        if (sp == null) {
            sp = new ConvenienceServicesSp(context);
        }
        return sp.getSite();
    }

}
