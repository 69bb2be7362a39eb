/*
 * Single callback, with no arguments, for loading more items.
 */
package com.zenneto.ui.recyclerview;

public interface OnLoadMoreListener {
    void onLoadMore();
}
