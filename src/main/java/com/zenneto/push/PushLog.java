/*
 * Entry point for push logging calls, each passing a tag and a message string the caller has
 * already built.
 */
package com.zenneto.push;

public class PushLog {
    public static void info(String tag, String format, Object... arguments) {
    }
}
