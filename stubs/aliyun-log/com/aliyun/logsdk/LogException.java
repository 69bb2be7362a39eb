// Stand-in for the unserved Aliyun log SDK (older com.aliyun.logsdk API).
package com.aliyun.logsdk;

public class LogException extends Exception {
    public LogException(String message) {
        super(message);
    }
}
