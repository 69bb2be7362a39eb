/*
 * Wraps an Aliyun SLS LOGClient that sends one AliLogParams per request. Each post stamps the log
 * with shared app, device, user and location fields, wraps it in a LogGroup with an optional
 * topic, and sends it asynchronously to the release or test log store. App version, channel,
 * screen resolution and the ids JSON are computed once in the constructor. The first three are
 * fetched again in setDefaultLogs if they are still null. postLog(log) moves the work to
 * ChExecutorService, while postLog(topic, log) runs it on the caller's thread.
 */
package com.zenneto.log.alilog;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.aliyun.sls.android.sdk.ClientConfiguration;
import com.aliyun.sls.android.sdk.LOGClient;
import com.aliyun.sls.android.sdk.LogException;
import com.aliyun.sls.android.sdk.core.auth.PlainTextAKSKCredentialProvider;
import com.aliyun.sls.android.sdk.core.callback.CompletedCallback;
import com.aliyun.sls.android.sdk.model.LogGroup;
import com.aliyun.sls.android.sdk.request.PostLogRequest;
import com.aliyun.sls.android.sdk.result.PostLogResult;
import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.config.Configure;
import com.zenneto.data.MapLocationInfo;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.managers.DeviceInfoManager;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.utils.Device;
import com.zenneto.utils.DualAppUtils;
import com.zenneto.utils.PackageUtils;
import com.zenneto.utils.Utility;
import com.cloud.cache.DerivedCache;
import com.cloud.objects.utils.JsonUtils;
import com.cloud.utils.ChExecutorService;

import java.util.HashMap;

public class AliLogClient {

    /**
     * Logcat tag for failed posts.
     */
    public static final String TAG = "AliLog";

    // 日志服务的Project名字
    private static final String PROJECT_NAME = "app-sdk-logs";

    // 正式日志库名字
    private static final String LOG_STORE = "app-rt-logs";

    // 测试日志库名字
    private static final String LOG_STORE_DEBUG = "test-app-rt-logs";

    // 日志仓库的域名
    private static final String END_POINT = "cn-hangzhou.log.aliyuncs.com";

    private static final String ACCESS_KEY_ID = "YOUR_ACCESS_KEY_ID";
    private static final String ACCESS_KEY_SECRET = "YOUR_ACCESS_KEY_SECRET";

    /**
     * volatile ensures that a thread passing the unlocked null check in getInstance sees a fully
     * constructed instance.
     */
    private static volatile AliLogClient mObj;

    private LOGClient logClient;
    private String appVersion;
    private String appChannel;
    private String screenResolution;

    private String ids;

    /**
     * Runs on the first getInstance call, so that thread performs the SDK client setup and the
     * package and device lookups in setCommonParamsValue.
     */
    private AliLogClient() {
        PlainTextAKSKCredentialProvider credentialProvider = new PlainTextAKSKCredentialProvider(
                ACCESS_KEY_ID, ACCESS_KEY_SECRET);
        ClientConfiguration conf = getClientConfiguration();
        logClient = new LOGClient(MyApplication.getInstance()
                .getApplicationContext(), END_POINT, credentialProvider, conf);
        setCommonParamsValue();
    }

    public static AliLogClient getInstance() {
        if (mObj == null) {
            synchronized (AliLogClient.class) {
                if (mObj == null) {
                    mObj = new AliLogClient();
                }
            }
        }

        return mObj;
    }

    private ClientConfiguration getClientConfiguration() {
        ClientConfiguration conf = new ClientConfiguration();
        // 连接超时15秒
        conf.setConnectionTimeout(15 * 1000);
        // Socket超时15秒
        conf.setSocketTimeout(15 * 1000);
        // 最大并发请求数5个
        conf.setMaxConcurrentRequest(5);
        // 失败后最大重试次数2次
        conf.setMaxErrorRetry(2);
        conf.setCachable(false);
        conf.setConnectType(ClientConfiguration.NetworkPolicy.WWAN_OR_WIFI);
        return conf;
    }

    /**
     * ids is a JSON object with the single key "oaid", taken from DerivedCache entry "miit_oaid".
     * It is built only here, so later changes to that entry do not reach logs sent by this
     * instance.
     */
    private void setCommonParamsValue() {
        appVersion = Utility.getVersionName(MyApplication.getInstance()
                .getBaseContext());
        appChannel = PackageUtils.getInstance().getUmengChannel();
        screenResolution = Device.getInstance().getScreenRealResolution();
        HashMap<String, String> ids = new HashMap<>();
        ids.put("oaid",
                DerivedCache.getInstance().getString("miit_oaid"));
        this.ids = JsonUtils.toJson(ids);
    }

