/*
 * Read-only search tag with a key, a name and an integer mark type. It declares its own Key and
 * Name fields instead of extending TagInfo.
 */
package com.zenneto.netdata.beans.talk;

/**
 * 搜索用的相关话题实体类
 *
 */

public class SearchRelatedTag {

    private String Key;
    private int MarkType;
    private String Name;

    public String getKey() {
        return Key;
    }

    public String getName() {
        return Name;
    }

    public int getMarkType() {
        return MarkType;
    }
}
