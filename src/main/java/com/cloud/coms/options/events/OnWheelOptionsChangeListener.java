/*
 * Receives the confirmed selection, one item per column in column order.
 */
package com.cloud.coms.options.events;

import com.cloud.coms.options.beans.OptionsItem;

import java.util.List;

public interface OnWheelOptionsChangeListener {
    /**
     * 确认选择(按列顺序的选中项)
     */
    void onOptionChange(List<OptionsItem> items);
}
