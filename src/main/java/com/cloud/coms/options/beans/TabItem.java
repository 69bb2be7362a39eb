/*
 * Holds a tab's identifier and title; both getters return an empty string in place of null, so
 * callers never receive null.
 */
package com.cloud.coms.options.beans;

/**
 * A tab: its id and the title shown.
 */
public class TabItem {
    private String id;
    private String name;

    public TabItem(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
