/*
 * Returns domain strings read from Configure by parameter name, with one getter each for the main,
 * share and content-share domains.
 */
package com.zenneto.utils;

import com.zenneto.config.Configure;

public class DomainUtils {
    public static String getMainDomain(){
        return Configure.getInstance().getStringParamValue("main_domain");
    }

    public static String getShareDomain(){
        return Configure.getInstance().getStringParamValue("share_domain");
    }

    public static String getContentShareDomain(){
        return Configure.getInstance().getStringParamValue("content_share_domain");
    }
}
