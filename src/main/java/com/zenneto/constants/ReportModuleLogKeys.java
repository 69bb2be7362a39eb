/*
 * Keys for reported log modules. netInterfaceDelayLogKey has the same value as
 * CacheKeys.netInterfaceDelayLog.
 */
package com.zenneto.constants;

public interface ReportModuleLogKeys {

    /**
     * yd日志key
     */
    String ydLogKey = "yd_log";

    /**
     * 上传日志key
     */
    String postKey = "post_log_5882";

    /**
     * 组件类型日志key
     */
    String assemblyTypeLogKey = "assembly_type_report_log";

    /**
     * 网络接口延迟日志key
     */
    String netInterfaceDelayLogKey = "net_interface_delay_log";
}
