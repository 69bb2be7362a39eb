/*
 * Holds an activity's title and link, both read-only.
 */
package com.zenneto.netdata.beans.talk;

public class ActivityInfo {
    private String Link;
    private String Title;

    public String getLink() {
        return Link;
    }

    public String getTitle() {
        return Title;
    }
}
