// Stand-in for the unserved Tencent XG push SDK.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

/**
 * Registration and tag calls succeed and their results reach the app's XGPushBaseReceiver as
 * broadcasts (no message is delivered by it).
 */
public class XGPushManager {
    private static final String TOKEN = UUID.randomUUID().toString().replace("-", "");

    public static void registerPush(Context context) {
        feedback(context, XGPushBaseReceiver.TYPE_REGISTER, null);
    }

    public static void registerPush(Context context, String account) {
        feedback(context, XGPushBaseReceiver.TYPE_REGISTER, null);
    }

    public static void unregisterPush(Context context) {
        feedback(context, XGPushBaseReceiver.TYPE_UNREGISTER, null);
    }

    public static void setTag(Context context, String tag) {
        feedback(context, XGPushBaseReceiver.TYPE_SET_TAG, tag);
    }

    public static void deleteTag(Context context, String tag) {
        feedback(context, XGPushBaseReceiver.TYPE_DELETE_TAG, tag);
    }

    private static void feedback(Context context, int type, String tag) {
        context.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_FEEDBACK).setPackage(context.getPackageName())
                .putExtra(XGPushBaseReceiver.EXTRA_TYPE, type)
                .putExtra(XGPushBaseReceiver.EXTRA_TOKEN, TOKEN)
                .putExtra(XGPushBaseReceiver.EXTRA_TAG, tag));
    }
}
