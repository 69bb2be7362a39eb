/*
 * Wraps the AMap location SDK so callers get one location fix through an OnLocationListener,
 * backed by a five-minute RxCache entry. getLocation runs locationComponent, which replays a
 * cached LocationInfo when its coordinates are nonzero and then starts a fresh request through
 * aMapLocation. Each request gets a GUID key in locParamMap holding its LocationParams.
 * MapLocation reads that entry and hands a fix to bindLocationInfo, or first to a reverse lookup
 * in LatLngSearchForLocation when the city is empty. The first success after a request is cached,
 * sent on the main thread to every listener still in locParamMap, and then stops the client and
 * the alarm; each delivery prunes locParamMap. Static helpers convert GPS coordinates, check AMap
 * coverage and measure distance.
 */
package com.cloud.amap;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.amap.api.maps.model.LatLng;
import com.cloud.amap.beans.LocationErrorInfo;
import com.cloud.amap.beans.LocationInfo;
import com.cloud.amap.events.OnLatLngSearchListener;
import com.cloud.amap.events.OnLocationListener;
import com.cloud.cache.RxCache;
import com.cloud.launchs.LauncherState;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.events.RunnableParamsN;
import com.cloud.objects.handler.HandlerManager;
import com.cloud.objects.logs.Logger;
import com.cloud.objects.observable.ObservableComponent;
import com.cloud.objects.permission.LocationMode;
import com.cloud.objects.utils.GlobalUtils;
import com.cloud.objects.utils.JsonUtils;
import com.cloud.objects.utils.NetworkUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * 高德地图定位适配器
 */
public class AMapManager {
    /**
     * Read by both success paths. Once it is true, later fixes from the 5-second interval still
     * rewrite the cache but reach no listener.
     */
    private boolean isGetedLocation = false;
    /**
     * Only one client exists at a time; aMapLocation stops and destroys the previous one before
     * replacing it.
     */
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    /**
     * The alarm fields are rebuilt on every request; start schedules alarmPi and stop cancels it.
     */
    private Intent alarmIntent = null;
    private PendingIntent alarmPi = null;
    private android.app.AlarmManager alarm = null;
    /**
     * RxCache key for the latest LocationInfo JSON. Both success paths write it with a five-minute
     * lifetime, and subscribeWith reads it before locating.
     */
    private String locCacheKey = "9db134ba5cee4acab01ab42098019522";
    //每次定位请求的唯一标识与其定位参数的映射
    private HashMap<String, LocationParams> locParamMap = new HashMap<>();

    /**
     * 地图单次定位
     */
    private ObservableComponent<Object, OnLocationListener> locationComponent = new ObservableComponent<Object, OnLocationListener>() {
        @Override
        protected Object subscribeWith(OnLocationListener... args) throws Exception {
            // Only the first listener is used; with no arguments the request still runs and
            // refreshes the cache without any callback.
            OnLocationListener locationListener = ObjectJudge.isNullOrEmpty(args) ? null : args[0];
            // Without an application context nothing is requested and no callback fires.
            Context context = LauncherState.getApplicationContext();
            if (context != null) {
                //优先读取缓存
                String locInfo = RxCache.getCacheData(locCacheKey, true);
                // No cached JSON, so the listener is stored in LocationParams and waits for the
                // live result.
                if (TextUtils.isEmpty(locInfo)) {
                    aMapLocation(context, false, locationListener);
                } else {
                    LocationInfo locationInfo = JsonUtils.parseT(locInfo, LocationInfo.class);
                    //缓存坐标有效时先回调缓存结果
                    boolean isCacheValid = locationInfo != null && locationInfo.getLongitude() != 0 && locationInfo.getLatitude() != 0;
                    // Example: cached latitude 0 makes isCacheValid false, so nothing is replayed
                    // and the listener is registered for the live fix. When the cache is valid,
                    // aMapLocation stores the entry without this listener, so the refresh only
                    // updates the cache for it.
                    if (isCacheValid) {
                        sendLocSuccess(locationListener, locationInfo);
                    }
                    //再次定位以刷新缓存
                    aMapLocation(context, isCacheValid, locationListener);
                }
            }
            return new Object();
        }

        @Override
        protected void completeWith(boolean disposed, Throwable ex, OnLocationListener... args) {
            // When the component reports disposal and a listener was passed, that listener gets a
            // failure with code -2.
            if (disposed && ObjectJudge.isNullOrEmpty(args) == false) {
                LocationErrorInfo error = new LocationErrorInfo();
                error.setCode(-2);
                error.setMessage("定位代码执行异常");
                sendLocFailure(args[0], error);
            }
        }
    };

