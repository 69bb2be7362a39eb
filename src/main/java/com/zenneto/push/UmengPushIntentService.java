package com.zenneto.push;

import android.content.Context;
import android.content.Intent;

import com.umeng.message.UmengMessageService;
import com.umeng.message.entity.UMessage;

import org.android.agoo.common.AgooConstants;
import org.json.JSONObject;

/**
 * Umeng hands received pushes to this service; each goes to PushHandler like the other channels'.
 */
public class UmengPushIntentService extends UmengMessageService {

    @Override
    public void onMessage(Context context, Intent intent) {
        try {
            UMessage msg = new UMessage(new JSONObject(intent.getStringExtra(AgooConstants.MESSAGE_BODY)));
            new PushHandler().receiveMessage(context, msg);
        } catch (Exception e) {
            PushLog.info("UmengPushIntentService", "bad message: " + e.getMessage());
        }
    }
}
