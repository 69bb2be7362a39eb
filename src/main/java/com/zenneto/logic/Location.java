/*
 * Gets the device's current place with a location SDK client and hands one success or failure
 * result to a LocationListener, with a separate IP-based lookup that reports through an
 * IPLocationListener. SDK results and permission outcomes are both turned into messages on one
 * Handler, so locateSuccess and locateFailed run on the thread whose looper the Handler was built
 * with. Those two share the locateComplete flag, so only the first result is delivered; each saves
 * the address and coordinates to LocationSP and then stops the client. The permission entry points
 * either start locating or post a failure message. Call setLocationListener before starting.
 */
package com.zenneto.logic;

import android.Manifest;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.zenneto.config.Configure;
import com.zenneto.data.MapLocationInfo;
import com.zenneto.log.alilog.bean.PermissionLogInfo;
import com.zenneto.managers.PermissionCheckAuxiliary;
import com.zenneto.netdata.beans.common.IPLocationResponse;
import com.zenneto.netdata.service.CommonService;
import com.zenneto.sharedpreferences.LocationSP;
import com.zenneto.ui.activity.MyApplication;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.enums.PermissionGrantedType;
import com.cloud.objects.events.Action1;

/**
 * 百度地图定位类(这里通过handler获取定位信息，定位成功和定位失败都使用此handler处理)
 */
public class Location {

    private final static String TAG = "Location";
    /**
     * Message codes for mHandler; any other code is ignored in handleMessage.
     */
    private final static int CITY_LOCATION_SUCCESS = 1;// 百度地图定位成功
    private final static int CITY_LOCATION_FIALED = 2;// 百度地图定位失败

    /**
     * Built lazily by initLocationClient and set back to null on stop, so the next startLocation
     * builds and registers a fresh client.
     */
    private LocationClient mLocationClient;
    private LocationListener listener;
    private IPLocationListener ipLocationListener;
    /**
     * Set by whichever of locateSuccess and locateFailed runs first and never cleared, so later
     * results on this instance are dropped; a new Location is needed to locate again.
     */
    private boolean locateComplete;// 只允许成功或失败一个，不允许两个都执行回调
    private Context mContext;
    /**
     * Only used to tag permission request logs; when it is empty, no log info is passed.
     */
    private String pageName;

    /**
     * Messages from the SDK callback and from the permission paths all end up here, so both
     * outcomes are handled on this Handler's looper thread.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

                // 定位成功
                case CITY_LOCATION_SUCCESS:
                    locateSuccess((MapLocationInfo) msg.obj);
                    break;

                // 定位失败
                case CITY_LOCATION_FIALED:
                    locateFailed();
                    break;

                default:
                    break;
            }

            super.handleMessage(msg);
        }
    };

    private BDAbstractLocationListener mLocationListener = new BDAbstractLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A fix counts as valid if city or district is present; for example, an empty city
            // with a district of "Haidian" still goes to the success branch.
            if (location == null || (TextUtils.isEmpty(location.getCity()) && TextUtils.isEmpty(location.getDistrict()))) {// 出错或者无效
                sendMessage(CITY_LOCATION_FIALED, null);
            } else {
                // The SDK object is copied into a MapLocationInfo before posting, so the handler
                // only sees the app's own bean.
                sendMessage(CITY_LOCATION_SUCCESS, getMapLocationInfo(location));
            }
        }
    };

    /**
     * 定位成功处理<br/>
     */
    private void locateSuccess(MapLocationInfo info) {
        // Guards against a second result, for example a failure posted after success was already
        // reported.
        if (locateComplete)
            return;

        LocationSP sp = new LocationSP(mContext);
        sp.saveAddress(info.getAddress());
        // Stored as "longitude,latitude"; longitude 116.4 and latitude 39.9 give "116.4,39.9".
        sp.saveCoordinates(info.getLongitude() + "," + info.getLatitude());

        // Set before the listener runs, so a result that arrives while the listener is running is
        // also ignored.
        locateComplete = true;
        listener.onSuccess(info);

        // Stopping also drops the client reference; it is null again after this runs.
        stopLocation();
    }

