/*
 * Receives every message Logger prints, with its resolved tag and level.
 */
package com.cloud.objects.events;

import com.cloud.objects.enums.LogLevel;

public interface OnLogPrinterListener {
    void onLogPrinter(String tag, LogLevel logLevel, String message);
}
