/*
 * Process-wide singleton holding a list of recycling listeners; registration is synchronized and
 * skips nulls and duplicates.
 */
package com.cloud.objects.config;

import com.cloud.objects.events.OnRecyclingListener;

import java.util.ArrayList;
import java.util.List;

/** 单例回收登记 */
public class Recycling {

    private static Recycling recycling;
    private List<OnRecyclingListener> listeners = new ArrayList<>();

    public static synchronized Recycling getInstance() {
        if (recycling == null) {
            recycling = new Recycling();
        }
        return recycling;
    }

    public synchronized void addRecyclingListener(OnRecyclingListener listener) {
        // contains uses equals, so adding the same listener twice keeps one entry.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
}
