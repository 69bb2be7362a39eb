/*
 * Handles callbacks from the push SDK receiver: registration, unregistration, tag changes,
 * incoming text messages and notification clicks. Most callbacks build a status text, log it under
 * LogTag and pass it to show. A successful registration triggers addCityTag, which subscribes to a
 * city tag taken from the saved settings. Each text message is handed to ReceiverHandler after its
 * custom content is inspected.
 */
package com.zenneto.push;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.zenneto.sharedpreferences.SettingInfo;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageReceiver extends XGPushBaseReceiver {
    public static final String LogTag = "TPushReceiver";
    private Intent intent = new Intent("com.qq.xgdemo.activity.UPDATE_LISTVIEW");

    @Override
    public void onRegisterResult(Context context, int errorCode,
            XGPushRegisterResult message) {
        // Returns without logging when either argument is null.
        if (context == null || message == null) {
            return;
        }
        String text = "";
        // Error code 0 means success; any other value is put into the text.
        if (errorCode == 0) {
            text = message + "注册成功";
            // 在这里拿token
            message.getToken();
            addCityTag(context);
        } else {
            text = message + "注册失败，错误码：" + errorCode;
        }
        Log.d(LogTag, text);
        show(context, text);
    }

    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == 0) {
            text = "反注册成功";
        } else {
            text = "反注册失败" + errorCode;
        }
        Log.d(LogTag, text);
        show(context, text);

    }

    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        String text = "";
        // Tag results quote the tag name and add the error code on failure.
        if (errorCode == 0) {
            text = "\"" + tagName + "\"设置成功";
        } else {
            text = "\"" + tagName + "\"设置失败,错误码：" + errorCode;
        }
        Log.d(LogTag, text);
        show(context, text);

    }

    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == 0) {
            text = "\"" + tagName + "\"删除成功";
        } else {
            text = "\"" + tagName + "\"删除失败,错误码：" + errorCode;
        }
        Log.d(LogTag, text);
        show(context, text);

    }

    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        String text = "收到消息:" + message.toString();

        // 获取自定义key-value
        String customContent = message.getCustomContent();
        // Custom content is read as a JSON object and only its "key" entry is logged. A parse
        // failure prints the stack trace and does not stop the message from reaching
        // ReceiverHandler.
        if (customContent != null && customContent.length() != 0) {
            try {
                JSONObject obj = new JSONObject(customContent);
                if (!obj.isNull("key")) {
                    String value = obj.getString("key");
                    Log.d(LogTag, "get custom value:" + value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Log.d(LogTag, text);
        show(context, text);
        // 收到的消息处理。。
  
         new ReceiverHandler().receiveMessage(context, message); 

    }

    @Override
    public void onNotifactionClickedResult(Context context,
            XGPushClickedResult message) {
        if (context == null || message == null) {
            return;
        }
        String text = "";
        // Any other action type leaves the text empty, while the toast below still shows for every
        // type.
        if (message.getActionType() == 0L) {
            // 通知在通知栏被点击
            text = "通知被打开 :" + message;
        } else if (message.getActionType() == 2L) {
            // 通知被清除
            text = "通知被清除 :" + message;
        }
        // 获取自定义key-value
        Toast.makeText(context, "广播接收到通知被点击:" + message.toString(), Toast.LENGTH_SHORT)
                .show();
        // Same JSON handling as onTextMessage: only "key" is logged, and a parse error is printed
        // and skipped.
        String customContent = message.getCustomContent();
        if (customContent != null && customContent.length() != 0) {
            try {
                JSONObject obj = new JSONObject(customContent);
                if (!obj.isNull("key")) {
                    String value = obj.getString("key");
                    Log.d(LogTag, "get custom value:" + value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        show(context, text);
    }

    @Override
    public void onNotifactionShowedResult(Context context,
            XGPushShowedResult notifiShowedRlt) {
    }

    /**
     * All status texts built in this class end up here.
     */
    private void show(Context context, String text) {
    }

    /**
     * Creates its own SettingInfo and XgPushNotification each time. The tag is set only when
     * notify status is not 1 and the city site is nonzero: status 0 with site 5 calls
     * setCityTag(5), while status 1 or site 0 sets nothing.
     */
    public void addCityTag(Context context) {
        XgPushNotification pushNotification = new XgPushNotification();
        SettingInfo info = new SettingInfo(context);
        int citySite = info.getCitySite();
        if ((1 != info.getNotifyStatus()) && (citySite != 0)) {
            pushNotification.setCityTag(citySite);
        }
    }
}
