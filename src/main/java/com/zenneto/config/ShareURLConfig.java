/*
 * Builds the base hosts used in share links for the current build environment and keeps them in a
 * lazily created singleton. The constructor reads the share domains and the environment type once
 * and fills four host fields. The getters return those fields, and getCityShareDomain fills the
 * city slot of the city host. clear drops the instance, so the next getInstance reads the domains
 * and environment again.
 */
package com.zenneto.config;

import android.content.Context;
import android.text.TextUtils;

import com.zenneto.config.environmentconfig.EnvironmentKeys;
import com.zenneto.config.environmentconfig.ProjectConfigs;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.utils.DomainUtils;

public class ShareURLConfig extends BaseURlConfig {
    private static ShareURLConfig mObj;
    private Context context;
    private String hostCity, hostShareCommon, hostShareBusiness, hostSharePost;
    private String shareDomain;

    public static ShareURLConfig getInstance() {
        if (mObj == null) {
            mObj = new ShareURLConfig();
        }
        return mObj;
    }

    private ShareURLConfig() {
        context = MyApplication.getInstance().getApplicationContext();
        shareDomain = DomainUtils.getShareDomain();
        String contentShareDomain = DomainUtils.getContentShareDomain();
        // This fallback content domain matters only in the default branch, where it becomes the
        // post host.
        if (TextUtils.isEmpty(contentShareDomain)) {
            contentShareDomain = "https://m.community.example";
        }

        // Pre-release and default hosts are built on the share domain; test and develop hosts are
        // fixed and ignore it.
        int env = ProjectConfigs.getInstance().getEnvironmentType(context);
        switch (env) {
            case EnvironmentKeys.preRelease:
                hostCity = "https://%s." + shareDomain;
                hostShareBusiness = "https://business-pre." + shareDomain;
                hostSharePost = "https://m-pre." + shareDomain;
                hostShareCommon = "https://m-pre." + shareDomain;
                break;
            case EnvironmentKeys.test:
                hostCity = "http://%s.community-test.example:920";
                hostShareBusiness = "http://business.community-test.example:920";
                hostSharePost = "http://m.community-test.example:920";
                hostShareCommon = "http://m.community-test.example:920";
                break;
            case EnvironmentKeys.develop:
                hostCity = "http://%s.community-test.example:920";
                hostShareBusiness = "http://business-dev.community-test.example:920";
                hostSharePost = "http://m-dev.community-test.example:920";
                hostShareCommon = "http://m-dev.community-test.example:920";
                break;
            // Any environment value not listed above falls into this branch.
            default:
                hostCity = "https://%s." + shareDomain;
                hostShareBusiness = "https://business." + shareDomain;
                hostSharePost = contentShareDomain;
                hostShareCommon = "https://m." + shareDomain;
                break;
        }
    }

    public static void clear() {
        mObj = null;
    }

    public String getCityShareDomain() {
        String city = getCity(context);
        // hostCity holds one %s, which String.format replaces with the value from getCity. The
        // city therefore becomes the leading label of the host; for example, "abc" gives a host
        // that begins with abc.
        return String.format(hostCity, city);
    }

    public String getShareBusinessUrl() {
        return hostShareBusiness;
    }

    public String getHostSharePost() {
        return hostSharePost;
    }

    public String getHostShareCommon() {
        return hostShareCommon;
    }
}
