/*
 * Bean for a navigation tab, holding the address of its icon image and its title; both are null
 * until set.
 */
package com.zenneto.data;

public class LocalNavigationTabInfo {
    private String iconImageUrl;
    private String title;

    public String getIconImageUrl() {
        return iconImageUrl;
    }

    public void setIconImageUrl(String iconImageUrl) {
        this.iconImageUrl = iconImageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
