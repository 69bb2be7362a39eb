/*
 * Finds the device's current position, turns it into a reverse-geocoded address and reports
 * exactly one outcome per instance to a LocationListener. The public entry points check or request
 * location permission and then call getSystemLocation, which uses the last known fix or registers
 * for network and GPS updates guarded by a timer. Coordinates go to getAddress, which geocodes
 * through ChRxJavaUtils and posts the result to mHandler; the handler calls locateSuccess or
 * locateFailed. Those save the address and coordinates in LocationSP, set locateComplete and
 * remove the updates. A separate IP-based lookup through CommonService reports only to
 * IPLocationListener and touches none of this state.
 */
package com.zenneto.map;

import android.Manifest;
import android.content.Context;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zenneto.beans.PermissionTipInfo;
import com.zenneto.data.MapLocationInfo;
import com.zenneto.log.alilog.bean.PermissionLogInfo;
import com.zenneto.managers.PermissionCheckAuxiliary;
import com.zenneto.managers.PermissionDataManager;
import com.zenneto.netdata.beans.common.IPLocationResponse;
import com.zenneto.netdata.service.CommonService;
import com.zenneto.sharedpreferences.LocationSP;
import com.zenneto.support.CountDownTimer;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.utils.PermissionInfoUtil;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.enums.PermissionGrantedType;
import com.cloud.objects.events.Action1;
import com.cloud.rxjava.ChRxJavaUtils;
import com.cloud.rxjava.DefaultChRxObserver;

import io.reactivex.functions.Function;

import java.io.IOException;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

/**
 * 获取当前的位置信息
 */
public class Location {
	private static final String TAG = "Location";
	private Context mContext;
	private LocationManager locationManager;// 地理位置管理器
	private Handler mHandler;

	private Location.LocationListener listener;
	private Location.IPLocationListener ipLocationListener;//通过IP来获取位置
	/**
	 * Set on the first reported outcome and never cleared, so later outcomes on the same instance
	 * are dropped unless forceCallback is set.
	 */
	private boolean locateComplete;
	/**
	 * Handler message codes: the obj is a MapLocationInfo for success and a Boolean
	 * isPermissionDenied flag for failure.
	 */
	private static final int CITY_LOCATION_SUCCESS = 1;
	private static final int CITY_LOCATION_FAILED = 2;
	//强制回调，不会根据locateComplete标志位来做判断
	private boolean forceCallback;
	// 调用场景
	private String pageName;
	
	//系统位置
	private CountDownTimer gpsTimer;
	/**
	 * False while updates are pending and true after the first fix; it stops the timer from
	 * reporting failure once a fix arrived, and stops later fixes from geocoding again.
	 */
	private boolean isSystemLocComplete;
	
	public interface LocationListener {
		void onSuccess(MapLocationInfo mapLocationInfo);
		void onFailed(boolean isPermissionDenied);
	}
	
	public interface IPLocationListener {
		void onSuccess(IPLocationResponse ipLocationResponse);
		void onFailed();
	}
	
	/**
	 * The first success persists the result; coordinates are saved as "longitude,latitude",
	 * preferring GCJ-02, e.g. GCJ-02 lng 116.397128 and lat 39.916527 give "116.397128,39.916527";
	 * listener must already be set.
	 */
	private void locateSuccess(MapLocationInfo info) {
		if (locateComplete) {
			// 已经回调过，不再处理
			if (forceCallback) {
				listener.onSuccess(info);
			}
			return;
		}
		LocationSP sp = new LocationSP(mContext);
		sp.saveAddress(info.getAddress());
		String coordinates;
		if (info.hasGcj02()) {
			coordinates = info.getGcj02Longitude() +","+ info.getGcj02Latitude();
		}else {
			coordinates = info.getLongitude() + "," + info.getLatitude();
		}
		sp.saveCoordinates(coordinates);
		locateComplete = true;
		listener.onSuccess(info);
		
		// Runs after the callback so that any pending provider updates stop once a result is
		// delivered.
		stopLocation();
	}

	private void locateFailed(boolean isPermissionDenied) {
		if (locateComplete) {
			if (forceCallback) {
				listener.onFailed(isPermissionDenied);
			}
			// 已经回调过，不再处理
			return;
		}
		// On failure the saved address and coordinates are overwritten with empty strings, so
		// readers of LocationSP don't see an earlier position.
		LocationSP sp = new LocationSP(mContext);
		sp.saveAddress("");
		sp.saveCoordinates("");
		locateComplete = true;
		listener.onFailed(isPermissionDenied);
		
		stopLocation();
	}

