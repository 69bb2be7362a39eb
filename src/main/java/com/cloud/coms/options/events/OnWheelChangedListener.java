package com.cloud.coms.options.events;

import com.cloud.coms.options.wheel.WheelView;

public interface OnWheelChangedListener {
    /**
     * 滚轮选中项改变
     *
     * @param oldValue 原选中位置
     * @param newValue 新选中位置
     */
    void onChanged(WheelView wheelView, int oldValue, int newValue);
}