    /**
     * Runs on the ChExecutorService pool with no topic, so the caller does not wait on
     * setDefaultLogs' device and user lookups.
     */
    public void postLog(final AliLogParams log) {
        ChExecutorService.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                post(null, log);
            }
        });

    }

    /**
     * Fills in the defaults on the caller's thread. The network send itself still goes through
     * asyncPostLog.
     */
    public void postLog(String topic, AliLogParams log) {
        post(topic, log);
    }

    /**
     * Fills in the caller's AliLogParams itself. setDefaultLogs must run before getLog so the
     * default fields are part of the log put in the group.
     */
    private void post(String topic, AliLogParams logs) {
        LogGroup logGroup = new LogGroup();
        // A null topic leaves the group without one.
        if (topic != null)
            logGroup.PutTopic(topic);
        setDefaultLogs(logs);
        logGroup.PutLog(logs.getLog());

        logDebugInfo(logs);

        try {
            // The store name is chosen on each post from Configure's release flag.
            PostLogRequest request = new PostLogRequest(PROJECT_NAME,
                    getLogStoreName(), logGroup);

            logClient
                    .asyncPostLog(
                            request,
                            new CompletedCallback<PostLogRequest, PostLogResult>() {
                                @Override
                                public void onSuccess(PostLogRequest request,
                                        PostLogResult result) {
                                }

                                @Override
                                public void onFailure(PostLogRequest request,
                                        LogException exception) {
                                    // A failed send is only written to Logcat at debug level, and
                                    // a success is ignored.
                                    Log.d(TAG, "onFailure:" + exception);
                                }
                            });
        } catch (LogException e) {
            e.printStackTrace();
        }
    }

    private String getLogStoreName() {
        return Configure.getInstance().isReleaseVersion() ? LOG_STORE
                : LOG_STORE_DEBUG;
    }

    /**
     * Any exception stops the filling at that point, skipping the remaining fields including
     * location, but post still sends the partly filled log.
     */
    private void setDefaultLogs(AliLogParams logs) {
        try {
            Context context = MyApplication.getInstance().getBaseContext();
            // Retries the lookup in case the constructor got null.
            if (appVersion == null)
                appVersion = Utility.getVersionName(context);
            logs.putContent("app_version", appVersion == null ? ""
                    : appVersion);

            if (appChannel == null) {
                appChannel = PackageUtils.getInstance().getUmengChannel();
            }
            logs.put("AppName", DualAppUtils.getAppName());
            logs.putContent("channel", appChannel);
            String imei = DeviceInfoManager.getInstance().getImei();
            logs.putContent("imei", imei == null ? "" : imei);
            String imsi = DeviceInfoManager.getInstance().getImsi();
            logs.putContent("imsi", imsi == null ? "" : imsi);
            String brand = Build.BRAND;
            logs.putContent("brand", brand);
            String device = Build.MODEL;
            logs.putContent("device_model", device);
            if (screenResolution == null) {
                screenResolution = Device.getInstance()
                        .getScreenRealResolution();
            }
            logs.putContent("resolution", screenResolution);
            logs.putContent("os", "Android");
            String os_version = Build.VERSION.RELEASE;
            logs.putContent("os_version", os_version);
            String carrier = Device.getInstance().getMobileOperatorName();
            logs.putContent("carrier", carrier);
            logs.putContent("access", Device.getInstance().getNetworkState());

            String ip = Device.getInstance().getLocalIpAddress();
            logs.putContent("client_ip", ip == null ? "" : ip);
            // session_id is the foreground time set by UserLog.registerStartUserLog at app start.
            logs.putContent("session_id", MyApplication.getInstance()
                    .getForegroundTime());
            logs.putContent("siteid", SettingCacheUtils.getSiteId());
            String deviceId = Device.getInstance().getIMEIForAliyun();
            logs.putContent("deviceid", deviceId);
            String local_timestamp = String.valueOf(Utility.getCurrentTime());
            logs.putContent("local_timestamp", local_timestamp);
            UserInfo userInfo = new UserInfo(context);
            long userId = userInfo.getUserId();
            String userName = userInfo.getName();
            // A user id of 0 is treated as no user and sent as an empty string.
            logs.putContent("short_user_id",
                    userId == 0 ? "" : String.valueOf(userId));
            logs.putContent("short_user_nick",
                    userName == null ? "" : userName);

            // These login fields are sent alongside the short_user_* values taken from UserInfo.
            String user_id = LatestLoginUserInfo.getInstance().getUserId();
            String user_nick = LatestLoginUserInfo.getInstance().getUserName();
            logs.putContent("user_id", user_id);
            logs.putContent("user_nick", user_nick);
            String utdId = DeviceInfoManager.getInstance().getUtdId();
            logs.putContent("utdid", utdId);
            String uniqueId = DeviceInfoManager.getInstance()
                    .getDeviceUnique();
            logs.putContent("id_arg1", uniqueId);
            String android_Id = DeviceInfoManager.getInstance().getAndroidId();
            logs.putContent("id_arg2", android_Id);
            logs.putContent("track_version", "2.1");
            logs.putContent("ids", ids);

            setLocationContent(logs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every key is filled, using "" for a missing location or a null part. A location with city
     * "X" and a null district sends city "X" and district "".
     */
    private void setLocationContent(AliLogParams logs) {
        MapLocationInfo mGPSLocation = MyApplication.getInstance()
                .getMapLocation();
        String Country = "";
        String Province = "";
        String City = "";
        String District = "";
        if (mGPSLocation != null) {
            Country = mGPSLocation.getCountry() != null ? mGPSLocation
                    .getCountry() : "";
            Province = mGPSLocation.getProvince() != null ? mGPSLocation
                    .getProvince() : "";
            City = mGPSLocation.getCity() != null ? mGPSLocation.getCity()
                    : "";
            District = mGPSLocation.getDistrict() != null ? mGPSLocation
                    .getDistrict() : "";
        }
        logs.putContent("country", Country);
        logs.putContent("province", Province);
        logs.putContent("city", City);
        logs.putContent("district", District);
    }

    private void logDebugInfo(AliLogParams logs) {
    }
}