    /**
     * 定位失败处理<br/>
     */
    private void locateFailed() {
        if (locateComplete)
            return;

        LocationSP sp = new LocationSP(mContext);
        // On failure the stored address and coordinates are cleared to empty strings.
        sp.saveAddress("");
        sp.saveCoordinates("");

        locateComplete = true;
        listener.onFailed();

        stopLocation();
    }

    /**
     * Results always pass through the Handler rather than being handled directly, so a failure
     * posted from a permission check is delivered asynchronously, like an SDK result.
     */
    private void sendMessage(int type, Object obj) {
        Message msg = Message.obtain();
        msg.what = type;
        msg.obj = obj;
        mHandler.sendMessage(msg);
    }

    /**
     * Any context that is not the MyApplication instance is swapped for its application context.
     */
    public Location(Context context) {
        if (!(context instanceof MyApplication))
            mContext = context.getApplicationContext();
        else
            mContext = context;
    }

    public Location(Context context, String pageName) {
        mContext = context;
        this.pageName = pageName;
    }

    public void setLocationListener(LocationListener listener) {
        this.listener = listener;
    }

    private void initLocationClient() {
        if (mLocationClient != null)
            return;

        // The client is built on the application instance's context, not on mContext.
        mLocationClient = new LocationClient(MyApplication.getInstance().getApplicationContext()); // 声明LocationClient类
        mLocationClient.registerLocationListener(mLocationListener); // 注册监听函数
    }

