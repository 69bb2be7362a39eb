/*
 * Decides whether the user's current site is in the comma-separated id list stored in
 * configuration under "non_operating_site", which is read once when the instance is built.
 */
package com.zenneto.city;

import android.text.TextUtils;

import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.config.Configure;
import com.zenneto.utils.LongUtils;

public class OperatingSiteFactory {

    private static OperatingSiteFactory operatingSiteFactory;

    private String nonOperatingSite;

    public OperatingSiteFactory() {

        nonOperatingSite = Configure.getInstance().getStringParamValue("non_operating_site");
    }

    public static OperatingSiteFactory getInstance() {
        if (operatingSiteFactory == null) {
            operatingSiteFactory = new OperatingSiteFactory();
        }
        return operatingSiteFactory;
    }

    public boolean isNonOperatingSite() {
        if (TextUtils.isEmpty(nonOperatingSite)) {
            return false;
        }
        int siteId = SettingCacheUtils.getSiteId();
        // Each entry is parsed as a long and cast to int before comparing with the cached site id,
        // so "12,34" with site 34 returns true.
        String[] operatinSites = nonOperatingSite.split(",");
        for (int index = 0; index < operatinSites.length; index++) {
            if ((int) LongUtils.valueOf(operatinSites[index]) == siteId) {
                return true;
            }
        }
        return false;
    }

    public void clear() {
        operatingSiteFactory = null;
    }

}
