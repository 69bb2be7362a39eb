package com.zenneto.enums;

/**
 * 文 件 名: InfoStatus
 */
public interface InfoStatus {

    /** 图片推荐页 */
    public final int IMAGE_RECOMMEND = 0x38;
}
