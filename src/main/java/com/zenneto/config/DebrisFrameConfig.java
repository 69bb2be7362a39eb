/*
 * One-time startup wiring for the shared libraries. bindConfig sets up the following, in order:
 * the base RxAndroid settings (network check, directory tree, logging and storage names), the
 * database path model, and the OkRx HTTP client. The OkRx setup covers timeouts, the token cookie,
 * JSON parsing, error and delay reporting, headers and cookies. It then sets the image suffix
 * combiner and the permission adapter. reportNetError and getCookies are the helpers that the HTTP
 * callbacks call.
 */
package com.zenneto.config;

import android.content.Context;
import android.os.Environment;

import com.zenneto.log.ReportLogsUtils;
import com.zenneto.models.DBPathsModel;
import com.zenneto.netdata.CommonRequestHeader;
import com.zenneto.netdata.beans.BaseBean;
import com.zenneto.ui.BuildConfig;
import com.zenneto.ui.activity.MyApplication;
import com.cloud.cache.greens.DBManager;
import com.cloud.cache.greens.events.OnDatabasePathListener;
import com.cloud.chparams.configs.DirNames;
import com.cloud.images.RxImage;
import com.cloud.nets.OkRx;
import com.cloud.nets.beans.RequestAlarmInfo;
import com.cloud.nets.beans.RequestErrorInfo;
import com.cloud.nets.beans.TokenProperties;
import com.cloud.nets.enums.TokenLocation;
import com.cloud.nets.events.OnAuthListener;
import com.cloud.nets.events.OnBeanParsingJsonListener;
import com.cloud.nets.events.OnConfigParamsListener;
import com.cloud.nets.events.OnGlobalReuqestHeaderListener;
import com.cloud.nets.events.OnHeaderCookiesListener;
import com.cloud.nets.events.OnRequestAlarmApiListener;
import com.cloud.nets.events.OnRequestErrorListener;
import com.cloud.nets.properties.OkRxConfigParams;
import com.cloud.objects.config.RxAndroid;
import com.cloud.objects.enums.RuleParams;
import com.cloud.objects.events.OnDirectoryBuildListener;
import com.cloud.objects.events.OnNetworkConnectListener;
import com.cloud.objects.logs.Logger;
import com.cloud.objects.permission.PermissionManager;
import com.cloud.objects.storage.DirectoryUtils;
import com.cloud.objects.utils.JsonUtils;
import com.cloud.objects.utils.NetworkUtils;
import com.cloud.objects.utils.PathsUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 组件库配置一次性初始化类
 *
 */
public class DebrisFrameConfig {

