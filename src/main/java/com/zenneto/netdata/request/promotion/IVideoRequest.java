/*
 * Extends the site id contract with a video id, code and source. Each of these is paired with a
 * key name constant, alongside the inherited KEY_SITE_ID.
 */
package com.zenneto.netdata.request.promotion;

public interface IVideoRequest extends IBaseVideoRequest {
    String KEY_ID = "Id";
    String KEY_VIDEO_CODE = "VideoCode";
    String KEY_VIDEO_SOURCE = "VideoSource";

    long id();

    String videoCode();

    String videoSource();
}
