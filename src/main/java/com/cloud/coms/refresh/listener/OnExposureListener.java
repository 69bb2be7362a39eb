package com.cloud.coms.refresh.listener;

import java.util.Set;

/**
 * Positions of list items that became visible.
 */
public interface OnExposureListener {
    void onListItemsExposure(Set<Integer> items);
}
