package com.zenneto.log.enums;

/**
 * 描述：一点广告点位日志枚举
 */

public enum YdEventNames {
    /**
     * Renaming or reordering these constants changes their name() and ordinal() values.
     */
    YidianWeb, //跳转落地页
    YidianClose, // 落地页关闭
    YidianReason,
    YidianClick, //落地页点击
    YidianLoad,
    YidianShow,
    YidianDownload, //下载
    YidianStdDownload, // 点击落地页第三方链接 （广点通）
    YidianFidDownload, // 当前页ui直接唤起应用使用 （广点通）
}
