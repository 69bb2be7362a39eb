/*
 * Gathers device and network details through a singleton tied to the application context. These
 * cover screen size in pixels and dp, the hardware serial read by reflection, the carrier picked
 * from the IMSI prefix, the connection type, a notch check per brand, and clipboard text. The
 * identifier strings join IMEI, IMSI, a time value, Android ID and UtdId from DeviceInfoManager
 * with commas, putting empty or "0" values in place of missing IDs. The reflection-based lookups,
 * the network check and the clipboard read catch their failures and return a default such as null,
 * false or an empty string.
 */
package com.zenneto.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.zenneto.managers.DeviceInfoManager;
import com.zenneto.ui.activity.MyApplication;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * use this class you can operate the mobile
 *
 */
public class Device {

	/**
	 * Created on the first getInstance call and reused after that.
	 */
	private static Device inst;
	private Context context;
	private TelephonyManager tm;

	private Device() {
		// The application context is used, so the singleton keeps no activity alive.
		context = MyApplication.getInstance().getApplicationContext();
		tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
	}

	public static Device getInstance() {
		if (null == inst) {
			inst = new Device();
		}
		return inst;
	}

	public float getDensity() {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return metrics.density;// 像素密度
	}

	/**
	 * get screen width
	 * 
	 * @return can not be null
	 */
	public float getScreenWidth() {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return metrics.widthPixels;
	}

	public float getScreenWidthWithDp() {
		// Pixels are divided by density and rounded: 1080 px at density 2.75 gives 392.7, returned
		// as 393.0.
		float result = getScreenWidth() / getDensity();
		return Math.round(result);
	}

	/**
	 * get screen height
	 * 
	 * @return can not be null
	 */
	public float getScreenHeight() {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return metrics.heightPixels;
	}

	public float getScreenHeightWithDp() {
		float result = getScreenHeight() / getDensity();
		return Math.round(result);
	}

	public String getScreenRealResolution() {
		String result = "";
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		display.getRealMetrics(dm);
		// Height comes first, so a 1080x2340 panel yields "2340*1080"; getRealMetrics counts the
		// full display, including system bar areas.
		result = dm.heightPixels + "*" + dm.widthPixels;
		return result;
	}

	/**
	 * 硬件序列号
	 * 
	 * @return
	 */
	public  String getSerialNum() {
		String serial = null;
		try {
			// SystemProperties is hidden from the public SDK, so it is reached by reflection. The
			// static get is called with "unknown" as its default for an unset property, and any
			// reflection failure leaves serial null.
			Class<?> c = Class.forName("android.os.SystemProperties");
			Method get = c.getMethod("get", String.class, String.class);
			serial = (String) (get.invoke(c, "ro.serialno", "unknown"));
		} catch (Exception ignored) {

		}
		return serial;
	}

	/**
	 * get mobile imei and imsi
	 * 
	 * @return can not be null
	 */
	public String getInviteMobileFlag() {
		StringBuilder sb = new StringBuilder();
		String imei=DeviceInfoManager.getInstance().getImei(); 
		if ((imei == null)) {
			imei = "";
		}
		String imsi=DeviceInfoManager.getInstance().getImsi(); 
		if ((imsi == null)) {
			imsi = "";
		}
        // The result has five comma-separated fields: imei, imsi, current millis, Android ID,
        // UtdId. A missing IMEI or IMSI becomes an empty field, so there are always five fields; a
        // null Android ID or UtdId is appended as the text "null".
        sb.append(imei).append(",").append(imsi).append(",")
                .append(System.currentTimeMillis()).append(",").append(DeviceInfoManager.getInstance().getAndroidId()).append(",")
                .append(DeviceInfoManager.getInstance().getUtdId());
		return sb.toString();
	}
	
