/*
 * Callback that supplies a starting value as a string.
 */
package com.cloud.objects.events;

public interface OnMultiValueSyncListener {
    /** 所有存储中都无值时的初始值 */
    String onInitValue();
}