    public void startLocation() {
        initLocationClient();
        // Each start builds a new option set: address lookup on, high-accuracy mode and a single
        // fix. After that one fix, the callback above sends success or failure.
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        option.setNeedNewVersionRgc(true);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位精度
        option.setOnceLocation(true);// 只定位一次
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    /**
     * 检查定位权限，有权限则开始定位，否则按定位失败处理
     */
    public void startLocationWithCheckPermission(final FragmentActivity activity) {
        // This overload only checks the permissions and does not request them; if they are
        // missing, it reports failure through the handler.
        if (new PermissionCheckAuxiliary().check(activity,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            startLocation();
        } else {
            sendMessage(CITY_LOCATION_FIALED, null);
        }
    }

    /**
     * 申请定位权限，权限通过后开始定位
     * 
     * @param needDisplayPermissionDescription
     *            是否需要提示权限描述
     * @param action
     *            权限申请结束后回调
     */
    public void startLocationWithCheckPermission(final FragmentActivity activity,
            final boolean needDisplayPermissionDescription, final Action1 action) {
        // 权限申请，数据统计
        PermissionLogInfo permissionLogInfo = null;
        if (!TextUtils.isEmpty(pageName)) {
            permissionLogInfo = new PermissionLogInfo();
            permissionLogInfo.setPageName(pageName);
        }

        // A description is passed only when asked for. It is read from the config key; otherwise
        // null is passed.
        String permissionDescription = needDisplayPermissionDescription ? Configure.getInstance()
                .getStringParamValue("permissions_posting_location_describe") : null;

        new PermissionCheckAuxiliary().apply(activity, permissionDescription, new Action1<PermissionGrantedType>() {
            @Override
            public void call(PermissionGrantedType permissionGrantedType) {
                // Only a granted result starts locating; any other PermissionGrantedType posts a
                // failure.
                onGrantCallBack(permissionGrantedType == PermissionGrantedType.granted);
                // The optional action runs after the grant handling, whatever the outcome, and
                // always gets null.
                if (action != null)
                    action.call(null);
            }
        }, permissionLogInfo, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    // 回调
    public void onGrantCallBack(boolean isSuccess) {
        // 已经获取到权限
        if (isSuccess) {
            // Also reachable from outside; passing true starts locating with no check of its own.
            startLocation();
        }
        // 没有获取到权限
        else {
            sendMessage(CITY_LOCATION_FIALED, null);
        }
    }

    /**
     * 申请定位权限，权限通过后开始定位
     * 
     * @param needDisplayPermissionDescription
     *            是否需要提示权限描述
     */
    public void startLocationWithCheckPermission(final FragmentActivity activity,
            final boolean needDisplayPermissionDescription) {
        // Same flow with no follow-up action.
        startLocationWithCheckPermission(activity, needDisplayPermissionDescription, null);
    }

    /**
     * 申请定位权限，权限通过后开始定位
     * 
     * @param needDisplayPermissionDescription
     *            是否需要提示权限描述
     */
    public void startLocationWithCheckPermission(final Fragment fragment,
            final boolean needDisplayPermissionDescription) {
        // 权限申请，数据统计
        PermissionLogInfo permissionLogInfo = null;
        if (!TextUtils.isEmpty(pageName)) {
            permissionLogInfo = new PermissionLogInfo();
            permissionLogInfo.setPageName(pageName);
        }

        String permissionDescription = needDisplayPermissionDescription ? Configure.getInstance()
                .getStringParamValue("permissions_posting_location_describe") : null;

        // Fragment variant of the request flow; it differs in having no follow-up action.
        new PermissionCheckAuxiliary().apply(fragment, permissionDescription,
                new Action1<PermissionGrantedType>() {
                    @Override
                    public void call(PermissionGrantedType permissionGrantedType) {
                        onGrantCallBack(permissionGrantedType == PermissionGrantedType.granted);
                    }
                }, permissionLogInfo, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Exceptions from stopping the client are swallowed so that result handling still finishes.
     */
    private void stopLocation() {
        try {
            if (mLocationClient != null) {
                mLocationClient.stop();
                mLocationClient = null;
            }
        } catch (Exception e) {

        }
    }

    /**
     * <p>
     * 定位接口回调监听
     */
    public interface LocationListener {

        /**
         * 定位成功回调
         * 
         * @param info
         *            定位信息
         */
        void onSuccess(MapLocationInfo info);

        /**
         * 定位失败回调
         */
        void onFailed();
    }

    /**
     * Stops and drops the client like stopLocation but leaves locateComplete untouched, so a later
     * startLocation can still deliver a result.
     */
    public void onDestroy() {
        try {
            if (mLocationClient != null) {
                mLocationClient.stop();
                mLocationClient = null;
            }
        } catch (Exception e) {

        }
    }


    // ================================================== IP 定位 ===========================================================
    public void startIPLocation() {
        // Separate from the SDK path: it uses neither locateComplete nor mHandler, and it does not
        // write to LocationSP.
        new CommonService().requestLocationInfoByIP(new OnSuccessfulListener<IPLocationResponse>() {
            @Override
            public void onSuccessful(IPLocationResponse response, DataType dataType, Object... objects) {
                // 地址中不含有城市则认为定位失败
                if (TextUtils.isEmpty(response.getCity())) {
                    // A response without a city is treated as a failure even though the request
                    // itself succeeded.
                    ipLocationOnFailureCallback();
                    return;
                }

                // With no IP listener set, a successful result is dropped.
                if (ipLocationListener != null) {
                    ipLocationListener.onSuccess(response);
                }
            }

            @Override
            public void onError(ErrorType errorType, Object... objects) {
                ipLocationOnFailureCallback();
            }
        });
    }

    /**
     * Shared by both failure cases: a request error and an empty city.
     */
    private void ipLocationOnFailureCallback() {
        if (ipLocationListener != null) {
            ipLocationListener.onFailed();
        }
    }


    public void setIPLocationListener(IPLocationListener ipLocationListener) {
        this.ipLocationListener = ipLocationListener;
    }

    /**
     * Copies the country-to-district fields, the address string and the latitude and longitude one
     * by one into the app's bean.
     */
    private MapLocationInfo getMapLocationInfo(BDLocation location) {
        MapLocationInfo result = new MapLocationInfo();
        result.setCountry(location.getCountry());
        result.setProvince(location.getProvince());
        result.setCity(location.getCity());
        result.setDistrict(location.getDistrict());
        result.setAddress(location.getAddrStr());
        result.setLatitude(location.getLatitude());
        result.setLongitude(location.getLongitude());

        return result;
    }


    /**
     * <p>
     * IP定位接口回调监听
     */
    public interface IPLocationListener {

        /**
         * 定位成功回调
         *
         * @param info
         *            定位信息
         */
        void onSuccess(IPLocationResponse info);

        /**
         * 定位失败回调
         */
        void onFailed();
    }
}
