/*
 * Keeps one process-wide object that wraps the stored token preferences and the user info, checks
 * whether the saved token has expired, and builds a cookie-style string from it. saveToken stamps
 * the current time next to each token, and checkTokenValid compares that stamp against a
 * configured lifetime, erasing the token once it has run out. clear drops the shared instance, so
 * the next getInstance call builds a fresh one.
 */
package com.zenneto.token;

import android.content.Context;

import com.zenneto.config.Configure;
import com.zenneto.sharedpreferences.UserInfo;
import com.cloud.objects.logs.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TokenFactory {
	private UserInfo userInfo;
	private TokenInfo tokenInfo;
	//token默认有效时间
	private final int DEFAULT_VALID_TIME = 5;

	private static volatile TokenFactory mObj;
	
	private TokenFactory(Context context){
		tokenInfo = new TokenInfo(context);
		userInfo = new UserInfo(context);
	}

	public static TokenFactory getInstance(Context context){
		if(mObj == null){
			synchronized (TokenFactory.class) {
				if (mObj == null) {
					// Holding the application context rather than the caller's keeps a short-lived
					// activity from being retained by the static instance.
					mObj = new TokenFactory(context.getApplicationContext());
				}
			}
		}
		return mObj;
	}

	public static void clear(){
		mObj = null;
	}

	private void printTokenTime(long time){
		try{
			SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
			Logger.info("token store time: "+sdf.format(new Date(time)));
		}catch(Exception e){
			Logger.error(e.getMessage());
		}
	}

    /**
     * Token 是有有效时间的，此方法检测 Token 是否有效
     *
     * @return boolean 即 Token 的有效性
     */
	public boolean checkTokenValid(){
		String token = tokenInfo.getToken();
		if(token == null)return false;

		long storeTime = tokenInfo.getStoreTime();

		// The lifetime comes from the "token_time" config value and falls back to 5 units when it
		// is not set.
		long tokenTime = Configure.getInstance().getIntParamValue("token_time",DEFAULT_VALID_TIME);
		printTokenTime(storeTime);

		// 正式版本以小时为单位，否则以秒为单位
		if(Configure.getInstance().isReleaseVersion()){
			tokenTime *= 60 * 60;
		}
		// Converted to milliseconds: in a release build 5 becomes 5*3600*1000 = 18,000,000 ms,
		// otherwise 5 seconds = 5000 ms; tokenTime is a long, so this cannot overflow int.
		tokenTime *= 1000;

		if((System.currentTimeMillis()-storeTime) >= tokenTime){
			// An expired token is erased, so later getToken and getPureToken calls return null.
			tokenInfo.saveToken(null);
			return false;
		}

		return true;
	}

    /**
     * 得到 Token
     *
     * @return String Token
     */
	public String getToken(){
		String result = getPureToken();
		if(result == null)return null;
		StringBuilder cookie = new StringBuilder(result);
		// The result is the raw token followed by a second cookie field carrying the user id; a
		// null token yields null rather than an id-only string.
		cookie.append(";TC108Client=ui=");
		cookie.append(userInfo.getUserId());
        return cookie.toString();
	}

	public String getPureToken(){
		return tokenInfo.getToken();
	}
	
	public void saveToken(String token){
		tokenInfo.saveToken(token);
		tokenInfo.saveStoreTime(System.currentTimeMillis());
	}
}