    /**
     * The listener may be null; a location is still requested and cached.
     */
    public void getLocation(OnLocationListener locationListener) {
        locationComponent.build(locationListener);
    }

    /**
     * 移除当前回调对应的定位参数，以及没有回调或重试次数超限的定位参数
     *
     * @param locationListener
     */
    private void removeEmptyListeners(OnLocationListener locationListener) {
        Set<String> emptyKeys = new HashSet<>();
        // The listener's action holds the GUID key that aMapLocation assigned, so the entry it was
        // registered under is removed along with stale ones.
        String cancelKey = (locationListener == null) ? "" : locationListener.getAction();
        for (Map.Entry<String, LocationParams> item : locParamMap.entrySet()) {
            if (TextUtils.equals(item.getKey(), cancelKey)) {
                emptyKeys.add(item.getKey());
                continue;
            }
            LocationParams itemValue = item.getValue();
            // Entries stored without a listener, such as cache-backed refreshes, are dropped on
            // any delivery. Entries whose retry count passed the same limit of 4 used by
            // onLocationChanged are dropped too.
            if (itemValue.locationListener == null || itemValue.retryCount > 4) {
                emptyKeys.add(item.getKey());
            }
        }
        // Keys are collected first and removed after the loop, so the map is never changed while
        // its entry set is being walked.
        for (String emptyKey : emptyKeys) {
            locParamMap.remove(emptyKey);
        }
    }

    private void sendLocSuccess(OnLocationListener locationListener, LocationInfo locationInfo) {
        // A null listener or result is dropped without any callback.
        if (locationListener == null || locationInfo == null) {
            return;
        }
        // On the main thread the callback runs at once. Otherwise the listener and result travel
        // as post arguments and are read back from args.
        if (ObjectJudge.isMainThread()) {
            locationListener.onLocationSuccess(locationInfo);
            removeEmptyListeners(locationListener);
        } else {
            //非主线程时切换到主线程回调
            HandlerManager.getInstance().post(new RunnableParamsN<Object>() {
                @Override
                public void run(Object... args) {
                    // The type checks skip the callback if the posted arguments are not in the
                    // expected order or type.
                    if (!(args[0] instanceof OnLocationListener)) {
                        return;
                    }
                    if (!(args[1] instanceof LocationInfo)) {
                        return;
                    }
                    OnLocationListener locationListener= (OnLocationListener) args[0];
                    locationListener.onLocationSuccess((LocationInfo) args[1]);
                    // Pruning runs after the callback, on the main thread, just as in the direct
                    // branch.
                    removeEmptyListeners(locationListener);
                }
            }, locationListener, locationInfo);
        }
    }

    /**
     * 向本次及其他待回调的订阅发送定位结果
     */
    private void sendPendingLocSuccess(OnLocationListener locationListener, LocationInfo locationInfo) {
        // A set gathers the listeners first. This avoids calling one listener twice when it is
        // both the argument and a map entry. It also keeps the removals made by sendLocSuccess
        // away from the map while it is being iterated.
        Set<OnLocationListener> listeners = new HashSet<>();
        if (locationListener != null) {
            listeners.add(locationListener);
        }
        // Listeners from earlier requests whose client was replaced still receive this result
        // through their remaining map entries.
        for (LocationParams item : locParamMap.values()) {
            if (item.locationListener != null) {
                listeners.add(item.locationListener);
            }
        }
        for (OnLocationListener listener : listeners) {
            sendLocSuccess(listener, locationInfo);
        }
    }

