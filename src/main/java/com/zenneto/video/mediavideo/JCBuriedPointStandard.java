/*
 * Adds three click event codes, 101 to 103, to those of JCBuriedPoint.
 */
package com.zenneto.video.mediavideo;

public interface JCBuriedPointStandard extends JCBuriedPoint {

    // 点击开始按钮
    int ON_CLICK_START_THUMB = 101;

    // 点击空白处
    int ON_CLICK_BLANK = 102;

    // 点击分享按钮
    int ON_CLICK_SHARE = 103;

}
