/*
 * Answers whether a site id appears in one of two comma-separated site lists. The default-site
 * list is read from HotInfoSiteSP, while the recommend-style list is read through ConfigFile under
 * "recommend_style_site". getInstance lazily creates one shared instance, and building it needs
 * the application singleton to exist first.
 */
package com.zenneto.hotinfo;

import com.zenneto.config.ConfigFile;
import com.zenneto.ui.activity.MyApplication;

public class HotInfoSiteFactory {
    private HotInfoSiteSP hotInfoSp;
    private ConfigFile configFile;
    private static HotInfoSiteFactory hotInfoSiteFactory;

    public HotInfoSiteFactory() {
        super();
        hotInfoSp = new HotInfoSiteSP(MyApplication.getInstance().getBaseContext());
        configFile = new ConfigFile();
    }

    /**
     * Creates the shared instance on the first call; the public constructor still allows separate
     * instances.
     */
    public static HotInfoSiteFactory getInstance() {
        if (hotInfoSiteFactory == null)
            hotInfoSiteFactory = new HotInfoSiteFactory();
        return hotInfoSiteFactory;
    }

    public void saveHotInfoDefaultSite(String defaultSite) {
        hotInfoSp.saveHotInfoDefaultSite(defaultSite);
    }

    public void saveRecommendStyleSite(String defaultSite) {
        configFile.write("recommend_style_site", defaultSite);
    }

    public boolean isHotInfoDefaultSite(int siteID) {
        boolean ret = false;
        // The stored default is "", which splits into one empty token; parsing it throws, the
        // exception is caught, and the answer is false.
        String sites = hotInfoSp.getHotInfoDefaultSite();
        ret = isContainSite(sites, siteID);

        return ret;
    }

    public boolean isRecommendStyleSite(int siteID) {
        boolean ret = false;
        // Reads from ConfigFile, the same place saveRecommendStyleSite writes to.
        String sites = configFile.read("recommend_style_site");
        ret = isContainSite(sites, siteID);
        return ret;
    }

    // 站点列表为逗号分隔的站点id
    private boolean isContainSite(String sites, int siteID) {
        // Example: sites "12,35,7" with siteID 35 gives true on the second token; a null list
        // gives false without parsing.
        boolean ret = false;
        if (sites != null) {
            try {
                String[] cityArray = sites.split(",");
                for (int i = 0; i < cityArray.length; i++) {
                    // A token that is not a plain integer, such as " 7" with a space, throws and
                    // ends the whole scan with false, even if a later token would match.
                    int enable_site = Integer.valueOf(cityArray[i]);
                    if (enable_site == siteID) {
                        ret = true;
						break;
                    }
                }
            } catch (Exception e) {

            }
        }
        return ret;
    }

}
