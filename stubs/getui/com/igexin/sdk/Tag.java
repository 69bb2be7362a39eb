// Stand-in for the unserved Getui push SDK.
package com.igexin.sdk;

public class Tag {
    private String name;

    public void setName(String name) {
        this.name = name;
    }
}
