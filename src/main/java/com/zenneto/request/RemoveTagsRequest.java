/*
 * Names an info item, its site and the tags to strip from it. tags is one string that this class
 * never parses, and the class does not extend TagRequestBase.
 */
package com.zenneto.request;

/**
 * @Description 去除标签的请求对象
 */
public class RemoveTagsRequest {

    private String tags;
    private String infoId;
    private int siteId;

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public String getInfoId() {
        return infoId;
    }

    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getTags() {
        return tags;
    }


}