    private void sendLocFailure(OnLocationListener locationListener, LocationErrorInfo errorInfo) {
        // Mirrors sendLocSuccess: null input is ignored, delivery happens on the main thread, and
        // the listener's entry is pruned afterwards.
        if (locationListener == null || errorInfo == null) {
            return;
        }
        if (ObjectJudge.isMainThread()) {
            locationListener.onLocationFailure(errorInfo);
            removeEmptyListeners(locationListener);
        } else {
            //非主线程时切换到主线程回调
            HandlerManager.getInstance().post(new RunnableParamsN<Object>() {
                @Override
                public void run(Object... args) {
                    if (!(args[0] instanceof OnLocationListener)) {
                        return;
                    }
                    if (!(args[1] instanceof LocationErrorInfo)) {
                        return;
                    }
                    OnLocationListener locationListener= (OnLocationListener) args[0];
                    locationListener.onLocationFailure((LocationErrorInfo) args[1]);
                    removeEmptyListeners(locationListener);
                }
            }, locationListener, errorInfo);
        }
    }

    /**
     * 使用高德提供的定位功能
     *
     * @param context
     */
    private void aMapLocation(Context context, boolean isCache, OnLocationListener locationListener) {
        // This flag belongs to this instance. Each new request resets it, and only the first
        // result after that reset is delivered to every pending listener and stops location.
        isGetedLocation = false;
        // A new GUID per request. It is set as the listener's action so removeEmptyListeners can
        // find the matching entry.
        String instanceKey = GlobalUtils.getGuidNoConnect();
        if (locationListener != null) {
            //设置当前订阅的唯一标识
            locationListener.setAction(instanceKey);
        }
        LocationParams locationParam = new LocationParams();
        // A cache-backed request keeps a null listener, so its entry is pruned on the next
        // delivery and the refresh does not call this listener a second time.
        if (isCache == false) {
            locationParam.locationListener = locationListener;
        }
        // The entry must exist before MapLocation is built, because its constructor looks it up by
        // this key.
        locParamMap.put(instanceKey, locationParam);
        // Starting a new request tears down the old client, so an earlier MapLocation stops
        // receiving fixes. Its listener is still reached through locParamMap when a later success
        // is sent to all pending entries.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = new AMapLocationClient(context);
        locationOption = new AMapLocationClientOption();
        //根据当前可用的定位方式选择定位模式
        LocationMode networkLocNum = NetworkUtils.getLocationMode();
        // GPS with WLAN and mobile gives high accuracy. WLAN and mobile only gives battery saving.
        // Any other mode uses device sensors alone.
        if (networkLocNum == LocationMode.GpsWlanMobile) {
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        } else if (networkLocNum == LocationMode.WlanMobile) {
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        } else {
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
        }
        //设置定位场景为签到
        locationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        // 设置定位监听
        locationClient.setLocationListener(new MapLocation(instanceKey));

        // This action string is the same one alarmReceiver checks and destroy looks up when
        // unregistering.
        String alarmAction = "LOCATION";
        //定时广播触发重新定位
        alarmIntent = new Intent();
        alarmIntent.setAction(alarmAction);
        alarmPi = PendingIntent.getBroadcast(context, 0, alarmIntent, 0);
        // The alarm service is fetched here and used by start; if it is null, no repeating
        // broadcast is scheduled.
        alarm = (android.app.AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // start reads locationOption and locationClient, so it must run after both are created
        // above.
        start();
    }

    /**
     * 加载定位信息
     *
     * @param locationInfo
     */
    private void bindLocationInfo(OnLocationListener locationListener, AMapLocation locationInfo) {
        try {
            LocationInfo location = new LocationInfo();
            location.setLatitude(locationInfo.getLatitude());
            location.setLongitude(locationInfo.getLongitude());
            location.setAddress(locationInfo.getAddress());
            location.setCountry(locationInfo.getCountry());
            location.setProvince(locationInfo.getProvince());
            location.setCity(locationInfo.getCity());
            location.setDistrict(locationInfo.getDistrict());
            location.setStreet(locationInfo.getStreet());
            location.setStreetNum(locationInfo.getStreetNum());
            location.setFloor(locationInfo.getFloor());
            location.setGpsAccuracyStatus(locationInfo.getGpsAccuracyStatus());
            // The cache is written before the flag check. Every interval fix therefore refreshes
            // the stored location, even after listeners were served.
            RxCache.setCacheData(locCacheKey, JsonUtils.toJson(location), 5L, TimeUnit.MINUTES);
            // Only the first fix after aMapLocation reset the flag goes to listeners, and it stops
            // the client and the alarm.
            if (isGetedLocation == false) {
                isGetedLocation = true;
                sendPendingLocSuccess(locationListener, location);
                stop();
            }
        } catch (Exception e) {
            // A mapping or cache error is only logged; no failure reaches the listener.
            Logger.error(e);
        }
    }

    /**
     * 开始定位
     */
    private void start() {
        locationOption.setNeedAddress(true);//逆编码地址
        // With the interval set, the client keeps reporting every 5000 ms until stop is called.
        locationOption.setInterval(5000);//定位间隔5秒
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
        if (alarm != null) {
            // The first broadcast fires 2000 ms after now on the elapsed-realtime clock, waking
            // the device, and then every 50000 ms.
            alarm.setRepeating(android.app.AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + 2000, 50000, alarmPi);//50 秒一个周期，不停的发送广播
        }
    }

    /**
     * 停止定位
     */
    private void stop() {
        // stop leaves the client alive; the next aMapLocation or destroy releases it.
        if (locationClient != null) {
            locationClient.stopLocation();//停止定位后，本地定位服务并不会被销毁
        }
        if (alarm != null) {
            alarm.cancel(alarmPi);//取消定时广播
        }
    }

    //定位结果监听
    private class MapLocation implements AMapLocationListener {
        /**
         * Captured once at construction, so later callbacks use this request's params even after
         * the map entry is pruned.
         */
        private LocationParams locationParams;
        /**
         * One error object is reused across all callbacks of this request and is overwritten each
         * time.
         */
        private LocationErrorInfo errorInfo = new LocationErrorInfo();

        public MapLocation(String instanceKey) {
            locationParams = locParamMap.get(instanceKey);
            if (locationParams == null) {
                locParamMap.put(instanceKey, new LocationParams());
            }
        }

        //错误码为0时表示定位成功
        private boolean isValidFail(int code) {
            // Sets the code, and a message for each listed code. Any nonzero code, listed or not,
            // counts as failure.
            errorInfo.setCode(code);
            switch (code) {
                case 1:
                    errorInfo.setMessage("一些重要参数为空,如context.请对定位传递的参数进行非空判断.");
                    break;
                case 2:
                    errorInfo.setMessage("定位失败,由于仅扫描到单个wifi,且没有基站信息.请重新尝试.");
                    break;
                case 3:
                    errorInfo.setMessage("获取到的请求参数为空,可能获取过程中出现异常.请对所连接网络进行全面检查,请求可能被篡改.");
                    break;
                case 4:
                    errorInfo.setMessage("请求服务器过程中的异常，多为网络情况差，链路不通导致.请检查设备网络是否通畅，" +
                            "检查通过接口设置的网络访问超时时间，建议采用默认的30秒.");
                    break;
                case 5:
                    errorInfo.setMessage("请求被恶意劫持，定位结果解析失败." +
                            "您可以稍后再试，或检查网络链路是否存在异常.");
                    break;
                case 6:
                    errorInfo.setMessage("定位服务返回定位失败.");
                    break;
                case 7:
                    errorInfo.setMessage("KEY鉴权失败.");
                    break;
                case 8:
                    errorInfo.setMessage("Android exception常规错误.");
                    break;
                case 9:
                    errorInfo.setMessage("定位初始化时出现异常.");
                    break;
                case 10:
                    errorInfo.setMessage("定位客户端启动失败.请检查AndroidManifest.xml文件是否配置了APSService定位服务.");
                    break;
                case 11:
                    errorInfo.setMessage("定位时的基站信息错误.请检查是否安装SIM卡，设备很有可能连入了伪基站网络.");
                    break;
                case 12:
                    errorInfo.setMessage("缺少定位权限.请在设备的设置中开启app的定位权限.");
                    break;
                case 13:
                    errorInfo.setMessage("定位失败，由于未获得WIFI列表和基站信息，且GPS当前不可用." +
                            "建议开启设备的WIFI模块，并将设备中插入一张可以正常工作的SIM卡，或者检查GPS是否开启；" +
                            "如果以上都内容都确认无误，请您检查App是否被授予定位权限.");
                    break;
                case 14:
                    errorInfo.setMessage("GPS 定位失败，由于设备当前 GPS 状态差.建议持设备到相对开阔的露天场所再次尝试.");
                    break;
                case 15:
                    errorInfo.setMessage("定位结果被模拟导致定位失败.");
                    break;
                case 16:
                    errorInfo.setMessage("当前POI检索条件、行政区划检索条件下，无可用地理围栏.");
                    break;
                case 18:
                    errorInfo.setMessage("定位失败，由于手机WIFI功能被关闭同时设置为飞行模式.");
                    break;
                case 19:
                    errorInfo.setMessage("定位失败，由于手机没插sim卡且WIFI功能被关闭.");
                    break;
                default:
                    break;
            }
            return code != 0;
        }

        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // Null fixes are counted per request. Nulls one to five only raise retryCount to 5.
            // The sixth sees 5 > 4, stops locating and reports code -1.
            if (aMapLocation == null) {
                //连续多次返回空结果时停止定位并回调失败
                if (locationParams.retryCount > 4) {
                    stop();
                    errorInfo.setCode(-1);
                    errorInfo.setMessage("aMapLocation==null");
                    sendLocFailure(locationParams.locationListener, errorInfo);
                }
                locationParams.retryCount++;
                return;
            }
            // An error code is reported without stopping the client, so a failure can later be
            // followed by a success for other pending listeners.
            if (isValidFail(aMapLocation.getErrorCode())) {
                sendLocFailure(locationParams.locationListener, errorInfo);
                return;
            }
            // The error code is still 0 here, as set by isValidFail; only the message marks the
            // zero-coordinate case.
            if (aMapLocation.getLatitude() == 0 || aMapLocation.getLongitude() == 0) {
                errorInfo.setMessage("定位成功,但经纬度等于0.");
                sendLocFailure(locationParams.locationListener, errorInfo);
                return;
            }
            //城市为空时根据经纬度查询地址详情
            if (TextUtils.isEmpty(aMapLocation.getCity())) {
                // The reverse lookup result goes to LatLngSearchForLocation. It caches and applies
                // the same first-result flag as bindLocationInfo.
                MapPoiManager mapManager = new MapPoiManager();
                mapManager.queryDetailByLatLng(new LatLng(
                        aMapLocation.getLatitude(), aMapLocation.getLongitude()), new LatLngSearchForLocation(locationParams.locationListener));
                return;
            }
            // A complete fix with a city is mapped, cached and delivered directly.
            bindLocationInfo(locationParams.locationListener, aMapLocation);
        }
    }

