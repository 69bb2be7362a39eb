/*
 * Fetches the hot-push list over HTTP and reports the result to a listener. The response bytes are
 * turned into a string and parsed with Gson into HotPushMsgResponse. An HTTP failure, a null body
 * or listener, a parse error, or a state of 0 all end in onFailure. Only a parsed response with a
 * nonzero state reaches onSuccess.
 */
package com.zenneto.logic;

import android.content.Context;

import com.zenneto.http.HttpTalkHelper;
import com.zenneto.org.http.AsyncHttpResponseHandler;
import com.zenneto.request.HotPushRequest;
import com.zenneto.response.HotPushMsgResponse;
import com.zenneto.utils.StringUtils;
import com.google.gson.Gson;

import org.apache.http.Header;

public class HotPushOp {

	public interface HotPushListListener {
		public void onSuccess(HotPushMsgResponse hotPushMsgResponse);
		public void onFailure();
	}
	
	public void getHotPush(final Context context, final HotPushRequest hotPushRequest, final HotPushListListener listener) {
		HttpTalkHelper.getGetHotPushList(context, hotPushRequest, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String response = StringUtils.byteToString(responseBody);
				getHotPushOnSuccess(response, listener);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				getHotPushOnFailure(listener);
			}
		});
	}
	
	/**
	 * Any exception from Gson is swallowed and gives null, which the caller treats as a failure.
	 */
	private HotPushMsgResponse toHotPushMsgResponse(String response) {
		HotPushMsgResponse hotPushMsgResponse = null;
		try {
			Gson gson = new Gson();
			hotPushMsgResponse = gson.fromJson(response, HotPushMsgResponse.class);
		} catch (Exception e) {
		}
		return hotPushMsgResponse;
	}
	
	private void getHotPushOnSuccess(String response, HotPushListListener listener) {
		// A null listener also comes here, and getHotPushOnFailure then does nothing.
		if ((response == null) || (listener == null)) {
			getHotPushOnFailure(listener);
			return;
		}
		
		HotPushMsgResponse hotPushMsgResponse = toHotPushMsgResponse(response);
		//服务端返回格式错误或者状态码错误
		if((hotPushMsgResponse == null) || (hotPushMsgResponse.getState() == 0)){
			getHotPushOnFailure(listener);
			return;
		}
		
		listener.onSuccess(hotPushMsgResponse);
	}
	
	/**
	 * Checks for null so every failure path can call it without checking the listener first.
	 */
	private void getHotPushOnFailure(HotPushListListener listener) {
		if (listener != null) {
			listener.onFailure();
		}
	}
	
}
