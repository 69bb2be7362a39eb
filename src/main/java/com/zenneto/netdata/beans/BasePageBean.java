/*
 * Response bean that carries paging counters, read from the JSON key PagedProps.
 */
package com.zenneto.netdata.beans;

import com.google.gson.annotations.SerializedName;

public class BasePageBean extends BaseBean {
    @SerializedName("PagedProps")
    private PageProps pageProps;

    /**
     * Never returns null: a missing block is replaced by an all-zero PageProps, which is stored so
     * later calls and edits share it.
     */
    public PageProps getPageProps() {
        if (pageProps == null) {
            pageProps = new PageProps();
        }
        return pageProps;
    }

    public void setPageProps(PageProps pageProps) {
        this.pageProps = pageProps;
    }
}
