/*
 * Drives web bundle updates. It fetches plugin configurations from the server, turns them and the
 * fixed KEY_LIST keys into BundleTaskInfo entries in an insertion-ordered map, and runs them one
 * at a time. update starts a fetch unless one is already running; the success or failure handling
 * runs on ChExecutorService, adds remote entries first and then the local keys not yet present,
 * records config JSON and start states in LogicDataCache, and calls startTask. Each UpdateTask
 * completion returns to the executor, writes the version and state, removes the entry and starts
 * the next one.
 */
package com.zenneto.bundle;

import android.content.Context;
import android.text.TextUtils;

import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.enums.PlugDownState;
import com.zenneto.log.ReportLogsUtils;
import com.zenneto.log.beans.BaseLogInfo;
import com.zenneto.netdata.beans.common.PluginConfigInfo;
import com.zenneto.netdata.beans.common.PluginConfigResponse;
import com.zenneto.netdata.request.common.PluginConfigRequest;
import com.zenneto.netdata.service.CommonService;
import com.zenneto.ui.activity.MyApplication;
import com.cloud.cache.LogicDataCache;
import com.cloud.cache.LogicDataItem;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.utils.JsonUtils;
import com.cloud.objects.utils.SharedPrefUtils;
import com.cloud.utils.ChExecutorService;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 插件更新的工厂
 *
 */
public class BundleFactory {
    /**
     * Insertion order sets the run order: remote configurations first, then local keys not already
     * present.
     */
    private LinkedHashMap<String, BundleTaskInfo> taskMap = new LinkedHashMap<>();
    /**
     * Set when a fetch starts and cleared in the listener's onCompleted. It blocks a second fetch
     * and makes isBusy report true.
     */
    private boolean isChecking;
    private static BundleFactory mObj;
    /**
     * Parsed from the assets version file on first use and reused by later lookups.
     */
    private List<PluginConfigInfo> assetPluginConfigInfos;

    public static BundleFactory getInstance() {
        if (mObj == null) {
            mObj = new BundleFactory();
        }
        return mObj;
    }

    //公共请求对象
    private PluginConfigRequest getPluginConfigRequest() {
        // The site id is read from the settings cache, and the version number is a fixed string.
        PluginConfigRequest request = new PluginConfigRequest();
        //城市Id
        request.setSiteId(SettingCacheUtils.getSiteId());
        //版本号
        request.setVersionNumber("4.29.27");
        return request;
    }

    private void setDlInfo(Context context, BundleTaskInfo info, PluginConfigInfo plugInfo) {
        info.setDLUrl(plugInfo.getDownloadUrl());
        info.setKey(plugInfo.getKey());
        info.setRemoteBundleVersion(plugInfo.getVersion());
        // The local version is read from SharedPreferences under BUNDLE_PRE_NAME plus the key, the
        // same entry taskComplete writes.
        info.setLocalBundleVersion(SharedPrefUtils.getPrefString(context, BundleConstant.BUNDLE_PRE_NAME + plugInfo.getKey()));
        info.setAssertBundleVersion(getBundleVersionFromAssets(context, plugInfo.getKey()));
        info.setRemoteVerCode(plugInfo.getUpgradeNumber());
        info.setMd5(plugInfo.getMD5());
        info.setRemoveUrl(plugInfo.getOnlineUrl());
        info.setRollback(plugInfo.isRollback());
    }

    //添加或替换下载任务
    private void addOrReplace(Context context, PluginConfigInfo plugInfo) {
        String key = plugInfo.getKey();
        if (taskMap.containsKey(key)) {
            BundleTaskInfo info = taskMap.get(key);
            // A task already being processed keeps its old download info and is only flagged as
            // remote.
            if (!info.getIsProcessing()) {
                setDlInfo(context, info, plugInfo);
            }
            info.setRemotePlug(true);
        } else {
            BundleTaskInfo info = new BundleTaskInfo();
            setDlInfo(context, info, plugInfo);
            info.setRemotePlug(true);
            taskMap.put(info.getKey(), info);
        }
    }