	/**
	 * get mobile imei and imsi and clock
	 * 
	 * @return can not be null
	 */
	public String getInviteMobileFlag(long clockTime) {
		StringBuilder sb = new StringBuilder();
		String imei=DeviceInfoManager.getInstance().getImei(); 
		if ((imei == null)) {
			imei = "";
		}
		String imsi=DeviceInfoManager.getInstance().getImsi(); 
		if ((imsi == null)) {
			imsi = "";
		}
        // The layout matches the no-argument version, with the caller's clockTime in place of the
        // current time.
        sb.append(imei).append(",").append(imsi).append(",")
                .append(clockTime).append(",").append(DeviceInfoManager.getInstance().getAndroidId()).append(",")
                .append(DeviceInfoManager.getInstance().getUtdId());
		return sb.toString();
	}

	/**
	 * 帖子设备信息获取
	 * get mobile imei and imsi  serialNum as m
	 * @return can not be null
	 */
	public String getMobileFlag() {
		StringBuilder sb = new StringBuilder();
       String imei = DeviceInfoManager.getInstance().getImei();
		// A null or empty IMEI becomes "0" so the first field is never blank.
		if (imei == null || imei.length() < 1) {
			imei= "0";
		}
		// The first field joins IMEI and serial with a dash, for example "0-unknown" when both are
		// missing; a null serial from a failed reflection call appears as "null".
		sb.append(imei).append("-").append(getSerialNum()).append(",");
        String imsi = DeviceInfoManager.getInstance().getImsi();
		if (imsi == null) {
			imsi = "";
		}
        sb.append(imsi).append(",").append(System.currentTimeMillis()).append(",").append(DeviceInfoManager.getInstance().getAndroidId());
        sb.append(",").append(DeviceInfoManager.getInstance().getUtdId());
		return sb.toString();
	}
	public boolean checkMobileFlagValid() {
		// Both identifiers must pass, the IMEI check first and then the IMSI check; the first
		// failure returns false.
		if (!checkIMEIValid(DeviceInfoManager.getInstance().getImei())) {
			return false;
		}
		if (!checkIMSIValid(DeviceInfoManager.getInstance().getImsi())) {
			return false;
		}
		return true;
	}
	
	private boolean checkIMEIValid(String imei) {
		if (imei == null) {
			return false;
		}
		// An empty IMEI has no bytes, so the loop never returns true and it counts as invalid, the
		// same as an all-'0' IMEI.
		byte[] bytes = imei.getBytes();
		// 全部为'0'视为无效
		for (int i = 0; i < bytes.length; i++) {
			if (bytes[i] != '0') {
				return true;
			}
		}
		return false;
	}
	
	private boolean checkIMSIValid(String imsi) {
		if (imsi == null) {
			return false;
		}
		// Only IMSIs beginning with 460 count as valid; null and every other prefix are rejected.
		if (imsi.startsWith("460")) {
			return true;
		} else {
			return false;
		}
	}

	public String getIMEIForAliyun() {
		String imei = DeviceInfoManager.getInstance().getImei();
		// The fallback order is IMEI, then Android ID when the IMEI is null or empty, then "0"
		// when that is null too; an empty Android ID is returned as it is.
		if (TextUtils.isEmpty(imei))
			imei = DeviceInfoManager.getInstance().getAndroidId();
		if (imei == null)
			imei = "0";
		return imei;
	}

	/**
	 * 返回设备连接的运营商名称：中国联通/移动/电信
	 * @return
	 */
	public String getMobileOperatorName() {
		String OperatorName = "";

		String imsi = DeviceInfoManager.getInstance().getImsi();
		// The operator is chosen by the IMSI's first five digits, so an IMSI starting with 46001
		// maps to 中国联通; a null IMSI or an unlisted prefix gives an empty string.
		if (imsi != null) {
			if (imsi.startsWith("46000") || imsi.startsWith("46002")
					|| imsi.startsWith("46007")) {
				OperatorName = "中国移动";
			} else if (imsi.startsWith("46001") || imsi.startsWith("46006")) {
				OperatorName = "中国联通";
			} else if (imsi.startsWith("46003") || imsi.startsWith("46005")
					|| imsi.startsWith("46011")) {
				OperatorName = "中国电信";
			}
		}
		return OperatorName;
	}

