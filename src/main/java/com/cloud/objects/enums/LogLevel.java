/*
 * Log severities; Logger prints each report level like its plain counterpart.
 */
package com.cloud.objects.enums;

/** 日志级别；report*为需上报的级别 */
public enum LogLevel {
    debug,
    info,
    warn,
    error,
    reportDebug,
    reportInfo,
    reportWarn,
    reportError
}
