/*
 * Picker callbacks: a column's selection changed, a wheel was added, or the dialog was cancelled.
 */
package com.cloud.coms.options.events;

import com.cloud.coms.options.beans.OptionsItem;

public interface OnCustomWheelPickerListener {
    /**
     * 某列选中项改变
     */
    void onItemChange(int index, OptionsItem item);

    /**
     * 某列滚轮已加入
     */
    void onInitialized(int total);

    /**
     * 取消关闭
     */
    void onDialogClosed();
}
