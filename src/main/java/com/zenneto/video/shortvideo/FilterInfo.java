package com.zenneto.video.shortvideo;

/**
 * A short video filter: its name, shown Chinese name and preview image path.
 */
public class FilterInfo {

    private String name;
    private String chName;
    private String path;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getChName() {
        return chName;
    }

    public void setChName(String chName) {
        this.chName = chName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
