/*
 * Reports a tag's new checked state together with its group.
 */
package com.cloud.coms.flows;

import android.view.View;

public interface OnItemChangeListener {
    /**
     * 标签选中状态改变
     */
    void onItemChange(View itemView, boolean isSelected, SkuSepecItem specItem, SkuItem skuItem);
}
