/*
 * Single callback, with no arguments, for refreshing the list.
 */
package com.zenneto.ui.recyclerview;

public interface OnRefreshListener {
    void onRefresh();
}
