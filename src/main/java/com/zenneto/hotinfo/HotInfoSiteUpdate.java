/*
 * Pulls the online configuration and copies two text values into HotInfoSiteFactory: the
 * hot_info_default tag becomes the default-site list and the recommend_style_site tag becomes the
 * recommend-style list. update() only registers the listener; the copying happens in the success
 * callback, and failures leave both stored lists unchanged.
 */
package com.zenneto.hotinfo;

import com.zenneto.config.ConfigOnline;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class HotInfoSiteUpdate {
    private static final String HOT_INFO_DEFAULT = "hot_info_default";
    private static final String HOT_INFO_ENABLED = "hot_info_enabled";
    private static final String RECOMMEND_STYLE_SITE = "recommend_style_site";

    /**
     * Synchronized, so two success callbacks on one instance cannot interleave their saves.
     */
    private synchronized void getConfigSuccess(Document data) {
        NodeList nodeList = null;
        Node nd = null;
        String siteinfo = null;
        try {

            nodeList = data.getElementsByTagName(HOT_INFO_DEFAULT);
            // A missing hot_info_default element makes item(0) null, so this throws and neither
            // list is saved.
            nd = nodeList.item(0).getFirstChild();
            // An element with no child stores "", which makes isHotInfoDefaultSite false for every
            // site.
            if (nd == null) {
                HotInfoSiteFactory.getInstance().saveHotInfoDefaultSite("");
            } else {
                siteinfo = nd.getNodeValue();
                if (siteinfo == null)
                    HotInfoSiteFactory.getInstance().saveHotInfoDefaultSite("");
                else
                    HotInfoSiteFactory.getInstance().saveHotInfoDefaultSite(siteinfo);
            }

            nodeList = data.getElementsByTagName(RECOMMEND_STYLE_SITE);
            // If only this second tag is missing, the default list above has already been saved
            // while the recommend-style list keeps its old value.
            nd = nodeList.item(0).getFirstChild();
            // Same empty handling as above: no child or no text stores "".
            if (nd == null) {
                HotInfoSiteFactory.getInstance().saveRecommendStyleSite("");
            } else {
                siteinfo = nd.getNodeValue();
                if (siteinfo == null)
                    HotInfoSiteFactory.getInstance().saveRecommendStyleSite("");
                else
                    HotInfoSiteFactory.getInstance().saveRecommendStyleSite(siteinfo);
            }
        } catch (Exception e) {
            // The exception is only printed; the callback still returns normally.
            e.printStackTrace();
        }
    }

    public void update() {
        ConfigOnline.getInstance().getConfig(new ConfigOnline.ResponseListener() {

            @Override
            public void onSuccess(Document data) {
                HotInfoSiteUpdate.this.getConfigSuccess(data);
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onFail() {
            }
        });

    }
}
