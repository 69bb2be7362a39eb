/*
 * Pairs an ad id with its content string; adId stays null until set.
 */
package com.zenneto.caches.entities;

/**
 * A pop-up ad already shown, with its data.
 */
public class ModulePopAdvertiseInfo {
    private Long adId;
    private String content;

    public ModulePopAdvertiseInfo() {
    }

    public Long getAdId() {
        return adId;
    }

    /**
     * The primitive parameter means adId can be assigned but never reset to null here.
     */
    public void setAdId(long adId) {
        this.adId = adId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
