/*
 * Asks the server whether the installed app must be updated and, if so, replaces the current top
 * activity with the force-update screen. checkAppForceUpdate gathers version and device
 * identifiers into a request and sends it asynchronously. The success callback passes the body
 * text to checkAppForceUpdateSuccess, which parses it and decides. Network failures and
 * unparseable replies are ignored, leaving the user on the current screen.
 */
package com.zenneto.version;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zenneto.device.Device;
import com.zenneto.device.DeviceUUID;
import com.zenneto.encrypt.Encrypt;
import com.zenneto.http.HttpTalkHelper;
import com.zenneto.org.http.AsyncHttpResponseHandler;
import com.zenneto.request.CheckAppForceUpdateRequest;
import com.zenneto.response.CheckAppForceUpdateResponse;
import com.zenneto.ui.activity.AppForceUpdateActivity;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.utils.PackageUtils;
import com.zenneto.utils.StringUtils;
import com.zenneto.utils.Utility;
import com.google.gson.Gson;

import org.apache.http.Header;

public class AppForceUpdate {
	
	public void checkAppForceUpdate(Context context) {
		CheckAppForceUpdateRequest request = new CheckAppForceUpdateRequest();
		
		String version = Utility.getVersionName(context);
		String mobile = new Encrypt().getEncryptMobile();
		String imei = Device.getInstance().getAndroidId();
		String uuid = DeviceUUID.getInstance().read();
		
		// Null identifiers are sent as empty strings so the request always carries each field; the
		// channel value is passed on as returned.
		if(version == null){
			version = "";
		}
		request.setVersion(version);
		if(mobile == null){
			mobile = "";
		}
		request.setDeviceId(mobile);
		request.setChannelId(PackageUtils.getInstance().getUmengChannel());
		if(imei == null){
			imei = "";
		}
		request.setSystemId(imei);
		if(uuid == null){
			uuid = "";
		}
		request.setUuid(uuid);
		
		HttpTalkHelper.checkAppForceUpdate(context, request, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				checkAppForceUpdateSuccess(StringUtils.byteToString(responseBody));
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			}
		});
	}
	
	private void checkAppForceUpdateSuccess(String json) {
		CheckAppForceUpdateResponse response = null;
		try {
			response = new Gson().fromJson(json, CheckAppForceUpdateResponse.class);
		} catch (Exception e) {
		}
		// Gson errors are swallowed above, so a null here covers both bad JSON and an empty body.
		if (response == null){
			return;
		}
		// Only a reply with state 1 and a non-null result goes on; any nonzero update state then
		// opens the update screen, while 0 leaves things as they are.
		if (response.getResult() == null || response.getState() != 1) {
			return;
		} else {
			if (response.getResult().getUpdateState() != 0) {
				Activity currentActivity = MyApplication.getInstance().getTopActivity();
				if (null == currentActivity) {
					return;
				}
				Intent intent = new Intent(currentActivity, AppForceUpdateActivity.class);
				intent.putExtra("app_force_update_info", response.getResult());
				currentActivity.startActivity(intent);
				// The top activity is finished after the update screen starts, so back navigation
				// does not return to it.
				currentActivity.finish();
			}
		}
	}

}