    public void bindConfig() {
        Context context = MyApplication.getInstance().getApplicationContext();
        //把BuildConfig的包名传给依赖库
        Package projectBuildConfigPackge = BuildConfig.class.getPackage();
        String projectPackgeName;
        // BuildConfig's package can be null, so a hard-coded package name serves as the fallback.
        // The libraries receive this name as the project's build-config package.
        if (projectBuildConfigPackge == null) {
            projectPackgeName = "com.zenneto.ui";
        } else {
            projectPackgeName = projectBuildConfigPackge.getName();
        }

        //基础库统一配置
        RxAndroid.getInstance().setOnNetworkConnectListener(new OnNetworkConnectListener() {
            // Network availability comes from NetworkUtils. The builder chain after these
            // listeners turns debug output on in every non-release environment. It also places the
            // cache root under the app's Android/data cache folder on external storage.
            @Override
            public boolean isConnected() {
                return NetworkUtils.isConnected();
            }
        }).setOnDirectoryBuildListener(new OnDirectoryBuildListener() {
            @Override
            public void onDirectoryBuild(DirectoryUtils directoryUtils) {
                // Builds the storage folder tree through the library's chained directory calls.
                // DirNames values name each folder, and Configure.getDirectory looks folders up by
                // these same names.
                directoryUtils.addDirectory(DirNames.images.name())
                        .addChildDirectory(DirNames.download.name())
                        .addDirectory(DirNames.crop.name());
                directoryUtils.prevDirectory(DirNames.videos.name());
                directoryUtils.addDirectory(DirNames.config.name());
                directoryUtils.addDirectory(DirNames.cache.name())
                        .addChildDirectory(DirNames.shortVideo.name())
                        .addDirectory(DirNames.temporary.name());
                directoryUtils.prevDirectory(DirNames.advertising.name())
                        .addChildDirectory(DirNames.startad.name())
                        .addDirectory(DirNames.popupad.name());
            }
        }).setOnLogPrinterListener(new ReleaseLogsPrintIntercept()).getBuilder()
                .setDebug(!Configure.getInstance().isReleaseVersion()).setLoggeruTag("108sq").setProjectBuildConfigPackgeName(projectPackgeName)
                .setApkPackageName(context.getPackageName())
                .setCacheRootDir(PathsUtils.combine(Environment.getExternalStorageDirectory().getPath(),
                        String.format("Android/data/%s/cache/", context.getPackageName())))
                .setRootDirName("108sq").setDatabaseName("net_cache")
                .setIconfontAssetsName("fonts/cl_custom_iconfont.ttf")//自定义字体名称,放到assets文件夹下
                .build();

        //统一数据库安装盘
        DBManager.getInstance().builder().setOnDatabasePathListener(new OnDatabasePathListener() {
            @Override
            public Object onDatabasePathsModel() {
                // Database locations come from a new DBPathsModel.
                return new DBPathsModel();
            }
        });
        // The listeners chained here take effect with the build call at the end of the chain.
        OkRx.getInstance().initialize(context).setOnConfigParamsListener(new OnConfigParamsListener() {
            @Override
            public OkRxConfigParams onConfigParamsCall(OkRxConfigParams okRxConfigParams) {
                // Connect, read and write timeouts are 30 seconds each (30 * 1000 ms), and the
                // retry count is 0.
                okRxConfigParams.setConnectTimeout(30 * 1000L);
                okRxConfigParams.setReadTimeOut(30 * 1000L);
                okRxConfigParams.setWriteTimeOut(30 * 1000L);
                okRxConfigParams.setRetryCount(0);
                okRxConfigParams.setUrlValidationRules(RuleParams.Url.getValue());
                TokenProperties tokenProperties = okRxConfigParams.getTokenConfig();
                // The token is carried as the TC108INFO cookie, the same name getCookies puts in
                // its map.
                tokenProperties.setLocation(TokenLocation.cookie);
                tokenProperties.setTokenName("TC108INFO");
                return okRxConfigParams;
            }
        }).setOnBeanParsingJsonListener(new OnBeanParsingJsonListener() {
            @Override
            public Object onBeanParsingJson(String json, Class clazz, boolean isJsonArray) {
                // Arrays are parsed without post-processing; only a single parsed object can get
                // the State default below.
                if (isJsonArray) {
                    return JsonUtils.parseArray(json, clazz);
                }
                Object objIn = JsonUtils.parseT(json, clazz);
                if (objIn instanceof BaseBean) {
                    // A BaseBean parsed from JSON with no State key gets state 1, so a response
                    // that omits the field reads as state 1.
                    if (!JsonUtils.containerKey("State", json)) {
                        ((BaseBean) objIn).setState(1);
                    }
                }
                return objIn;
            }
        }).setOnRequestErrorListener(new OnRequestErrorListener() {
            @Override
            public void onFailure(RequestErrorInfo errorInfo) {
                // Every failed request is turned into an error log entry by reportNetError.
                reportNetError(errorInfo);
            }
        }).setOnGlobalReuqestHeaderListener(new OnGlobalReuqestHeaderListener() {
            @Override
            public HashMap<String, String> onHeaderParams() {
                // Every request gets the common header map.
                return CommonRequestHeader.getInstance().getHeaders();
            }
        }).setOnAuthListener(new OnAuthListener() {
            @Override
            public void onLoginCall(String url) {
            }
        }).setOnHeaderCookiesListener(new OnHeaderCookiesListener() {
            @Override
            public Map<String, String> onCookiesCall() {
                // getCookies returns null when no access token is stored.
                return getCookies();
            }
        }).setOnRequestAlarmApiListener(new OnRequestAlarmApiListener() {
            @Override
            public void onRequestAlarmApi(RequestAlarmInfo requestAlarmInfo) {
                // Slow-request alarms are reported asynchronously under the
                // net_interface_delay_log key.
                ReportLogsUtils.getInstance().asyncReport("net_interface_delay_log", requestAlarmInfo);
            }
        }).build();

        // Image URLs pass through ImageSuffixCombination, and images are cached in the images
        // folder built above.
        RxImage.getInstance().getBuilder().setOnImageUrlCombinationListener(new ImageSuffixCombination()).setImageCacheDirName(DirNames.images.name());

        // Registers the audio-recording and camera permissions with the permission manager's
        // adapter.
        PermissionManager.getInstance().setAdapterPermissions(
                "android.permission.RECORD_AUDIO",
                "android.permission.CAMERA");
    }

    private void reportNetError(RequestErrorInfo info) {
        // Builds a multi-line report containing the URL, parameters, request type, headers and
        // message, then one line per stack entry, and sends it through Logger.reportError.
        StringBuilder backString = new StringBuilder();
        backString.append("请求链接：").append(info.getUrl());
        backString.append("\n请求参数：").append(info.getParams());
        backString.append("\n请求类型：").append(info.getRequestType());
        backString.append("\n请求头部：").append(info.getHeaders());
        backString.append("\n消息：").append(info.getMessage());
        backString.append("\n函数栈：");
        for (String item : info.getStacks()) {
            backString.append("\n").append(item);
        }
        Logger.reportError("网络错误", backString.toString());
    }


    private Map<String, String> getCookies() {
        String accessToken = MyApplication.getInstance().getAccessToken();
        // With no access token the result is null, not an empty map. Example: token "abc" gives a
        // single entry with key TC108INFO and value "UINFO=abc".
        if (accessToken == null) {
            return null;
        }
        Map<String, String> headers = new HashMap<>();
        headers.put("TC108INFO", "UINFO" + "=" + accessToken);

        return headers;
    }
}
