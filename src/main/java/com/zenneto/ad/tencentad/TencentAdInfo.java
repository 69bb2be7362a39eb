/*
 * A mutable holder for one ad's numeric id, title, text, image address, link and union ad id, with
 * plain getters and setters and no checks; fields stay 0 or null until they are set.
 */
package com.zenneto.ad.tencentad;

public class TencentAdInfo {
    /**
     * A numeric id, kept apart from the string unionAdId.
     */
    private long adId;
    private String content;
    private String imageUrl;
    private String title;
    private String unionAdId;
    private String url;

    public long getAdId() {
        return adId;
    }

    public void setAdId(long adId) {
        this.adId = adId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getUnionAdId() {
        return unionAdId;
    }

    public void setUnionAdId(String unionAdId) {
        this.unionAdId = unionAdId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
