/*
 * Routes log reports to a poster chosen by an exact type string and the runtime class of the
 * content, and passes page resume/pause timing through to AliLogHelper. Interface delay logs are
 * not sent one at a time. They collect in a list held in DerivedCache under
 * "net_interface_delay_log" and are posted as a batch once it reaches five entries, or when a call
 * brings no new entry. Callers reach it through the lazily built singleton from getInstance.
 */
package com.zenneto.log;

import android.text.TextUtils;

import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.beans.BaseLogInfo;
import com.zenneto.log.beans.MonitoringLogInfo;
import com.zenneto.log.beans.PostLogInfo;
import com.zenneto.log.beans.YdBuriedPointLogInfo;
import com.zenneto.log.implement.BaseAssemblyLog;
import com.zenneto.log.implement.InternalBuriedPointLogs;
import com.zenneto.log.implement.MonitoringLogs;
import com.zenneto.log.implement.NetInterfaceDelayLog;
import com.zenneto.log.implement.PostLoadLogs;
import com.cloud.cache.DerivedCache;
import com.cloud.nets.beans.RequestAlarmInfo;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.beans.MapEntryItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 日志上报管理器
 * */
public class ReportLogsUtils {

	/**
	 * The single instance, created on the first getInstance call.
	 */
	private static ReportLogsUtils reportLogsUtils;

	/**
	 * 获取实例
	 * */
	public static ReportLogsUtils getInstance() {
		// Double-checked locking: the outer check skips the lock once the instance exists, and the
		// inner check stops two threads that both saw null from each building one.
		if (reportLogsUtils == null) {
			synchronized (ReportLogsUtils.class) {
				if (reportLogsUtils == null) {
					reportLogsUtils = new ReportLogsUtils();
				}
			}
		}
		return reportLogsUtils;
	}

	/***
	 * 进入页面开始计时
	 * 
	 * @param pageName
	 *            页面类型
	 * @param cycleType
	 *            实例标识
	 */
	public void onResume(String pageName, String cycleType) {
		// AliLogHelper stores the resume time under a key built from pageName and cycleType, and
		// onPause stamps the pause time on that same key.
		AliLogHelper.getInstance().onResume(pageName, cycleType);
	}

	/***
	 * 离开页面记录时间
	 * 
	 * @param pageName
	 *            页面类型
	 * @param cycleType
	 *            实例标识
	 */
	public void onPause(String pageName, String cycleType) {
		AliLogHelper.getInstance().onPause(pageName, cycleType);
	}

	/**
	 * 异步上传日志
	 * 
	 * @param logType
	 *            日志类型,必传
	 * @param logContent
	 *            日志内容,传了附加在日志上，否则不传
	 * */
	public void asyncReport(String logType, Object logContent) {
		// Type strings must match exactly. An unknown type, or content of the wrong class for a
		// known type, is dropped and nothing is posted.
		if (TextUtils.equals(logType,
				"assembly_type_report_log")) {
			if (logContent instanceof BaseLogInfo)
				new BaseAssemblyLog<>().post((BaseLogInfo) logContent);
		} else if (TextUtils.equals(logType,
				"net_interface_delay_log")) {
			// This branch takes any content, including null, which flushes whatever batch is
			// cached.
			asyncReportNetInterfaceDelayLog(logContent);
		} else if (TextUtils.equals(logType,
				"yd_log")) {
			if (logContent instanceof MonitoringLogInfo) {
				new MonitoringLogs().post((MonitoringLogInfo) logContent);
			} else if (logContent instanceof YdBuriedPointLogInfo) {
				new InternalBuriedPointLogs()
						.post((YdBuriedPointLogInfo) logContent);
			}
		} else if (TextUtils.equals(logType,
				"post_log_5882")) {
			if (logContent instanceof PostLogInfo)
				new PostLoadLogs().post((PostLogInfo) logContent);
		}
	}

	/**
	 * 异步上传接口耗时日志
	 * 
	 * @param logContent
	 *            日志内容
	 * */
	private synchronized void asyncReportNetInterfaceDelayLog(Object logContent) {
		// Reads the pending batch from DerivedCache. It is null when nothing has been stored since
		// the last flush.
		List<RequestAlarmInfo> getLogs = (List<RequestAlarmInfo>) DerivedCache
				.getInstance().getValues("net_interface_delay_log")
				.get("net_interface_delay_log");
		if (logContent != null && logContent instanceof RequestAlarmInfo) {
			if (getLogs == null) {
				getLogs = new ArrayList<>();
			}
			synchronized (this) {
				getLogs.add((RequestAlarmInfo) logContent);
			}
		}

		// Stops here when there is neither a cached list nor a new RequestAlarmInfo to add.
		if (ObjectJudge.isNullOrEmpty(getLogs)) {
			return;
		}

		// 满5条或无新日志时上报，否则先缓存
		if (logContent == null || getLogs.size() >= 5) {
			// With four entries cached, a fifth one makes the size 5, so all five are posted
			// together and the cache key is removed. With three cached, the fourth goes to the
			// else branch and is stored back instead.
			new NetInterfaceDelayLog().post(getLogs);
			DerivedCache
					.getInstance()
					.remove("net_interface_delay_log");
		} else {
			// The list must be written back under the same key, or a list created on this call
			// would be lost.
			MapEntryItem<List<RequestAlarmInfo>> netDelayLogs = new MapEntryItem<List<RequestAlarmInfo>>(
					"net_interface_delay_log", getLogs);
			DerivedCache.getInstance().put(
					"net_interface_delay_log",
					new MapEntryItem[]{netDelayLogs});
		}

	}

}
