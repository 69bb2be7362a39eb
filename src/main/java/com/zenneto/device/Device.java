/*
 * Collects device facts for the rest of the app through one lazily created instance that holds the
 * application context and the telephony service. It reads screen metrics from display resources,
 * identifiers from telephony, system properties and settings, the network type from the
 * connectivity service, and a local IPv4 address. Composite strings are built from the single
 * readers (getIMEI, getIMSI, getSerialNum, getAndroidId), so a null from one reader becomes "0",
 * an empty string or the text "null" depending on the caller. getVerifyCode also pulls the
 * persisted ID from DeviceUUID, whose own generation calls back into getAndroidId here. Notch
 * detection is static and picks a brand-specific probe by Build.BRAND.
 */
package com.zenneto.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.zenneto.ui.activity.MyApplication;

import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

import org.apache.http.conn.util.InetAddressUtils;

public class Device {
	private static Device inst = null;
	/**
	 * Runs before the constructor body, so MyApplication must already have an instance when
	 * getInstance is first called.
	 */
	private Context context = MyApplication.getInstance().getApplicationContext();
	private TelephonyManager telephonyManager;

	private Device() {
		telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	public static Device getInstance() {
		if (inst == null) {
			inst = new Device();
		}

		return inst;
	}

	/**
	 * 获取像素密度
	 */
	public float getDensity() {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.density;
	}

	/**
	 * 获取像素宽度
	 */
	public float getScreenWidth() {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.widthPixels;
	}

	/**
	 * 获取dp值宽度
	 */
	public float getScreenWidthWithDp() {
		// Divides pixels by density and rounds to the nearest whole dp, e.g. 1080 px at density
		// 3.0 gives 360, and 1080 px at 2.75 gives 392.7, rounded to 393.
		return Math.round(getScreenWidth() / getDensity());
	}

	/**
	 * 获取像素高度
	 */
	public float getScreenHeight() {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.heightPixels;
	}

	/**
	 * 获取dp值高度
	 */
	public float getScreenHeightWithDp() {
		return Math.round(getScreenHeight() / getDensity());
	}

	/**
	 * Unlike getScreenHeight, this reads the real metrics of the default display, which include
	 * system decoration areas; height comes first, e.g. "2340*1080".
	 */
	public String getScreenRealResolution(){
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		display.getRealMetrics(dm);
		int screenHeight = dm.heightPixels;
		int screenWidth = dm.widthPixels;
		return screenHeight + "*" + screenWidth;
	}


	public String getIMEI() {
		String imei = null;
		// Any exception from the telephony call is swallowed and yields null.
		try {
			imei = telephonyManager.getDeviceId();
		} catch (Exception e) {
		}
		return imei;
	}

	public String getIMSI() {
		String imsi = null;

		// No exception is caught here, so a failure of getSubscriberId reaches every caller,
		// including getMobileFlag and getMobileOperatorName.
		imsi = telephonyManager.getSubscriberId();

		return imsi;
	}

	public String getSerialNum() {
		String serialNum = null;
		try {
			// Reads the ro.serialno system property by reflection on a hidden platform class, with
			// "unknown" as the property default; any reflection failure yields null.
			Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
			Method get = systemPropertiesClass.getMethod("get", new Class[] { String.class, String.class });
			serialNum = (String) get.invoke(systemPropertiesClass, new Object[] {"ro.serialno", "unknown" });
		} catch (Exception e) {
		}
		return serialNum;
	}

	public String getSimSerialNumber() {
		return telephonyManager.getSimSerialNumber();
	}
	
	public String getAndroidId() {
		String androidID = android.provider.Settings.System.getString(context.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);
		return androidID;
	}
	
	private String getMacAddress() {
		String macAddress = null;
		String strMacAddr = null;
		// Returns null when the Wi-Fi service or its connection info is absent.
		WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wm == null ? null : wm.getConnectionInfo();

		if(wifiInfo != null) {
			strMacAddr = wifiInfo.getMacAddress();
			macAddress = strMacAddr;
		}
		return macAddress;
	}
	
	public String getWifiID() {
		String wifiId = null;
		// Colons are removed and NUL characters turned into '0', e.g. "a0:b1:00:00:00:01" becomes
		// "a0b100000001"; a null or empty MAC falls back to the Android ID.
		wifiId = getMacAddress();
		if((wifiId == null) || (wifiId.length() < 1)) {
			wifiId = getAndroidId();
		} else {
			wifiId = wifiId.replace(":", "").replace("\0", "0");
			if((wifiId == null) || (wifiId.length() < 1)) {
				wifiId = getAndroidId();
			} else {
				// An all-zero MAC such as "00:00:00:00:00:00" becomes "000000000000" and then
				// nothing once zeros are removed, so it also falls back to the Android ID.
				String wifiId2 = wifiId.replace("0", "");
				if((wifiId2 == null) || (wifiId2.length() < 1)) {
					wifiId = getAndroidId(); //特殊处理Mac地址为零的情况
				}
			}
		}
		return wifiId;
	}
	
	public String getInviteMobileFlag(){
		// Format is IMEI,IMSI,millis with missing parts left empty, e.g. ",," followed by the
		// current time in milliseconds when neither can be read.
		StringBuilder sb = new StringBuilder();
		String imei = getIMEI();
		if(imei == null)
			imei = "";
		
		String imsi = getIMSI();
		if(imsi == null)
			imsi = "";
		
		sb.append(imei).append(",");
		sb.append(imsi).append(",");
		
		long time = System.currentTimeMillis();
		sb.append(String.valueOf(time));
		
		return sb.toString();
	}

	/**
	 * 获取移动设备的唯一标示串
	 * @note Java层的组合：IMEI号-设备序列号,IMSI号,当前时间 
	 */
	public String getMobileFlag() {
		StringBuilder sb = new StringBuilder();
		String imei = getIMEI();
		
		if((imei == null) || (imei.length() < 1)) {
			imei = "0"; 
		}
		sb.append(imei);
		sb.append("-");
		
		// A null serial is appended as the text "null", giving e.g. "0-null,,<millis>" when
		// nothing can be read; the timestamp makes each call's result different.
		String serialNum = getSerialNum();
		sb.append(serialNum);
		sb.append(",");
		
		String imsi = getIMSI();
		if(imsi == null)
			imsi = "";
		sb.append(imsi);
		sb.append(",");
		
		long time = System.currentTimeMillis();
		sb.append(String.valueOf(time));
		
		return sb.toString();
	}
	
	
	public boolean checkMobileFlagValid() {
		// True only when the IMEI has some character other than '0' and the IMSI starts with 460;
		// the IMSI is read only if the IMEI passes.
		boolean result = true;
		String imei = getIMEI();
		result = checkIMEIValid(imei);
		if(result) {
			String imsi = getIMSI();
			result = checkIMSIValid(imsi);
		}
		return result;
	}
	
	/**
	 * @Note IMEI不全为0时有效
	 */
	private boolean checkIMEIValid(String imei) {
		boolean result = false;
		if(imei != null) {
			// Compares the bytes of the default charset encoding with '0'; an empty string has no
			// bytes and so is invalid, as is "000".
			byte[] array = imei.getBytes();
			for(int index = 0; index < array.length; index++) {
				if(array[index] != '0') {
					result = true;
					break;
				}
			}
		}

		return result;
	}
	
	/**
	 * @Note IMSI以460开头时有效
	 */
	private boolean checkIMSIValid(String imsi) {
		boolean result = false;
		if((imsi != null) && imsi.startsWith("460")) {
			result = true;
		}
		
		return result;
	} 

	/**
	 * @brief IMEI读取失败时返回0
	 */
	public String getIMEIForAliyun() {
		String imei = getIMEI();
		// Only null maps to "0"; an empty IMEI is returned unchanged.
		if(imei==null)
			imei = "0";
		return imei;
	}
	
	/**
	 * 获取电话运营商名称
	 */
	public String getMobileOperatorName() {
		String strOperator = "";
		// Matches the IMSI prefix against fixed lists and returns one of three operator names; an
		// unknown prefix or a null IMSI gives an empty string.
		String strImsi = getIMSI();
		if(strImsi != null) {
			if (strImsi.startsWith("46000") || strImsi.startsWith("46002") || strImsi.startsWith("46007")) {
				strOperator = "中国移动";
			} else if(strImsi.startsWith("46001") || strImsi.startsWith("46006")) {
				strOperator = "中国联通";
			} else if((strImsi.startsWith("46003") || strImsi.startsWith("46005"))
					|| (strImsi.startsWith("46011"))
					) {
				strOperator = "中国电信";
			}
		}

		return strOperator;
	}
	
	/**
	 * 获取网络连接状态
	 */
	public String getNetworkState() {
		// Returns "" when there is no connectivity service or no available active network, and
		// "Wi-Fi" when Wi-Fi is connected or connecting, which is checked before mobile and so
		// wins over it.
		String strNetworkState = "";
		ConnectivityManager manager=(ConnectivityManager) context.getSystemService(context.CONNECTIVITY_SERVICE);
		if(manager == null) {
			return strNetworkState;
		}
		
		NetworkInfo networkInfo = manager.getActiveNetworkInfo();
		if((networkInfo == null) || !networkInfo.isAvailable()) {//检查网络连接是否有效
			return strNetworkState;
		}
		
		NetworkInfo networkInfoWifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if(networkInfoWifi != null) {
			NetworkInfo.State stateWifi = networkInfoWifi.getState();
			if(stateWifi != null) {
				if((NetworkInfo.State.CONNECTED == stateWifi)|| (NetworkInfo.State.CONNECTING == stateWifi)) {
					return "Wi-Fi";//WIFI连接
				}
			}
		}
		
		NetworkInfo networkInfoMobile = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		if(networkInfoMobile != null) {
			NetworkInfo.State stateMobile = networkInfoMobile.getState();
			String strSubTypeName = networkInfoMobile.getSubtypeName();
			if(stateMobile != null) {
				if((NetworkInfo.State.CONNECTED == stateMobile) || (NetworkInfo.State.CONNECTING == stateMobile)) {
					// The switch uses the subtype of the active network, while the fallback below
					// uses the subtype name of the mobile network.
					switch(networkInfo.getSubtype()){
		            case TelephonyManager.NETWORK_TYPE_GPRS: // 2G
		            case TelephonyManager.NETWORK_TYPE_EDGE: // 2G
		            case TelephonyManager.NETWORK_TYPE_CDMA: // 2G
		            case TelephonyManager.NETWORK_TYPE_1xRTT: // 2G
		            case TelephonyManager.NETWORK_TYPE_IDEN: // 2G
		            	strNetworkState = "2G";
		            	break;
		            case TelephonyManager.NETWORK_TYPE_UMTS: // 3G
		            case TelephonyManager.NETWORK_TYPE_EVDO_0: // 3G
		            case TelephonyManager.NETWORK_TYPE_EVDO_A: // 3G
		            case TelephonyManager.NETWORK_TYPE_HSDPA: // 3G
		            case TelephonyManager.NETWORK_TYPE_HSUPA: // 3G
		            case TelephonyManager.NETWORK_TYPE_HSPA: // 3G
		            case TelephonyManager.NETWORK_TYPE_EVDO_B: // 3G
		            case TelephonyManager.NETWORK_TYPE_EHRPD: // 3G
		            case TelephonyManager.NETWORK_TYPE_HSPAP: // 3G
		            	strNetworkState = "3G";
		            	break;
		            case TelephonyManager.NETWORK_TYPE_LTE: // 4G
		            		strNetworkState = "4G";
		            		break;
		            default:
	            		// Unlisted subtypes count as 3G only for these subtype names; anything
	            		// else leaves the result empty even though mobile is connected.
	            		if (strSubTypeName.equalsIgnoreCase("TD-SCDMA")
	                            || strSubTypeName.equalsIgnoreCase("WCDMA")
	                            || strSubTypeName.equalsIgnoreCase("CDMA2000")) {
	            			strNetworkState = "3G"; //3G
	            		}
					}
				}
			}
		}

		return strNetworkState;
	}
	
	/**
	 * @brief 获取本地ip地址
	 */
	public String getLocalIpAddress() {
		try {
			// Walks every interface and returns the first non-loopback address whose text form is
			// IPv4, so interface order decides between several; null comes back when none is found
			// or enumeration throws.
			for(Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress() && InetAddressUtils.isIPv4Address(inetAddress.getHostAddress())) {
						return inetAddress.getHostAddress();
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return null;
	}
	
	/**
	 * @note IMEI串+设备ID
	 */
	public String getVerifyCode() {
		// Format is "<imei>,<uuid>"; without an IMEI the persisted UUID fills both halves, e.g.
		// "abc,abc".
		StringBuilder sb = new StringBuilder();
    	String imei = getIMEI();
    	String uuid = DeviceUUID.getInstance().read();
    	if(imei == null) {
    		imei = uuid;
    	}
    	
    	sb.append(imei);
		sb.append(",");
		sb.append(uuid);
		
		return sb.toString();
	}
	
    public static boolean isNotchScreen() {
        boolean notchScreen = false;
        String brand = Build.BRAND;
        // The brand match is case-insensitive; brands other than these three always report false.
        if (brand.equalsIgnoreCase("vivo")) {
        	notchScreen = isVivoNotchScreen();
        } else if (brand.equalsIgnoreCase("oppo")) {
        	notchScreen = isOppoNotchScreen();
        } else if (brand.equalsIgnoreCase("huawei")) {
        	notchScreen = isHuaWeiNotchScreen();
        } 

        return notchScreen;
    }

    // 华为手机是否为有刘海屏
    private static boolean isHuaWeiNotchScreen() {
        boolean notchScreen = false;
        try {
            Context context = MyApplication.getInstance().getApplicationContext();
            ClassLoader classLoader = context.getClassLoader();
            // Loads a brand utility class at runtime and calls its static no-argument method;
            // where the class is absent the exception is swallowed and false is returned.
            Class HwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            notchScreen = (Boolean) get.invoke(HwNotchSizeUtil);
        } catch (Exception e) {
        	
        }
        return notchScreen;
    }

    // OPPO手机是否为有刘海屏
    private static boolean isOppoNotchScreen() {
        boolean notchScreen = false;
        try {
            Context context = MyApplication.getInstance().getApplicationContext();
            // Asks the package manager for a brand-defined system feature; absence or any
            // exception gives false.
            notchScreen = context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
        } catch (Exception e) {
        }
        
        return notchScreen;
    }

    // VIVO手机是否为有刘海屏
    private static boolean isVivoNotchScreen() {
        boolean notchScreen = false;
        try {
            Class<?> ftFeature = Class.forName("android.util.FtFeature");
            Method get = ftFeature.getMethod("isFeatureSupport", int.class);
            // Instantiates a brand class by reflection and queries a feature flag by a fixed
            // numeric constant; a failure anywhere returns false.
            Object instance = ftFeature.newInstance();
            notchScreen = (Boolean)get.invoke(instance, 0x00000020);
        } catch (Exception e) {
        	
        }        
        return notchScreen;
    }
}
