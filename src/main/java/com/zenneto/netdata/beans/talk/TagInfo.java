/*
 * Base tag with a key and a name. The fields are protected so that subclasses such as TagDetail
 * and TagChildren can parcel them directly.
 */
package com.zenneto.netdata.beans.talk;

public class TagInfo {

    protected String Key;
    protected String Name;

    public String getKey() {
        return Key;
    }

    public void setKey(String key) {
        Key = key;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
