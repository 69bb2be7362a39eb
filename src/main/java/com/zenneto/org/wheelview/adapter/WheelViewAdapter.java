/*
 * Contract a wheel view reads its items through: the item count, an item view per index with an
 * optional reusable convertView, a view for empty slots, and observer registration for data
 * changes.
 */
package com.zenneto.org.wheelview.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel数据适配器接口
 **/
public interface WheelViewAdapter {

    int getItemsCount();

    View getItem(int index, View convertView, ViewGroup parent);

    /**
     * 子项目为空时
     */
    View getEmptyItem(View convertView, ViewGroup parent);

    /**
     * 注册监听调用，在WheelView中调用
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * 取消监听调用时，在WheelView中调用
     */
    void unregisterDataSetObserver(DataSetObserver observer);

}
