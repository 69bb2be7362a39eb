/*
 * Names the kind of an info-flow item: news, advertisement, or video.
 */
package com.zenneto.netdata.enums;

public enum FlowInfoContentType {
    /**
     * 新闻
     */
    news,

    /**
     * 广告
     */
    advertisement,

    /**
     * 视频
     */
    video
}
