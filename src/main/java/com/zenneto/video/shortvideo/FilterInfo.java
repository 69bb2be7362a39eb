package com.zenneto.video.shortvideo;

public class FilterInfo {
    private String chName;
    private String name;
    private String path;

    public String getChName() {
        return chName;
    }

    public void setChName(String chName) {
        this.chName = chName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }
}