	/**
	 * Even failures detected synchronously, such as a missing permission, reach the listener only
	 * later, through the handler's looper.
	 */
	private void sendMessage(int what, Object object) {
		Message message = Message.obtain();
		message.what = what;
		message.obj = object;
		mHandler.sendMessage(message);
	}

	public void setLocationListener(Location.LocationListener listener) {
		this.listener = listener;
	}

	public Location(Context ctx) {
		// Any context other than MyApplication is swapped for the application context; the
		// two-argument constructor keeps the given context as is.
		if (!(ctx instanceof MyApplication)) {
			mContext = ctx.getApplicationContext();
		} else {
			mContext = ctx;
		}
		initHandler();
	}
	
	public Location(Context ctx, String pageName) {
		mContext = ctx;
		this.pageName = pageName;
		initHandler();
	}

	private void initHandler() {
		// A Handler built without a Looper binds to the constructing thread's looper, so that
		// thread needs one, and every listener callback runs on it.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case CITY_LOCATION_SUCCESS:
					locateSuccess((MapLocationInfo) msg.obj);
					break;
				case CITY_LOCATION_FAILED:
					locateFailed((Boolean)msg.obj);
					break;

				default:
					break;
				}

				super.handleMessage(msg);
			}
		};
	}
	
	// 启动系统定位
	public void startLocation() {
		getSystemLocation();
	}

	public void onDestroy() {
	}

	public void startLocationWithCheckPermission(FragmentActivity activity) {
		// Only checks, without asking the user; if either permission is missing, the failure is
		// reported with isPermissionDenied true.
		boolean locPermission = new PermissionCheckAuxiliary().check(activity, Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION);
		if (locPermission) {
			startLocation();
		} else {
			sendMessage(CITY_LOCATION_FAILED, true);
		}
	}
	
	public void startLocationChangeCity(FragmentActivity activity) {
		boolean locPermission = new PermissionCheckAuxiliary().check(activity, Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION);
		if (locPermission) {
			// A state of 1 for this key is reported as permission denied, even when the system
			// permission is granted.
			int locPermission2 = PermissionDataManager.getInstance().getState("permission_location", "change_city");
			if (locPermission2 == 1) {
				sendMessage(CITY_LOCATION_FAILED, true);
			} else {
				startLocation();
			}			
		} else {
			sendMessage(CITY_LOCATION_FAILED, true);
		}
	}

	/**
	 * 向用户申请地理位置权限。在申请权限后，自动获取位置信息进行定位
	 *
	 * @param activity
	 *            在申请权限之后，进行后续处理的界面
	 * @param tipInfo
	 *            在申请权限时，向用户提示申请该权限的信息
	 * @param function
	 *            申请权限后进行的回调函数
	 */
	public void startLocationWithCheckPermission(final FragmentActivity activity, PermissionTipInfo tipInfo,
			final Action1 function) {
		PermissionLogInfo logInfo = null;
		if(!TextUtils.isEmpty(pageName)) {
			logInfo = new PermissionLogInfo();
			logInfo.setPageName(pageName);
		}
		// Requests the permissions, showing tipInfo; onGrantCallBack runs first, then function is
		// called with null whatever the outcome.
		new PermissionCheckAuxiliary().apply(activity, tipInfo, new Action1<PermissionGrantedType>() {
			@Override
			public void call(PermissionGrantedType param) {
				onGrantCallBack(param == PermissionGrantedType.granted);
				
				if(function != null){
					function.call(null);
				}
			}
		},logInfo,
				Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
	}

	/**
	 * Public so a caller that handles the permission result itself can feed the outcome back into
	 * the same flow.
	 */
	public void onGrantCallBack(boolean hasPermission) {
		if(hasPermission){
			startLocation();
		}else{
			sendMessage(CITY_LOCATION_FAILED, true);
		}
	}
	/**
	 * 申请“附近”场景的定位权限，授权后开始定位
	 * @param fragment
	 */
	public void startNearByLocation(Fragment fragment){
		PermissionLogInfo logInfo = null;
		if(!TextUtils.isEmpty(pageName)) {
			logInfo = new PermissionLogInfo();
			logInfo.setPageName(pageName);
		}

		new PermissionCheckAuxiliary().apply(fragment, PermissionInfoUtil.getLocationNearBy(),
				new Action1<PermissionGrantedType>() {
					@Override
					public void call(PermissionGrantedType grantedType) {
						onGrantCallBack(grantedType == PermissionGrantedType.granted);
					}
				},logInfo,
				Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
	}

	/**
	 * 通过IP获取位置信息
	 */
	public void startIPLocation() {
		final CommonService commonService = new CommonService();
		// The result is neither saved to LocationSP nor bound by locateComplete; a response with
		// an empty city counts as failure.
		commonService.requestLocationInfoByIP(new OnSuccessfulListener<IPLocationResponse>() {
			@Override
			public void onSuccessful(IPLocationResponse content, DataType dataType, Object... objects) {
				if (TextUtils.isEmpty(content.getCity())) {
					ipLocationOnFailureCallback();
					return;
				}
				
				if(ipLocationListener != null){
					ipLocationListener.onSuccess(content);
				}
			}
			
			@Override
			public void onError(ErrorType errorType, Object... objects) {
				ipLocationOnFailureCallback();
			}

		});
		
	}
	
	private void ipLocationOnFailureCallback(){
		if(ipLocationListener != null){
			ipLocationListener.onFailed();
		}
	}

	public void setIPLocationListener(IPLocationListener ipLocationListener) {
		this.ipLocationListener = ipLocationListener;
	}
	
	/**
	 * 获取系统定位信息
	 */
	public void getSystemLocation() {
		// Fails with isPermissionDenied false when neither GPS nor network location is enabled,
		// since neither provider could give a fix.
		if (!isOpenGPS()) {
			sendMessage(CITY_LOCATION_FAILED, false);
			return;
		}

		try {
			//获取地理位置管理器
			if(locationManager == null) {
				locationManager =(LocationManager)mContext.getSystemService(Context.LOCATION_SERVICE); 	
			}

			Criteria criteria = new Criteria();
			criteria.setAccuracy(Criteria.ACCURACY_COARSE); //精度
			criteria.setAltitudeRequired(false);
			criteria.setBearingRequired(false);
			criteria.setCostAllowed(false); //是否收费
			criteria.setPowerRequirement(Criteria.POWER_LOW); //电量要求

			// With enabledOnly true the provider must be enabled; the criteria favour coarse,
			// low-power, no-cost providers.
			final String provider = locationManager.getBestProvider(criteria, true);
			
			// A cached fix is used right away, so no updates or timer are started in that case.
			android.location.Location location = locationManager.getLastKnownLocation(provider); 
			if(location != null){
				Log.e(TAG, "经纬度信息: " + location.getLatitude() + "," + location.getLongitude());
				getAddress(location.getLatitude(), location.getLongitude());
			} else {
				isSystemLocComplete = false;
				// On the main thread the listener is called on the main looper; on any other
				// thread the current looper is passed explicitly. Both providers use the same
				// listener, 1000 ms and 10 m, and the first fix from either wins.
				if (Looper.myLooper() == Looper.getMainLooper()) {
					locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 10, systemLocationListener);
					locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 10, systemLocationListener);
				} else {
					locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 10, systemLocationListener, Looper.myLooper());
					locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 10, systemLocationListener, Looper.myLooper());
				}
				// If no fix has arrived by the time the timer fires, a non-permission failure is
				// reported.
				startLocationTimer();
			}
		} catch (Exception e) {
			e.printStackTrace();
			sendMessage(CITY_LOCATION_FAILED, false);
		}
	}
	
	/**
	 * 检查GPS开启位置，WIFI、GPRS等网络位置只要开一个即可
	 */
	private boolean isOpenGPS() {
		LocationManager locationManager = (LocationManager) mContext
				.getSystemService(Context.LOCATION_SERVICE);
		
		boolean gpsOpen = locationManager
				.isProviderEnabled(LocationManager.GPS_PROVIDER);
		boolean networkOpen = locationManager
				.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		
		return gpsOpen || networkOpen;
	}
	
	private final android.location.LocationListener systemLocationListener = new android.location.LocationListener(){   
	    @Override   
	    public void onStatusChanged(String provider, int status, Bundle extras) {
			Log.d(TAG, "onStatusChanged");
	    }
	   
	    @Override   
	    public void onProviderEnabled(String provider) {
			Log.d(TAG, "onProviderEnabled");
	    }
	   
	    @Override   
	    public void onProviderDisabled(String provider) {
			Log.d(TAG, "onProviderDisabled");
	    }
	   
	    @Override   
	    public void onLocationChanged(android.location.Location location) {
	    	if (location == null) {
	    		return;
	    	}
	    	// Updates are removed and the timer stopped before the flag check, so the first fix
	    	// unregisters both providers at once; fixes already queued are dropped by the flag.
	    	if (locationManager != null) {
	    		locationManager.removeUpdates(this);
	    	}
	    	
	    	stopLocationTimer();
	    	
	    	if (isSystemLocComplete) {
	    		return;
	    	}
	    	isSystemLocComplete = true;

	    	String msg = String.format("location: longitude: %f, latitude: %f, the provider is %s", 
		            location.getLongitude(), location.getLatitude(), location.getProvider());
			Log.e(TAG, msg);
		    getAddress(location.getLatitude(), location.getLongitude());
	    }  
	  
	};   
	
	/** 获取地址信息 */
	private void getAddress(final double latitude, final double longitude) {
		// The blocking Geocoder call runs inside the Function given to doAsyncCallbackInMain; its
		// result is then posted through the handler like every other outcome.
		Function<Object,MapLocationInfo> function = new Function<Object, MapLocationInfo>() {
			@Override
			public MapLocationInfo apply(Object object) throws Exception {
				return convertAddress(latitude, longitude);
			}
		};
		ChRxJavaUtils.doAsyncCallbackInMain(function, "").subscribe(new DefaultChRxObserver<MapLocationInfo>() {
			@Override
			public void onNext(MapLocationInfo mapLocationInfo) {
				if (mapLocationInfo != null) {
					sendMessage(CITY_LOCATION_SUCCESS, mapLocationInfo);
				} else {
					sendMessage(CITY_LOCATION_FAILED, false);
				}
			}
		});
	}
	
	private MapLocationInfo convertAddress(double latitude, double longitude) {
		MapLocationInfo mapLocationInfo = null;
		Geocoder geoder = new Geocoder(mContext, Locale.getDefault());
		try {
			// At most one candidate is asked for; a null or empty list, or an IOException, makes
			// this return null.
			List<Address> list = geoder.getFromLocation(latitude, longitude, 1);
			if(list != null && !list.isEmpty()){
				Address address = list.get(0);
				mapLocationInfo = getMapLocationInfo(address, latitude, longitude);
			}					
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return mapLocationInfo;
	}

	private MapLocationInfo getMapLocationInfo(Address address, double latitude, double longitude) {
		String country = address.getCountryName(); //国家
		String province = address.getAdminArea(); // 省份
		String city = address.getLocality(); // 城市
		String district = address.getSubLocality();  //区县
		// Province, city, district and feature name are joined with no separator, skipping empty
		// parts, e.g. "P", "", "D" and "F" give "PDF"; the country is kept only in its own field.
		StringBuilder builder = new StringBuilder();
		if (!TextUtils.isEmpty(province)) {
			builder.append(province);
		}
		if (!TextUtils.isEmpty(city)) {
			builder.append(city);
		}
		if (!TextUtils.isEmpty(district)) {
			builder.append(district);
		}
		if (!TextUtils.isEmpty(address.getFeatureName())) {
			builder.append(address.getFeatureName());
		}
		
		MapLocationInfo mapLocationInfo = new MapLocationInfo();
		mapLocationInfo.setCountry(country);
		mapLocationInfo.setProvince(province);
		mapLocationInfo.setCity(city);
		mapLocationInfo.setDistrict(district);
		mapLocationInfo.setAddress(builder.toString());
		mapLocationInfo.setLatitude(latitude);
		mapLocationInfo.setLongitude(longitude);
		
		// The GCJ-02 pair is cut to at most six fraction digits; the US locale keeps '.' as the
		// decimal point so Double.valueOf can parse it, e.g. 39.91652734 becomes 39.916527.
		LngLat gcj = GpsTransfer.wgs84_To_Gcj02(latitude, longitude);
		NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.US);
		numberFormat.setMaximumFractionDigits(6);
		mapLocationInfo.setGcj02Latitude(Double.valueOf(numberFormat.format(gcj.getLatitude())));
		mapLocationInfo.setGcj02Longitude(Double.valueOf(numberFormat.format(gcj.getLongitude())));
		
		return mapLocationInfo;
	}
	
	private void startLocationTimer() {
		// The timer and its listener are made once, on first use, and the same instance is started
		// on each call.
		if (gpsTimer == null) {
			gpsTimer = new CountDownTimer(3, false);
			gpsTimer.setTimerListener(new CountDownTimer.TimerListener() {
				
				@Override
				public void timeUp(int timerFlag) {
					if (!isSystemLocComplete) {
						sendMessage(CITY_LOCATION_FAILED, false);
					}
				}
			});
		}
		
		gpsTimer.startTimer();
	}
	
	private void stopLocationTimer() {
		if (gpsTimer != null) {
			gpsTimer.stopTimer();
		}
	}
	
	private void stopLocation() {
		if (locationManager != null) {
			locationManager.removeUpdates(systemLocationListener);
		}
	}

	private void initLocationClient() {
	}
/**
 * When true, outcomes after the first still reach the listener, but without saving to LocationSP
 * or stopping updates again.
 */
public  void setForceCallback(boolean forceCallback) {
		this.forceCallback = forceCallback;
	}
}
