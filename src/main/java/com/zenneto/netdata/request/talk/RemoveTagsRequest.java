/*
 * Identifies an item by site id and info id along with the tags to remove. The tags are held as
 * one string that is stored and returned unchanged. Unset strings read as null.
 */
package com.zenneto.netdata.request.talk;

public class RemoveTagsRequest {
    private int siteId;
    private String infoId;
    private String tags;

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
