/*
 * Three behavior kinds that can be looked up by ordinal position.
 */
package com.cloud.mixed.h5.enums;

public enum BehaviorType {
    Count,      // 只有个数
    Properties, // 个数 + 基本属性
    Numerical;  // 至今为止有数值型属性的

    /**
     * Scans values() for a matching ordinal, so 0 gives Count and 2 gives Numerical, while any
     * other int, such as 3 or -1, gives null.
     */
    public static final BehaviorType getBehaviorType(int i) {
        BehaviorType ret = null;
        for (BehaviorType t : values()) {
            if (t.ordinal() == i) {
                ret = t;
                break;
            }
        }
        return ret;
    }
}
