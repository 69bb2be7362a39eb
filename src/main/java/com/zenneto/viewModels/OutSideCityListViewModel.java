/*
 * Loads pages of OutSideCityItem from OutsideCityService and logs which rows were shown.
 * requestList builds a request from device, user, screen and site data, then passes it to
 * requestDataList. That method returns a new LiveData, which gets the item list on success, and
 * posts each request's completion to the shared callLive. historyTimestamp carries the time of one
 * request into the next paging request. advertisingExposure logs impressions for a set of visible
 * positions through an ObservableComponent.
 */
package com.zenneto.viewModels;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.caches.UserInfoCacheUtils;
import com.zenneto.log.ReportLogsUtils;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.log.beans.MonitoringLogInfo;
import com.zenneto.log.beans.YdBuriedPointLogInfo;
import com.zenneto.log.enums.YdEventNames;
import com.zenneto.managers.DeviceInfoManager;
import com.zenneto.netdata.beans.outside.OutSideCityItem;
import com.zenneto.netdata.beans.outside.OutSideCityList;
import com.zenneto.netdata.enums.FlowInfoContentType;
import com.zenneto.netdata.enums.RefreshAction;
import com.zenneto.netdata.enums.ReportEventType;
import com.zenneto.netdata.request.outside.OutSideCityRequest;
import com.zenneto.netdata.service.OutsideCityService;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.utils.Device;
import com.cloud.debris.presets.ModelParams;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.manager.ObjectManager;
import com.cloud.objects.observable.ObservableComponent;
import com.cloud.objects.utils.DeviceUtils;

import java.util.List;
import java.util.Set;

public class OutSideCityListViewModel extends AndroidViewModel {
    private Context applicationContext;
    private OutsideCityService outsideCityService;
    /**
     * Shared by all requests: each completion posts a new ModelParams holding that callback's
     * extras. Observers can tell requests apart only through those extras.
     */
    private MutableLiveData<ModelParams> callLive;
    /**
     * 上次请求的时间戳（秒），翻页请求时使用
     */
    private int historyTimestamp;

    public OutSideCityListViewModel(Application application) {
        super(application);
        this.applicationContext = application.getApplicationContext();
        this.outsideCityService = new OutsideCityService();
        this.callLive = new MutableLiveData<>();
    }

    public LiveData<ModelParams> getCallLive() {
        return callLive;
    }

    /**
     * Each call returns a fresh LiveData, and only onSuccessful sets it, so a failed request
     * leaves it without a value. callLive still receives completion through onCompleted.
     */
    private LiveData<List<OutSideCityItem>> requestDataList(OutSideCityRequest dataRequest) {
        final MutableLiveData<List<OutSideCityItem>> data = new MutableLiveData<>();
        outsideCityService.requestOutsideCityList(dataRequest, new OnSuccessfulListener<OutSideCityList>() {
            @Override
            public void onSuccessful(OutSideCityList datas, DataType dataType, Object... extras) {
                final List<OutSideCityItem> items = datas.getResult();
                // LiveData.setValue must run on the main thread, so this depends on the service
                // delivering its success callback there.
                data.setValue(items);
                //Report list data
                YdBuriedPointLogInfo ydBuriedPointLogInfo = new YdBuriedPointLogInfo();
                ydBuriedPointLogInfo.setPageName("News");
                ydBuriedPointLogInfo.setEventName(YdEventNames.YidianLoad);
                // The whole page list goes into one YidianLoad event rather than one event per
                // item.
                ydBuriedPointLogInfo.setList(items);
                ReportLogsUtils.getInstance().asyncReport("yd_log", ydBuriedPointLogInfo);
            }

            @Override
            public void onCompleted(Object... extras) {
                ModelParams modelParams = new ModelParams();
                modelParams.setExtras(extras);
                callLive.setValue(modelParams);
            }
        });
        return data;
    }