	/**
	 * 获取网络状态，wifi,2G,3G
	 * @return
	 */
	public String getNetworkState() {
		ConnectivityManager connManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connManager == null)
			return "";
		NetworkInfo activeNetInfo = connManager.getActiveNetworkInfo();
		// 网络断开
		if ((activeNetInfo == null) || !activeNetInfo.isAvailable())
			return "";

		// 查找WIFI
		NetworkInfo wifiNetInfo = connManager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// Wi-Fi is checked first, and it wins even when mobile data is also up; a CONNECTING state
		// already counts as present.
		if (null != wifiNetInfo) {
			State state = wifiNetInfo.getState();
			if ((null != state)
					&& (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING)) {
				// WIFI存在
				return "Wi-Fi";
			}
		}

		// WIFI不存在，则检测GPRS状态
		NetworkInfo netInfo = connManager
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		if (null != netInfo) {
			State state = netInfo.getState();
			String subTypeName = netInfo.getSubtypeName();
			if ((null != state)
					&& (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING)) {
				// The generation is taken from the active network's subtype, while the fallback
				// name below comes from the mobile network's own info; an LTE subtype gives "4G".
				switch (activeNetInfo.getSubtype()) {
				case TelephonyManager.NETWORK_TYPE_EHRPD:
				case TelephonyManager.NETWORK_TYPE_EVDO_0:
				case TelephonyManager.NETWORK_TYPE_EVDO_A:
				case TelephonyManager.NETWORK_TYPE_EVDO_B:
				case TelephonyManager.NETWORK_TYPE_HSDPA:
				case TelephonyManager.NETWORK_TYPE_HSPA:
				case TelephonyManager.NETWORK_TYPE_HSPAP:
				case TelephonyManager.NETWORK_TYPE_HSUPA:
				case TelephonyManager.NETWORK_TYPE_UMTS:
					return "3G";
				case TelephonyManager.NETWORK_TYPE_LTE:
					return "4G";
				case TelephonyManager.NETWORK_TYPE_1xRTT:
				case TelephonyManager.NETWORK_TYPE_CDMA:
				case TelephonyManager.NETWORK_TYPE_EDGE:
				case TelephonyManager.NETWORK_TYPE_GPRS:
				case TelephonyManager.NETWORK_TYPE_IDEN:
					return "2G";
				default:
					// Unlisted subtypes are matched by subtype name, ignoring case; any other name
					// falls through to the empty string at the end.
					if (subTypeName.equalsIgnoreCase("TD-SCDMA")
							|| subTypeName.equalsIgnoreCase("WCDMA")
							|| subTypeName.equalsIgnoreCase("CDMA2000")) {
						return "3G";
					}
				}
			}
		}
		// Reached when neither Wi-Fi nor mobile is connected or connecting, or when the mobile
		// subtype is not recognised.
		return "";
	}

	/**
	 * 本机IP地址，未实现，始终返回null
	 *
	 * @return
	 */
	public String getLocalIpAddress() {
		return null;
	}

	/**
	 * 用户设备信息获取
	 * get imei and utdid
	 * @return can not be null
	 */
	public String getVerifyCode() {
		StringBuilder sb = new StringBuilder();
		String imei = DeviceInfoManager.getInstance().getImei();
		String androidId = DeviceInfoManager.getInstance().getUtdId();
		// The variable androidId holds the UtdId. A null IMEI is replaced by it, so the result can
		// hold the UtdId twice, while an empty IMEI is kept and gives a leading comma.
		sb.append((imei == null) ? androidId : imei ).append(",").append(androidId);
		return sb.toString();
	}

	/**
	 * 判断是否是刘海屏
	 * @return
	 */
	public static boolean isNotchScreen() {
		//目前只针对国内大厂
		String manufacturer = Build.BRAND;
		// The brand is compared ignoring case, and any brand not listed is reported as having no
		// notch.
		if (manufacturer.equalsIgnoreCase("vivo")) {
			return Device.isVivoNotchScreen();
		} else if (manufacturer.equalsIgnoreCase("oppo")) {
			return Device.isOppoNotchScreen();
		} else if (manufacturer.equalsIgnoreCase("huawei")) {
			return Device.isHuaWeiNotchScreen();
		} else if (manufacturer.equalsIgnoreCase("xiaomi")) {
			return Device.isXiaoMiNotchScreen();
		}
		return false;
	}

	/**
	 * 判断华为手机是否有刘海
	 *
	 * @return
	 */
	private static boolean isHuaWeiNotchScreen() {
		boolean ret = false;
		try {
			ClassLoader classLoader = MyApplication.getInstance().getApplicationContext().getClassLoader();
			Class<?> HwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
			Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
			// hasNotchInScreen is static, so the receiver argument of invoke is ignored. A missing
			// class or method on other devices throws, which is caught and leaves ret false.
			ret = (Boolean) get.invoke(HwNotchSizeUtil);
		} catch (Exception e) {
		}
		return ret;
	}
	/**
	 * 判断oppo是否有刘海
	 *
	 * @return
	 */
	private static boolean isOppoNotchScreen() {
		try {
			MyApplication.getInstance().getApplicationContext().getPackageManager().hasSystemFeature(
					"com.oppo.feature.screen.heteromorphism");
		} catch (Exception e) {
			return false;
		}

		return false;
	}

	/**
	 * 判断vivo是否有刘海
	 *
	 * @return
	 */
	private static boolean isVivoNotchScreen() {
		boolean ret = false;
		try {
			Class<?> ftFeature = Class.forName("android.util.FtFeature");
			Method method = ftFeature.getMethod("isFeatureSupport", int.class);
			// Any exception, such as the class not being present, is swallowed and leaves ret
			// false.
			ret = (boolean) method.invoke(ftFeature.newInstance(), 0x00000020);
		} catch (Exception e) {

		}
		return ret;

	}

	/**
	 * 判断小米是否有刘海
	 *
	 * @return
	 */
	public static boolean isXiaoMiNotchScreen() {
		int result = 0;
		try {
			ClassLoader classLoader = MyApplication.getInstance().getClassLoader();
			Class<?> SystemProperties = classLoader.loadClass("android.os.SystemProperties");
			//参数类型
			Class<?>[] paramTypes = new Class[2];
			paramTypes[0] = String.class;
			paramTypes[1] = int.class;
			Method getInt = SystemProperties.getMethod("getInt", paramTypes);
			//参数
			Object[] params = new Object[2];
			params[0] = new String("ro.miui.notch");
			params[1] = new Integer(0);
			// The integer property is read with 0 as its default, so an unset property means no
			// notch and any nonzero value means a notch. Each of the caught reflection exceptions
			// leaves result at 0.
			result = (Integer) getInt.invoke(SystemProperties, params);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		if (result != 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 获取粘贴板内容
	 *
	 * @param
	 * @return
	 */
	public String getPasteboardContent() {
		try {
			ClipboardManager cmb = (ClipboardManager) MyApplication.getInstance().getApplicationContext()
					.getSystemService(Context.CLIPBOARD_SERVICE);
			ClipData data = cmb.getPrimaryClip(); //获取剪切板的内容
			// Only the first clip item is read, and only as text. An empty clip, an item with no
			// text, or any exception gives an empty string.
			if (data != null && data.getItemCount() > 0) {
				ClipData.Item item = data.getItemAt(0);
				if (item == null) {
					return "";
				}
				CharSequence content = item.getText();
				if (content != null) {
					return content.toString();
				} else {
					return "";
				}
			} else {
				return "";
			}
		} catch (Exception e) {
			return "";
		}
	}
}
