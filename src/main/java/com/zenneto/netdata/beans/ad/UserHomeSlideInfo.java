/*
 * One home-screen slide: the image URL and its link, both plain strings with no checks.
 */
package com.zenneto.netdata.beans.ad;

public class UserHomeSlideInfo {
    private String Link;

    private String ImageUrl;

    public String getLink() {
        return Link;
    }

    public void setLink(String link) {
        Link = link;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }
}