    //添加本地缓存任务,如果当前key存在则不更新
    private void addLocalTask(Context context) {
        String[] keys = BundleConstant.KEY_LIST.split(BundleConstant.KEY_SPLIT_FLAG);
        // The array has one slot per key, but only keys added here fill a slot, in order. Keys
        // skipped because a task exists leave trailing slots null.
        LogicDataItem[] items = new LogicDataItem[keys.length];
        int index = 0;
        for (String key : keys) {
            if (taskMap.containsKey(key)) {
                continue;
            }

            BundleTaskInfo info = new BundleTaskInfo();
            info.setKey(key);
            //本地Sp
            info.setLocalBundleVersion(SharedPrefUtils.getPrefString(context, BundleConstant.BUNDLE_PRE_NAME + key));
            info.setAssertBundleVersion(getBundleVersionFromAssets(context, key));
            taskMap.put(info.getKey(), info);

            LogicDataItem item = new LogicDataItem();
            item.setKey(String.format("bundle_download_state_%s", info.getKey()));
            // The state is stored as the ordinal of PlugDownState.start, as a string.
            item.setValue(String.valueOf(PlugDownState.start.ordinal()));
            items[index] = item;
            index++;
        }
        LogicDataCache.getInstance().put(items);
    }

    //当前任务是否忙碌
    private boolean isTaskBusy() {
        for (Map.Entry<String, BundleTaskInfo> entry : taskMap.entrySet()) {
            if (entry.getValue().getIsProcessing()) {
                return true;
            }
        }
        return false;
    }

    //开始下载指定任务
    private void startTask() {
        //如果有正在执行的则结束
        if (isTaskBusy()) {
            return;
        }
        // The loop only picks the first entry, then breaks. Finished entries are removed, so the
        // first entry is the next pending one; with [invite, forum], invite runs, and forum runs
        // after invite is removed.
        for (Map.Entry<String, BundleTaskInfo> entry : taskMap.entrySet()) {
            BundleTaskInfo info = entry.getValue();
            new UpdateTask().execute(info);
            info.setIsProcessing(true);
            break;
        }
    }

    //拉取成功
    private void getPluginConfigsSuccess(PluginConfigResponse response) {
        Context context = MyApplication.getInstance().getApplicationContext();
        // A null or empty response still schedules every local key, so bundles are checked against
        // local and asset versions.
        if (response == null || ObjectJudge.isNullOrEmpty(response.getPluginConfigs())) {
            addLocalTask(context);
            startTask();
            return;
        }

        List<PluginConfigInfo> loadPlugs = response.getPluginConfigs();
        LogicDataItem[] configItems = new LogicDataItem[loadPlugs.size()];
        LogicDataItem[] stateItems = new LogicDataItem[loadPlugs.size()];
        for (int i = 0; i < loadPlugs.size(); i++) {
            PluginConfigInfo plugInfo = loadPlugs.get(i);
            addOrReplace(context, plugInfo);

            LogicDataItem configItem = new LogicDataItem();
            configItem.setKey(String.format("bundle_%s", plugInfo.getKey()));
            configItem.setValue(JsonUtils.toJson(plugInfo));
            configItems[i] = configItem;

            LogicDataItem stateItem = new LogicDataItem();
            stateItem.setKey(String.format("bundle_download_state_%s", plugInfo.getKey()));
            stateItem.setValue(String.valueOf(PlugDownState.start.ordinal()));
            stateItems[i] = stateItem;
        }
        // Config JSON goes under "bundle_<key>" and start states under
        // "bundle_download_state_<key>", for each remote plugin.
        LogicDataCache.getInstance().put(configItems);
        LogicDataCache.getInstance().put(stateItems);
        addLocalTask(context);
        startTask();
    }

    //拉取失败
    private void getPluginConfigsFailed(int code) {
        // Failure falls back to the local keys, like an empty response, then reports the error
        // code under event "PlugInError".
        addLocalTask(MyApplication.getInstance().getApplicationContext());
        startTask();

        //统计异常信息
        BaseLogInfo logInfo = new BaseLogInfo();
        logInfo.setPageName("App");
        logInfo.setReportEvent("PlugInError");
        HashMap<String, String> param = logInfo.getParams();
        param.put("ErrType", "Info");
        param.put("ErrCode", String.valueOf(code));
        ReportLogsUtils.getInstance().asyncReport("assembly_type_report_log", logInfo);
    }

    //对象是否忙碌
    public boolean isBusy() {
        if (isChecking) {
            return true;
        }
        return isTaskBusy();
    }

    //更新桥接信息
    public void update() {
        getPluginConfigs();
    }

