/*
 * Read-only tag with a key, a display name and a show flag.
 */
package com.zenneto.response;

public class InfoTag {
    private boolean IsShow;
    private String Key;
    private String Name;

    public boolean getIsShow() {
        return IsShow;
    }

    public String getKey() {
        return Key;
    }

    public String getName() {
        return Name;
    }
}
