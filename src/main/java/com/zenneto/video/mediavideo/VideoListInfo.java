/*
 * A plain holder for one video list entry: title, url, an integer second, a play number and an
 * info id. Each is set and read through its own accessor with no checks.
 */
package com.zenneto.video.mediavideo;

public class VideoListInfo {
    private String title;
    private String url;
    /**
     * Stored exactly as given; no setter checks any range or unit.
     */
    private int second;
    private int playNum;
    private String infoId;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public void setPlayNum(int playNum) {
        this.playNum = playNum;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public int getSecond() {
        return second;
    }

    public int getPlayNum() {
        return playNum;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public String getInfoId() {
        return infoId;
    }

}
