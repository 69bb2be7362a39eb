package com.cloud.coms.flows;

/**
 * One tag of a group, by its properties.
 */
public class SkuItem {
    private TagProperties properties;

    public SkuItem(TagProperties properties) {
        this.properties = properties;
    }

    public TagProperties getProperties() {
        return properties;
    }
}