    //拉取插件配置信息
    private void getPluginConfigs() {
        // While a fetch is in flight, further update calls return without a request.
        if (isChecking) {
            return;
        }
        isChecking = true;
        PluginConfigRequest request = getPluginConfigRequest();
        CommonService service = new CommonService();
        service.requestWebPluginConfig(request, new OnSuccessfulListener<PluginConfigResponse>() {
            @Override
            public void onSuccessful(final PluginConfigResponse data, DataType dataType, Object... objects) {
                //放入子线程处理
                ChExecutorService.getInstance().submit(new Runnable() {
                    @Override
                    public void run() {
                        getPluginConfigsSuccess(data);
                    }
                });

            }

            @Override
            public void onError(ErrorType errorType, Object... objects) {
                ChExecutorService.getInstance().submit(new Runnable() {
                    @Override
                    public void run() {
                        getPluginConfigsFailed(getCode());
                    }
                });
            }

            @Override
            public void onCompleted(Object... objects) {
                // The flag is cleared in onCompleted, separately from the success and failure
                // handling submitted to the executor.
                isChecking = false;
            }
        });
    }

    //释放占用信息，并开始执行下一个更新
    private void taskComplete(BundleTaskInfo info) {
        Context context = MyApplication.getInstance().getApplicationContext();
        String stateTag = String.format("bundle_download_state_%s", info.getKey());

        if (info.getResult() == BundleConstant.SUCCESS_FROM_REMOTE) {
            // A remote success saves the downloaded version as the new local version.
            SharedPrefUtils.setPrefString(context, BundleConstant.BUNDLE_PRE_NAME + info.getKey(), info.getRemoteBundleVersion());
            //第一次远程下载数据
            if (info.isRemotePlug() && info.getDownTotal() == 0) {
                // A first remote download with zero downloaded bytes returns here: the entry is
                // not removed, no state is written and no next task is started.
                return;
            }
            LogicDataCache.getInstance().put(stateTag, PlugDownState.success.ordinal());
        } else if (info.getResult() == BundleConstant.SUCCESS_FROM_ASSETS) {
            // An assets success saves the version read from the assets file as the local version.
            String newVersion = getBundleVersionFromAssets(context, info.getKey());
            SharedPrefUtils.setPrefString(context, BundleConstant.BUNDLE_PRE_NAME + info.getKey(), newVersion);
            LogicDataCache.getInstance().put(stateTag, PlugDownState.success.ordinal());
        } else if (info.getResult() == BundleConstant.SUCCESS_FROM_LOCAL) {
            LogicDataCache.getInstance().put(stateTag, PlugDownState.success.ordinal());
        }

        // Every other result, including FAILED, reaches this removal; FAILED does so without
        // writing any state.
        taskMap.remove(info.getKey());

        //如果为空则不再下一个任务
        if (!ObjectJudge.isNullOrEmpty(taskMap)) {
            // The next task is started only while entries remain.
            startTask();
        }
    }

    /**
     * 解析assets下的bundleVersion文件
     */
    public String getBundleVersionFromAssets(Context context, String key) {
        if (ObjectJudge.isNullOrEmpty(assetPluginConfigInfos)) {
            BundleFile bundleFile = new BundleFile();
            String json = bundleFile.readBundleVersionFileFromAssets(context);
            // An empty file returns "" without filling the cache, so later calls read the assets
            // file again.
            if (TextUtils.isEmpty(json)) {
                return "";
            }
            PluginConfigResponse response = JsonUtils.fromJson(json, PluginConfigResponse.class);
            assetPluginConfigInfos = response.getPluginConfigs();
        }

        if (ObjectJudge.isNullOrEmpty(assetPluginConfigInfos)) {
            return "";
        }
        // The first config whose key matches wins; no match returns "".
        for (PluginConfigInfo info : assetPluginConfigInfos) {
            if (TextUtils.equals(key, info.getKey())) {
                return info.getVersion();
            }
        }
        return "";
    }

    //包执行任务
    private class UpdateTask extends BundleTask {
        @Override
        protected void onComplete(final BundleTaskInfo info) {
            // Completion is moved onto ChExecutorService before taskComplete changes the map and
            // starts the next task.
            ChExecutorService.getInstance().submit(new Runnable() {
                @Override
                public void run() {
                    taskComplete(info);
                }
            });
        }
    }
}
