/*
 * Callback with no arguments, the listener type Recycling registers.
 */
package com.cloud.objects.events;

public interface OnRecyclingListener {
    void recycling();
}
