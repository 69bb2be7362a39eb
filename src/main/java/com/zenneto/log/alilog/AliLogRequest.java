/*
 * Runnable that posts one prepared log group to the Aliyun log service, picking the release or
 * test log store from Configure when it runs.
 */
package com.zenneto.log.alilog;

import com.aliyun.logsdk.LOGClient;
import com.aliyun.logsdk.LogException;
import com.aliyun.logsdk.LogGroup;
import com.zenneto.config.Configure;

public class AliLogRequest implements Runnable {
	private final static String LOG_STORE = "app-all-logs";
	private final static String LOG_STORE_DEBUG = "test-app-all-logs";
	private LOGClient logClient;
	private LogGroup logGroup;

	public AliLogRequest(LOGClient logClient, LogGroup logGroup) {
		this.logClient = logClient;
		this.logGroup = logGroup;
	}

	private String getLogStoreName() {
		boolean isReleaseVersion = Configure.getInstance().isReleaseVersion();
		return isReleaseVersion ? LOG_STORE : LOG_STORE_DEBUG;
	}

	@Override
	public void run() {
		try {
			// A failure is only printed; the group is not retried or kept, so those log entries
			// are lost.
			logClient.PostLog(logGroup, getLogStoreName());
		} catch (LogException e) {
			e.printStackTrace();
		}
	}
}
