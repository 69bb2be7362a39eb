/*
 * Forwards log lines to the server. onLogPrinter queues each line as a PostLogRunable on a
 * multi-task executor, and that task builds a parameter map and posts it under a category named
 * after the level. Only the four report levels are posted; other levels are dropped after their
 * parameters are built. The message is wrapped with device brand and model, the user name and id
 * when an access token exists, and the city name.
 */
package com.zenneto.config;

import android.content.Context;
import android.os.Build;

import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.city.CityInfo;
import com.zenneto.netdata.service.LogsService;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.ui.activity.MyApplication;
import com.cloud.objects.enums.LogLevel;
import com.cloud.objects.events.OnLogPrinterListener;
import com.cloud.objects.utils.ThreadPoolUtils;

import java.util.HashMap;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * 拦截日志打印并上报到服务器
 */

public class ReleaseLogsPrintIntercept implements OnLogPrinterListener {
    /**
     * Numeric levels sent as LogLevel: error maps to LEVEL_NORMAL, and every other level maps to
     * LEVEL_DEFAULT.
     */
    private final int LEVEL_DEFAULT = 0;
    private final int LEVEL_NORMAL = 2;
    private LogsService logsService;
    private ScheduledThreadPoolExecutor poolExecutor;

    public ReleaseLogsPrintIntercept() {
        logsService = new LogsService();
    }

    @Override
    public void onLogPrinter(String tag, LogLevel logLevel, String message) {
        // The executor is fetched on the first log line and reused for later ones.
        if (poolExecutor == null) {
            poolExecutor = ThreadPoolUtils.getInstance().getMultiTaskExecutor();
        }
        ThreadPoolUtils.getInstance().addTask(poolExecutor, new PostLogRunable(tag, logLevel, message));
    }

    private class PostLogRunable implements Runnable {
        private String tag;
        private LogLevel level;
        private String message;

        public PostLogRunable(String tag, LogLevel level, String message) {
            this.tag = tag;
            this.level = level;
            this.message = message;
        }

        @Override
        public void run() {
            // Both values are computed before the category branch. For example, a reportError line
            // gets LogLevel 2 and is posted as error, and a reportInfo line gets 0 and is posted
            // as info.
            int logLevel = getLogLevel(level);
            HashMap<String, String> logParams = getLogParams(tag, logLevel, message);
            if (level == LogLevel.reportDebug) {
                logsService.postLogs("debug", logParams);
            } else if (level == LogLevel.reportInfo) {
                logsService.postLogs("info", logParams);
            } else if (level == LogLevel.reportWarn) {
                logsService.postLogs("warn", logParams);
            } else if (level == LogLevel.reportError) {
                logsService.postLogs("error", logParams);
            }
        }
    }

    private HashMap<String, String> getLogParams(String tag, int logLevel, String message) {
        HashMap<String, String> logParams = new HashMap<String, String>();
        logParams.put("Originate", "Android");
        logParams.put("ClientVersion", "4.29.27");
        logParams.put("SystemVersion", Build.VERSION.RELEASE);
        // The tag fills both the program field and the category field.
        logParams.put("LoggingProgram", tag);
        logParams.put("CategoryLabels", tag);
        logParams.put("LogLevel", String.valueOf(logLevel));
        logParams.put("Message", wrapMessage(message));
        return logParams;
    }

    private int getLogLevel(LogLevel logLevel) {
        if (logLevel == LogLevel.reportDebug) {
            return LEVEL_DEFAULT;
        } else if (logLevel == LogLevel.reportInfo) {
            return LEVEL_DEFAULT;
        } else if (logLevel == LogLevel.reportWarn) {
            return LEVEL_DEFAULT;
        } else if (logLevel == LogLevel.reportError) {
            return LEVEL_NORMAL;
        }
        return LEVEL_DEFAULT;
    }

    /**
     * 包装日志信息
     *
     * @param message 日志信息
     */
    private static String wrapMessage(String message) {
        // This runs on the executor thread, so the context, user and city are read when the task
        // runs, not when the line was logged.
        Context context = MyApplication.getInstance().getBaseContext();
        StringBuilder sb = new StringBuilder();
        sb.append("型号：");
        sb.append(Build.BRAND);
        sb.append("&");
        sb.append(Build.MODEL);
        UserInfo user = new UserInfo(context);
        // User name and id are added only when an access token exists, so reports from logged-out
        // users carry only the device, city and message.
        if (MyApplication.getInstance().getAccessToken() != null) {
            sb.append("\n用户名：").append(user.getName())
                    .append("\n用户id：").append(user.getUserId());
        }

        CityInfo cityInfo = SettingCacheUtils.getCityInfo();

        sb.append("\n城市站点：").append(cityInfo.getCityName())
                .append("\nmessage：").append(message);

        return sb.toString();
    }
}
