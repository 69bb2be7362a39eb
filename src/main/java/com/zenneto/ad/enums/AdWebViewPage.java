/*
 * Names the pages where a web-view ad banner can appear.
 */
package com.zenneto.ad.enums;

public enum AdWebViewPage {
    local,
    square,
    forum,
    topic;

}
