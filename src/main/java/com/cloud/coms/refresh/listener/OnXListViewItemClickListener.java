/*
 * Callback that receives the position of a clicked list item.
 */
package com.cloud.coms.refresh.listener;

public interface OnXListViewItemClickListener {
    void onItemClick(int position);
}
