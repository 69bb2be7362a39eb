// Stand-in for the unserved Aliyun log SDK (older com.aliyun.logsdk API).
package com.aliyun.logsdk;

public class LogGroup extends com.aliyun.sls.android.sdk.model.LogGroup {
}
