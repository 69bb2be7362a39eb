/*
 * A named tag group; getName gives an empty string when the name is null.
 */
package com.cloud.coms.flows;

/**
 * A group (specification) of tags.
 */
public class SkuSepecItem {
    private String name;

    public SkuSepecItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name == null ? "" : name;
    }
}