    /**
     * 根据经纬度查询地址的结果回调
     */
    private class LatLngSearchForLocation implements OnLatLngSearchListener {
        /**
         * The listener of the request that triggered the lookup; it may be null for cache-backed
         * requests.
         */
        private OnLocationListener locationListener;

        public LatLngSearchForLocation(OnLocationListener locationListener) {
            this.locationListener = locationListener;
        }

        @Override
        public void onLatLngSearchSuccess(LocationInfo locationInfo) {
            // The looked-up LocationInfo replaces the cache entry, just as bindLocationInfo does
            // for direct fixes.
            RxCache.setCacheData(locCacheKey, JsonUtils.toJson(locationInfo), 5L, TimeUnit.MINUTES);
            if (isGetedLocation == false) {
                isGetedLocation = true;
                // Shares isGetedLocation with bindLocationInfo, so whichever success path finishes
                // first is the only one delivered.
                sendPendingLocSuccess(locationListener, locationInfo);
                stop();
            }
        }

        @Override
        public void onLatLngSearchFailure(int code) {
            // A lookup failure carries the lookup's own code, not an SDK location code, and does
            // not stop the client.
            LocationErrorInfo errorInfo = new LocationErrorInfo();
            errorInfo.setCode(code);
            errorInfo.setMessage("定位失败");
            sendLocFailure(locationListener, errorInfo);
        }
    }

