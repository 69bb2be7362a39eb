package com.cloud.coms.ncomb;

/**
 * 图片集合点击事件
 */
public interface OnNCombinedViewItemClickListener<T> {

    /**
     * 当前选中图片回调方法
     *
     * @param item 当前选项图片
     */
    void onNCombinedViewItemClick(T item);
}
