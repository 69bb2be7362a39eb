/*
 * Builds a signed, XOR-scrambled, Base64-encoded conversion URL for this device and sends it as a
 * fire-and-forget GET, but only when the channel name is exactly "guangdiantong" or starts with
 * "gdt_". report() drives the flow through getUrl(). getUrl() builds a query from the hashed
 * device id and the current time. It signs the URL-encoded full endpoint with the sign key and
 * appends that signature. It then XORs the result with the encrypt key, Base64-encodes it and adds
 * fixed attachment parameters. Both keys come from the Encrypt instance created in the
 * constructor, and a custom statistics event is recorded once the request is queued.
 */
package com.zenneto.utils;

import android.app.Activity;
import android.util.Log;

import com.zenneto.device.Device;
import com.zenneto.encrypt.Base64;
import com.zenneto.encrypt.Encrypt;
import com.zenneto.encrypt.MD5Encrypt;
import com.zenneto.http.HttpManager;
import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.org.http.AsyncHttpResponseHandler;
import com.zenneto.version.VersionLocal;

import java.net.URLEncoder;

import org.apache.http.Header;

/**
 * 腾讯广点通上报工具
 */
public class TencentGdtUtil {
	private Activity activity;

	private static final String ADVERTISER_ID = "YOUR_GDT_ADVERTISER_ID"; // 广告主ID
	private static final String APP_ID = "YOUR_GDT_APP_ID"; // 应用ID
	private Encrypt encrypt;

	public TencentGdtUtil(Activity activity) {
		this.activity = activity;

		encrypt = new Encrypt();
	}

