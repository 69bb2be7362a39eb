/*
 * Requires implementers to supply a site id, and names its key with the constant KEY_SITE_ID.
 */
package com.zenneto.netdata.request.promotion;

public interface IBaseVideoRequest {
    String KEY_SITE_ID = "SiteId";

    long siteId();
}
