/*
 * Fetches the online configuration through ConfigOnline and, when a document arrives, copies three
 * domain values from it into MainDomain's preferences. The content-share, main and share domains
 * are each taken from the first element with their tag and saved in that order through one
 * MainDomain instance. When the main or share domain is saved, the matching URL caches are
 * cleared: HttpURLConfig and UrlRegexConfig for the main domain, ShareURLConfig for the share
 * domain. Finish and failure callbacks do nothing.
 */
package com.zenneto.domain;

import android.content.Context;

import com.zenneto.config.ConfigOnline;
import com.zenneto.config.HttpURLConfig;
import com.zenneto.config.ShareURLConfig;
import com.zenneto.config.UrlRegexConfig;
import com.zenneto.utils.XmlUtils;

import org.w3c.dom.Document;

/**
 * 域名更新
 */
public class DomainUpdate {
    private static final String TAG_DOMAIN = "main_domain";

    private static final String TAG_SHARE_DOMAIN = "share_domain";

    private static final String TAG_CONTENT_SHARE_DOMAIN = "content_share_domain";

    private Context mContext;

    public DomainUpdate(Context c) {
        mContext = c;
    }

    private void getConfigSuccess(Document document) {
        // Any exception stops the remaining saves and is only printed; for example, a failure in
        // the content-share step skips the main and share steps.
        try {

            MainDomain mainDomain = new MainDomain(mContext);

            saveContentShareDomain(document,mainDomain);

            saveMainDomain(document,mainDomain);

            saveShareDomain(document,mainDomain);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void saveMainDomain(Document document,MainDomain mainDomain) {
        String main = XmlUtils.getFirstTextByTagName(document, TAG_DOMAIN);

        // Caches are cleared only if the tag was present and the preference commit returned true.
        // A missing tag leaves both the stored domain and the caches untouched.
        if (main != null && mainDomain.saveMainDomain(main)) {
            // 如果域名更新成功，清除URL
            HttpURLConfig.clear();
            UrlRegexConfig.clear();
        }
    }

    private void saveShareDomain(Document document,MainDomain mainDomain){
        String main = XmlUtils.getFirstTextByTagName(document, TAG_SHARE_DOMAIN);
        if (main != null && mainDomain.saveShareDomain(main)) {
            // 如果域名更新成功，清除URL ShareURLConfig
            ShareURLConfig.clear();
        }
    }

    private void saveContentShareDomain(Document document,MainDomain mainDomain){
        String main = XmlUtils.getFirstTextByTagName(document, TAG_CONTENT_SHARE_DOMAIN);
        if (main != null) {
            // The content-share save clears no cache, and its commit result is ignored.
            mainDomain.saveContentShareDomain(main);
        }
    }

    public void update() {
        // Only onSuccess acts. On failure the previously stored domains stay as they were.
        ConfigOnline.getInstance().getConfig(new ConfigOnline.ResponseListener() {

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(Document document) {
                getConfigSuccess(document);
            }

            @Override
            public void onFail() {

            }
        });
    }
}
