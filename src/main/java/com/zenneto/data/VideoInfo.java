/*
 * Holds a video's second count and its address, and has getters only.
 */
package com.zenneto.data;

public class VideoInfo {
    private int second;
    private String videoUrl;

    public int getSecond() {
        return second;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

}
