// Stand-in for the unserved Alibaba Mobile Analytics (MAN) SDK.
package com.alibaba.sdk.android.man;

/**
 * Builder of a page hit's fields.
 */
public class MANPageHitBuilder extends MANHitBuilders.MANHitBuilder {
    public MANPageHitBuilder(String pageName) {
        hit.put("page", pageName);
    }

    public MANPageHitBuilder setDurationOnPage(long duration) {
        hit.put("duration", String.valueOf(duration));
        return this;
    }

    public MANPageHitBuilder setReferPage(String referPage) {
        hit.put("referPage", referPage);
        return this;
    }
}
