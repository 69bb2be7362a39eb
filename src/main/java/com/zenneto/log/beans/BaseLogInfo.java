/*
 * Carries the fields of one log event through a fluent builder: each setter stores its value and
 * returns this cast to T, so a subclass declared as BaseLogInfo<Sub> can chain inherited setters
 * with its own. String getters turn null into an empty string, and the params map is created on
 * first use. builder() ends the chain by handing the whole object to ReportLogsUtils for
 * asynchronous reporting under its log key.
 */
package com.zenneto.log.beans;

import com.zenneto.enums.LogReportType;
import com.zenneto.log.ReportLogsUtils;

import java.util.HashMap;

/**
 * 描述：base log info
 */

public class BaseLogInfo<T> {

    private LogReportType logReportType;  //触发的事件
    private String pageName;        //页面
    private HashMap<String, String> params;      //除了封装外，需要手动添加上的参数
    private String arg1;            //用于上报id
    private String reportEvent;     //点击、曝光等常量字符串
    private String logKey;          //埋点区分

    /**
     * Returns a raw BaseLogInfo, so its setters return Object and chaining past the first call
     * needs a cast.
     */
    public static BaseLogInfo getInstance() {
        return new BaseLogInfo();
    }

    public LogReportType getLogReportType() {
        return logReportType;
    }

    public T setLogReportType(LogReportType eventName) {
        this.logReportType = eventName;
        // The cast is unchecked; if T is not this object's class, the ClassCastException comes
        // where the caller uses the result.
        return (T)this;
    }

    public String getPageName() {
        return pageName == null ? "" : pageName;
    }

    public T setPageName(String pageName) {
        this.pageName = pageName;
        return (T)this;
    }

    /**
     * Returns the live map, so entries added through it are reported too; appendParam writes to
     * the same map.
     */
    public HashMap<String, String> getParams() {
        if (params == null) {
            params = new HashMap<>();
        }
        return params;
    }

    public String getArg1() {
        return arg1 == null ? "" : arg1;
    }

    public T setArg1(String arg1) {
        this.arg1 = arg1;
        return (T)this;
    }

    public String getReportEvent() {
        return reportEvent == null ? "" : reportEvent;
    }

    public T setReportEvent(String reportEvent) {
        this.reportEvent = reportEvent;
        return (T)this;
    }

    public String getLogKey() {
        return logKey == null ? "" : logKey;
    }

    public T setLogKey(String logKey) {
        this.logKey = logKey;
        return (T)this;
    }

    public T appendParam(String key, String value) {
        if (params == null) {
            params = new HashMap<>();
        }
        // A repeated key replaces the earlier value.
        params.put(key, value);
        return (T)this;
    }

    public void builder() {
        // Passes the logKey field itself, so an unset key reaches asyncReport as null, not as the
        // empty string getLogKey gives.
        ReportLogsUtils.getInstance().asyncReport(this.logKey, this);
    }
}
