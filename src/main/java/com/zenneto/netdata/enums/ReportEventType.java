/*
 * Names the kinds of monitor-URL report, with None meaning no report.
 */
package com.zenneto.netdata.enums;

public enum ReportEventType {
    None,
    viewMonitorUrls,
    clickMonitorUrls,//监测地址
    cdMonitorUrls,//不感兴趣
    stdMonitorUrls,
    fidMonitorUrls
}
