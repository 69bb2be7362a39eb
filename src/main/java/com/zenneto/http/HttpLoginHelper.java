/*
 * Sends login-related requests to the login base URL. It supports password login, fetching the
 * MobileImage validation response as binary data, and QQ or WeChat third-party login. Password
 * login sends the username and password along with a validate value that Encrypt derives from
 * them. The third-party methods post device identifiers plus the platform's AccessToken and
 * OpenID. authLogin also adds Nickname and an optional UnionID, and chooses its path from the
 * platform name. None of these calls pass the app's stored access token to HttpManager.
 */
package com.zenneto.http;

import android.content.Context;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.zenneto.encrypt.Encrypt;
import com.zenneto.org.http.AsyncHttpResponseHandler;
import com.zenneto.org.http.BinaryHttpResponseHandler;
import com.zenneto.org.http.RequestParams;
import com.zenneto.request.AuthRequest;
import com.zenneto.request.LoginRequest;

public class HttpLoginHelper extends HttpHelper {

	/**
	 * Plain concatenation with the configured login base, so every method path here begins with
	 * "/".
	 */
	private static String getLoginAbsoluteUrl(String method){
		return getHttpConfig().getLoginUrl() + method;
	}
	
	public static void userLogin(LoginRequest loginRequest, AsyncHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		params.put("username", loginRequest.getUserName());
		params.put("password", loginRequest.getPassword());
		Encrypt encrypt = new Encrypt();
		// validate is computed from the same username and password that are put into the plain
		// fields above, so all three values come from one LoginRequest.
		String validate = encrypt.getEncryptLoginValidateCode(loginRequest.getUserName(), loginRequest.getPassword());
		params.put("validate", validate);
		String validateCode = loginRequest.getValidateCode();
		// validateCode is added only when it is non-null and non-empty. A request without a code
		// therefore omits the field entirely.
		if(validateCode != null && validateCode.length() > 0) {
			params.put("validateCode", loginRequest.getValidateCode());			
		}
		String url = getLoginAbsoluteUrl("/login/MobileApp/Login.aspx");

		// Uses the post overload that takes neither a Context nor a token.
		HttpManager.post(url, params, responseHandler);
	}

	public static void getValidateCode(Context context, String inputName, BinaryHttpResponseHandler responseHandler){
		RequestParams params = new RequestParams();
		params.put("username", inputName);
		String url = getLoginAbsoluteUrl("/login/Validate/MobileImage.aspx");
		
		// A BinaryHttpResponseHandler receives this response, so the result arrives as raw bytes
		// rather than text.
		HttpManager.get(context, url, params, responseHandler);
	}
	
	private static void thirdPartyLogin(Context context, String method, AuthRequest authRequest, AsyncHttpResponseHandler responseHandler){		
		RequestParams params = new RequestParams();
		params.put("OSName", authRequest.getOSName());
		params.put("WifiID", authRequest.getWifiID());
		params.put("SystemID", authRequest.getSystemID());
		params.put("ImeiID", authRequest.getImeiID());
		params.put("ImsiID", authRequest.getImsiID());
		params.put("SimSerialNO", authRequest.getSimSerialNO());
		params.put("validateCode", authRequest.getValidateCode());
		params.put("AccessToken", authRequest.getAccessToken());
		params.put("OpenID", authRequest.getOpenId());
		String url = getLoginAbsoluteUrl(method);

		HttpManager.post(context, url, params, responseHandler);
	}
	
	public static void authLogin(Context context, String platName, AuthRequest authRequest, AsyncHttpResponseHandler responseHandler){
		String method = null;
		
		// platName must be non-null, since equals is called on it. It is compared with QQ.NAME
		// first and then with Wechat.NAME.
		if(platName.equals(QQ.NAME)){
			method = "/login/MobileApp/QQMobileAppLogin.aspx";
		}else if(platName.equals(Wechat.NAME)){
			method = "/login/MobileApp/WeixinMobileAppLogin.aspx";
		}
		
		RequestParams params = new RequestParams();
		params.put("OSName", authRequest.getOSName());
		params.put("WifiID", authRequest.getWifiID());
		params.put("SystemID", authRequest.getSystemID());
		params.put("ImeiID", authRequest.getImeiID());
		params.put("ImsiID", authRequest.getImsiID());
		params.put("SimSerialNO", authRequest.getSimSerialNO());
		params.put("validateCode", authRequest.getValidateCode());
		params.put("AccessToken", authRequest.getAccessToken());
		params.put("OpenID", authRequest.getOpenId());
		params.put("Nickname", authRequest.getNickName());
		// UnionID is left out when it is null, while every other field above is put regardless of
		// its value.
		if(authRequest.getUnionID() != null){
		    params.put("UnionID", authRequest.getUnionID());
		}
		String url = getLoginAbsoluteUrl(method);

		HttpManager.post(context, url, params, responseHandler);
	}
}
