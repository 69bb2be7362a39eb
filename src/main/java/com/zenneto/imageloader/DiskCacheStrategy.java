/*
 * Disk cache modes, each carrying an int code from 0 to 3 in declaration order.
 */
package com.zenneto.imageloader;

/**
 * @Description: 磁盘缓存类型
 */

public enum DiskCacheStrategy {
    DEFAULT(0),
    NONE(1),
    ORIGINAL(2),
    ALL(3);
    private int type;

    DiskCacheStrategy(int type) {
        this.type = type;
    }

    public int getType() {
        return this.type;
    }
}
