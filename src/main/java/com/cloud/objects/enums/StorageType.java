package com.cloud.objects.enums;

/** 多地储值方式 */
public enum StorageType {
    /** 临时/本地/内存/文件 */
    normal,
    /** 仅文件 */
    onlyCrt
}