    /**
     * 定位参数（回调参数等）
     */
    private class LocationParams {
        /**
         * 失败重试次数
         */
        private int retryCount;
        /**
         * 定位监听回调，部分订阅没有回调
         */
        private OnLocationListener locationListener;
    }

    /**
     * 停止定位并释放资源
     */
    public void destroy() {
        try {
            // stop runs first so the alarm is cancelled even when no client exists.
            stop();
            if (locationClient != null) {
                // After destroy, a later getLocation builds a new client through aMapLocation.
                locationClient.onDestroy();
                locationClient = null;
                locationOption = null;
            }
            if (alarmReceiver != null) {
                Context context = LauncherState.getApplicationContext();
                // The receiver is unregistered only when ObjectJudge reports a registration for
                // the LOCATION action. The field is then nulled, so a second destroy skips this
                // step.
                if (ObjectJudge.isRegisterBroadcast(context, "LOCATION")) {
                    context.unregisterReceiver(alarmReceiver);
                }
                alarmReceiver = null;
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * 根据监听重新启动定位。
     */
    private BroadcastReceiver alarmReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each LOCATION broadcast restarts the current client; after destroy the null check
            // makes it a no-op.
            if (TextUtils.equals(intent.getAction(), "LOCATION")) {
                if (locationClient != null) {
                    locationClient.startLocation();
                }
            }
        }
    };

    /**
     * WGS84坐标包（GPS的地理坐标系）转高德坐标（GCJ-02国家测绘局制定坐标系统）
     *
     * @param context
     * @param coordinate
     * @return
     */
    public static LatLng toDPoint(Context context, LatLng coordinate) {
        try {
            CoordinateConverter converter = new CoordinateConverter(context);
            // The source is marked as GPS (WGS84), so convert returns the point in AMap's
            // coordinate system.
            converter.from(CoordinateConverter.CoordType.GPS);
            // 设置需要转换的坐标
            DPoint sourcePoint = new DPoint();
            sourcePoint.setLatitude(coordinate.latitude);
            sourcePoint.setLongitude(coordinate.longitude);
            converter.coord(sourcePoint);
            sourcePoint = converter.convert();
            return new LatLng(sourcePoint.getLatitude(), sourcePoint.getLongitude());
        } catch (Exception e) {
            // Any SDK error is logged and the method returns null, so callers must check the
            // result.
            Logger.error(e);
        }
        return null;
    }

    /**
     * 判断给定经纬度是否在高德地图坐标系表示范围内
     *
     * @param context
     * @param latitude
     * @param longitude
     * @return
     */
    public static boolean isAMapDataAvailable(Context context, double latitude, double longitude) {
        CoordinateConverter converter = new CoordinateConverter(context);
        // The result depends only on the two coordinates passed in.
        return CoordinateConverter.isAMapDataAvailable(latitude, longitude);
    }

    /**
     * A点，B点的距离
     *
     * @param aCoordinate
     * @param bCoordinate
     * @return
     */
    public static float getDistance(LatLng aCoordinate, LatLng bCoordinate) {
        // Each LatLng is copied into a DPoint because the SDK's distance routine takes DPoint
        // arguments.
        DPoint startPoint = new DPoint();
        startPoint.setLatitude(aCoordinate.latitude);
        startPoint.setLongitude(aCoordinate.longitude);
        DPoint endPoint = new DPoint();
        endPoint.setLatitude(bCoordinate.latitude);
        endPoint.setLongitude(bCoordinate.longitude);
        // Straight-line distance between the two points as computed by the SDK; neither input may
        // be null.
        return CoordinateConverter.calculateLineDistance(startPoint, endPoint);
    }
}