	/**
	 * 入口函数
	 */
	public void report() {
		// A null channel name, or any exception from building or encoding the URL, is caught and
		// printed, so report() does not pass exceptions on to its caller.
		try {
			String channelname = VersionLocal.getInstance().getChannelName();
			if (channelname.equals("guangdiantong")
					|| channelname.startsWith("gdt_")) {
				String url = getUrl();
				postData(url);
				// The statistics event is recorded right after the request is queued, whatever the
				// request's later outcome.
				aLiYunStatisticsGdt();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 上报数据
	 * 
	 * @param reportUrl
	 */
	private void postData(String reportUrl) {
		// Asynchronous GET with no request parameters, since the whole payload is already in the
		// URL. A successful body is only logged and failures are ignored, so nothing is retried.
		HttpManager.get(reportUrl, null, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				String result = StringUtils.byteToString(responseBody);
				Log.i("Gdt---", result);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {

			}

		});
	}

	/**
	 * 获取上报的完整URL
	 * 
	 * @return
	 * @throws Exception
	 */
	public String getUrl() throws Exception {
		String querysHttpAppName = getQueryString();
		String pageString = getPageString(querysHttpAppName);
		// The signature covers the URL-encoded endpoint plus the plain query. The signing string
		// is therefore built before the sign parameter is appended to the query.
		String sign = getSignature(pageString);
		String baseData = querysHttpAppName + "&sign="
				+ URLEncoder.encode(sign, "UTF-8");
		String encryptKey = getEncryptKey();
		// Base64 wraps the XOR output, which can hold non-printable characters, so it can be
		// placed in the v parameter. getBytes() uses the platform default charset.
		String encryptbase_day = xor(baseData, encryptKey);
		String base64baseData = Base64.encode(encryptbase_day.getBytes());
		String webPage = getAttachment();
		// Only v carries the scrambled data; the attachment parameters stay readable in the query
		// string.
		String url = "http://t.gdt.qq.com/conv/app/" + APP_ID
				+ "/conv?v="
				+ base64baseData + "&" + webPage;
		return url;
	}

	/**
	 * 将需要拼接的附属字符串进行组织 返回格式：
	 * 
	 * String:conv_type=MOBILEAPP_ACTIVITE&app_type=ANDROID
	 * &advertiser_id=广告主ID
	 * 
	 */
	private String getAttachment() throws Exception {

		String attachment = "conv_type="
				+ URLEncoder.encode("MOBILEAPP_ACTIVITE", "UTF-8")
				+ "&app_type="
				+ URLEncoder.encode("ANDROID", "UTF-8")
				+ "&advertiser_id="
				+ URLEncoder.encode(ADVERTISER_ID, "UTF-8");
		return attachment;
	}

	/**
	 * 将需要拼接的查询字符串进行组织 返回格式：
	 * 
	 * String：muid=＋MD5(IMEI)＋&conv_time=＋当前时间
	 * 
	 */
	private String getQueryString() throws Exception {
		String query = "muid="
				+ URLEncoder.encode(getDeviceIMEI(), "UTF-8")
				+ "&conv_time="
				+ URLEncoder.encode(String.valueOf(Utility.getCurrentTime()),
						"UTF-8");
		return query;
	}

	/**
	 * 将需要上报的URL编码返回 返回格式：
	 * 
	 * String：urlEncode(http://t.gdt.qq.com/conv/app/＋APPID＋/conv?muid=
	 * +加密后的IMEI
	 * +&conv_time=+当前时间)
	 * 
	 * 
	 * @param querys
	 * @return
	 * @throws Exception
	 */
	private String getPageString(String querys) throws Exception {
		String pageString = URLEncoder.encode("http://t.gdt.qq.com/conv/app/"
				+ APP_ID + "/conv?" + querys, "UTF-8");
		return pageString;
	}

	/**
	 * 获取签名 返回格式：
	 * 
	 * String：MD5(签名密钥＋&GET&＋url编码后的整个上报url)
	 * 
	 */
	private String getSignature(String pageString) {
		// The signing string is signKey + "&GET&" + encoded URL. For example, key K and page P
		// give the MD5 of "K&GET&P".
		String stingBase = getSignKey() + "&GET&" + pageString;
		String signature = string2MD5(stingBase);
		return signature;
	}

	/**
	 * 获取加密后的IMEI 返回格式：
	 * 
	 * String：MD5(IMEI)
	 * 
	 * @return
	 */
	private String getDeviceIMEI() {
		String IMEI = Device.getInstance().getIMEI();
		return string2MD5(IMEI);
	}

	/**
	 * 获取MD5值
	 * 
	 * @param src
	 * @return
	 */
	private String string2MD5(String src) {
		byte[] dataOutStr = MD5Encrypt.pureEncrypt(src);
		// The digest bytes become a String through the platform default charset, so the text form
		// depends on what pureEncrypt returns.
		return new String(dataOutStr);
	}

	/**
	 * 计算公式 base_data XOR 加密秘钥
	 * 
	 * @param baseData
	 * @param encryptKey
	 * @return
	 */
	public static String xor(String baseData, String encryptKey) {
		// Each char is XORed with the key char at the same index modulo the key length, so the key
		// cycles. For example, data "abc" with key "xy" uses x, y, x. The key must be non-empty
		// because index 0 is read on the first pass, and running xor twice with the same key
		// restores the input.
		char[] base_datachar = baseData.toCharArray();
		char[] base_datacharBak = new char[base_datachar.length];
		char[] encrypt_keychar = encryptKey.toCharArray();
		int j = 0;
		for (int i = 0; i < base_datachar.length; i++) {
			base_datacharBak[i] = (char) (base_datachar[i] ^ encrypt_keychar[j]);
			j++;
			j = j % encrypt_keychar.length;
		}
		return new String(base_datacharBak);
	}

	/**
	 * 获取加密密钥
	 * 
	 */
	private String getEncryptKey() {
		return encrypt.getGdtEncryptKey();

	}

	/**
	 * 获取签名密钥
	 * 
	 * @return
	 */
	private String getSignKey() {
		return encrypt.getGdtSignKey();
	}

	/**
	 * AliyunStatisticsGdt
	 */
	private void aLiYunStatisticsGdt() {

		AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("GdtReport", "UT",
				null);

	}

}