    /**
     * 请求网络数据
     *
     * @param refreshAction 刷新方式
     * @param option        翻页时的历史条数
     * @return
     */
    public LiveData<List<OutSideCityItem>> requestList(RefreshAction refreshAction, int option) {
        // Only a turn (paging) request sends the last request time and the caller's history count;
        // every other refresh action sends 0 for both. The page size is fixed at 20.
        OutSideCityRequest dataRequest = new OutSideCityRequest();
        dataRequest.setRefreshAction(refreshAction);
        dataRequest.setHistoryTimestamp(refreshAction == RefreshAction.turn ? historyTimestamp : 0);
        dataRequest.setHistoryCount(refreshAction == RefreshAction.turn ? option : 0);
        dataRequest.setCount(20);
        dataRequest.setImei(DeviceInfoManager.getInstance().getImei());
        // Any exception from the MAC lookup is swallowed. A null or empty result is replaced by
        // the fixed "02:00:00:00:00:00" text, so the field is never empty.
        String mac = null;
        try {
            mac = DeviceUtils.getMacAddress(MyApplication.getInstance());
        } catch (Exception ignored) {
        }
        dataRequest.setMac(TextUtils.isEmpty(mac) ? "02:00:00:00:00:00" : mac);
        // The network state is normalised by removing hyphens and lower-casing, so for example
        // "Net-A" becomes "neta".
        dataRequest.setNetworkType(Device.getInstance().getNetworkState().replaceAll("-", "").toLowerCase());
        // A user id greater than 0 is sent as is; otherwise the device unique id is sent in the
        // user id field.
        long userId = UserInfoCacheUtils.getUserId();
        if (userId > 0) {
            dataRequest.setUserId(userId);
        } else {
            dataRequest.setUserId(DeviceInfoManager.getInstance().getDeviceUnique());
        }
        dataRequest.setTagKey("城外");
        dataRequest.setScreenWidth(ObjectManager.getScreenWidth(applicationContext));
        dataRequest.setScreenHeight(ObjectManager.getScreenHeight(applicationContext));
        dataRequest.setSiteId(SettingCacheUtils.getSiteId());
        LiveData<List<OutSideCityItem>> response = requestDataList(dataRequest);
        // Recorded after the request is started, in whole seconds (milliseconds / 1000, cast to
        // int), so the next turn request sends this request's start time. It is updated even if
        // this request later fails.
        historyTimestamp = (int) (System.currentTimeMillis() / 1000);
        return response;
    }

    /**
     * Bundles both arguments into the single parameter that ObservableComponent passes to
     * subscribeWith.
     */
    private class ExposureParams {
        public Set<Integer> positions;
        public List<OutSideCityItem> datalist;
    }

    /**
     * Null arguments return without logging. For each position, adverts report a view monitor
     * entry and add their ad id with Type 1; other items add their docid with Type 3. The ids and
     * types are joined with "&" into one YidianShow event; for example, an advert A and an article
     * D give InfoId "A&D" and Type "1&3", in the set's iteration order.
     */
    public void advertisingExposure(Set<Integer> positions, List<OutSideCityItem> datalist) {
        if (null == positions || null == datalist) {
            return;
        }
        ExposureParams params = new ExposureParams();
        params.positions = positions;
        params.datalist = datalist;
        new ObservableComponent<Object, ExposureParams>() {
            @Override
            protected Object subscribeWith(ExposureParams... params) throws Exception {
                final ExposureParams model = params[0];
                final StringBuffer sbInfoId = new StringBuffer();
                final StringBuffer sbType = new StringBuffer();
                for (int position : model.positions) {
                    // Each position indexes datalist directly, so every position must lie within
                    // the list's bounds.
                    OutSideCityItem item = model.datalist.get(position);
                    boolean isAdvertisement = TextUtils.equals(item.getContentType()
                            , FlowInfoContentType.advertisement.name());
                    if (isAdvertisement) {
                        MonitoringLogInfo monitoringLogInfo = new MonitoringLogInfo();
                        monitoringLogInfo.setEventType(ReportEventType.viewMonitorUrls);
                        monitoringLogInfo.setAdId(item.getAdId());
                        monitoringLogInfo.setMonitorUrls(item.getViewMonitorUrls());
                        monitoringLogInfo.setPosition(item.getPosition());
                        monitoringLogInfo.setAdsFrom(item.getAdsFrom());
                        monitoringLogInfo.setEx(item.getEx());
                        monitoringLogInfo.setTemplate(item.getTemplate());
                        monitoringLogInfo.setExpireTime(item.getExpireTime());
                        monitoringLogInfo.setYdUserId(item.getInfomationUserId());
                        ReportLogsUtils.getInstance().asyncReport("yd_log", monitoringLogInfo);
                        sbInfoId.append(String.format("%s&", item.getAdId()));
                        sbType.append("1&");
                    } else {
                        sbInfoId.append(String.format("%s&", item.getDocid()));
                        sbType.append("3&");
                    }
                }
                // Removes the trailing "&" left by the last append, so "A&D&" becomes "A&D".
                sbInfoId.deleteCharAt(sbInfoId.length() - 1);
                sbType.deleteCharAt(sbType.length() - 1);
                AliLogParams aliLogParams = new AliLogParams();
                aliLogParams.put("InfoId", sbInfoId.toString());
                aliLogParams.put("Type", sbType.toString());
                String eventId = YdEventNames.YidianShow.name();
                AliLogHelper.getInstance().customEvent("News", eventId, aliLogParams);
                return super.subscribeWith(params);
            }
        }.build(params);
    }
}
