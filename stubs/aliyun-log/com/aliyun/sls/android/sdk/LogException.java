// Stand-in for the unserved Aliyun Log Service (SLS) Android SDK.
package com.aliyun.sls.android.sdk;

public class LogException extends Exception {
    public LogException(String message, Throwable cause) {
        super(message, cause);
    }
}
