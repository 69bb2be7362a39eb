// Stand-in for the unserved Xiaomi push SDK.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.UUID;

/**
 * Commands succeed and their results reach the app's PushMessageReceiver as broadcasts (no message is
 * delivered by it).
 */
public class MiPushClient {
    /**
     * A new random id is made each time the class loads, so it changes on every app start, while
     * Xiaomi's service assigns a lasting regId.
     */
    private static final String REG_ID = UUID.randomUUID().toString().replace("-", "");

    public static void registerPush(Context context, String appId, String appKey) {
        command(context, "register", REG_ID);
    }

    public static void unregisterPush(Context context) {
    }

    public static void setUserAccount(Context context, String account, String category) {
        command(context, "set-account", account);
    }

    public static void unsetUserAccount(Context context, String account, String category) {
        command(context, "unset-account", account);
    }

    public static void subscribe(Context context, String topic, String category) {
        command(context, "subscribe-topic", topic);
    }

    public static void unsubscribe(Context context, String topic, String category) {
        command(context, "unsubscibe-topic", topic);
    }

    private static void command(Context context, String command, String argument) {
        context.sendBroadcast(new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE).setPackage(context.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_COMMAND, command)
                .putStringArrayListExtra(PushMessageReceiver.EXTRA_ARGUMENTS, new ArrayList<>(Collections.singletonList(argument))));
    }
}
