package com.zenneto.config;

import com.zenneto.ui.activity.MyApplication;
import com.zenneto.utils.XmlUtils;
import com.cloud.objects.utils.SharedPrefUtils;

import org.w3c.dom.Document;

/**
 * The sites whose post lists show browse counts ("browser_count_site", a comma list of site ids),
 * read from the kept configuration or fetched with the online one, and kept in the preferences.
 */
public class BrowserCountSiteConfig {

    private static final String TAG = "browser_count_site";

    public void setBrowserCountSiteFromLocal() {
        read(ConfigLocal.getInstance().getData());
    }

    public void updateBrowserCountSiteFromSever() {
        ConfigOnline.getInstance().getConfig(new ConfigOnline.ResponseListener() {
            @Override
            public void onSuccess(Document data) {
                read(data);
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onFail() {
            }
        });
    }

    private static void read(Document document) {
        if (document == null) {
            return;
        }
        String sites = XmlUtils.getFirstTextByTagName(document, TAG);
        if (sites != null) {
            SharedPrefUtils.setPrefString(MyApplication.getInstance().getApplicationContext(), TAG, sites);
        }
    }
}
