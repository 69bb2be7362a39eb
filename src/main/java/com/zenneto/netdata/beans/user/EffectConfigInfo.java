/*
 * Mutable holder of a title color and resource image paths whose getters substitute empty values
 * for null.
 */
package com.zenneto.netdata.beans.user;

import java.util.ArrayList;
import java.util.List;

public class EffectConfigInfo {
    private String TitleColor;
    private List<String> ResourcesImagePath;

    public void setTitleColor(String titleColor) {
        TitleColor = titleColor;
    }

    public String getTitleColor() {
        return (TitleColor == null) ? "" : TitleColor;
    }

    public void setResourcesImagePath(List<String> resourcesImagePath) {
        this.ResourcesImagePath = resourcesImagePath;
    }

    /**
     * A null field yields a fresh, unstored empty list, so items added to it are lost.
     */
    public List<String> getResourcesImagePath() {
        return (ResourcesImagePath == null) ? new ArrayList<String>() : ResourcesImagePath;
    }
}
