/*
 * Robolectric tests that feed push messages straight into the Umeng notification handler, the XG
 * receivers and the Xiaomi receiver, then read the resulting notifications from the shadow
 * notification manager. Each helper hands over one message and drains the main looper, so the
 * posted work is finished before any assertion counts notifications. Every payload comes from
 * custom(), which bumps a shared counter, so messages differ unless a test reuses the same string
 * to check that a repeat is dropped.
 */
package com.zenneto.push;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.umeng.message.entity.UMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.zenneto.push.umeng.UmengNotificationHandler;
import com.zenneto.testing.Backend;
import com.zenneto.ui.activity.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Umeng handler and the first copies of the XG and Xiaomi receivers (declared in the manifest) show their pushes. */
@RunWith(RobolectricTestRunner.class)
public class PushCopiesTest {

    private Application app;
    /**
     * Shadow of the system notification manager; it keeps every posted notification, so size() and
     * getAllNotifications() reflect all shows made since setUp.
     */
    private ShadowNotificationManager notifications;
    /**
     * Static, so the counter keeps rising across test methods and every custom() payload in a run
     * is distinct; the first call yields 9001.
     */
    private static long time = 9000;

    @Before
    public void setUp() {
        Backend.start();
        app = RuntimeEnvironment.getApplication();
        // The Umeng handler's listener is set once the privacy protocol is accepted.
        MyApplication.getInstance().reInit(null);
        // Taken after reInit so it observes every notification the handlers post during the test.
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @Test
    public void umengAndFirstCopiesShowNotifications() throws Exception {
        // Umeng: only the "notification" display type is shown.
        umeng("友盟消息", "notification", custom("Post"));
        // A "custom" display type is not shown, so the list below holds only the first title.
        umeng("自定义", "custom", custom("Post"));
        assertEquals(Collections.singletonList("友盟消息"), titles());

        // The first copies of the XG receivers, declared without filters, take the SDK's message sent to them.
        for (Class<?> copy : new Class<?>[]{XgMessageReceiver.class, MessageReceiver.class, MiMessageReceiver.class}) {
            // getReceiverInfo throws NameNotFoundException for a component missing from the
            // manifest, so this loop fails the test unless all three copies are declared.
            app.getPackageManager().getReceiverInfo(new ComponentName(app, copy), PackageManager.GET_META_DATA);
        }
        xg(XgMessageReceiver.class, "信鸽旧版", custom("News"));
        xg(MessageReceiver.class, "信鸽消息", custom("Topic"));
        Map<String, String> extra = new HashMap<>();
        extra.put("customContent", custom("Post"));
        new MiMessageReceiver().onReceivePassThroughMessage(app, new MiPushMessage("小米旧版", "内容", extra));
        // Runs the work the receiver posted to the main thread before counting.
        shadowOf(Looper.getMainLooper()).idle();
        // Four means the one Umeng notification from above plus one for each of the three
        // receivers here.
        assertEquals(4, notifications.size());
        assertTrue(titles().toString(), titles().containsAll(Arrays.asList("信鸽旧版", "信鸽消息", "小米旧版")));
    }

    /** The same message through a second channel is shown once; a payload that is not JSON is dropped. */
    @Test
    public void sameMessageOnTwoChannelsAndBadPayload() {
        String same = custom("Post");
        xg(MessageReceiver.class, "一次", same);
        umeng("一次", "notification", same);
        Map<String, String> extra = new HashMap<>();
        extra.put("customContent", same);
        new MiMessageReceiver().onReceivePassThroughMessage(app, new MiPushMessage("一次", "内容", extra));
        // The XG, Umeng and Xiaomi paths all got the identical payload string, yet only the first
        // one shows.
        assertEquals(1, notifications.size());

        umeng("坏的", "notification", "not json");
        xg(MessageReceiver.class, "坏的", "not json");
        // Neither non-JSON payload adds a notification, so the count stays at the single earlier
        // one.
        assertEquals(1, notifications.size());
    }

    private void umeng(String title, String displayType, String custom) {
        UMessage msg = new UMessage();
        msg.title = title;
        msg.text = "内容";
        msg.display_type = displayType;
        msg.custom = custom;
        new UmengNotificationHandler().dealWithNotificationMessage(app, msg);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void xg(Class<?> receiver, String title, String custom) {
        Intent intent = new Intent("com.tencent.android.tpush.action.PUSH_MESSAGE");
        // The explicit component sends the broadcast only to the given receiver copy instead of
        // every receiver matching the action.
        intent.setComponent(new ComponentName(app, receiver));
        intent.putExtra("title", title);
        intent.putExtra("content", "内容");
        intent.putExtra("custom_content", custom);
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (Notification n : notifications.getAllNotifications()) {
            titles.add(n.extras.getString(Notification.EXTRA_TITLE));
        }
        return titles;
    }

    /**
     * Example: the first call with "Post" returns relationID "9001", eventsType "Post" and time
     * 9001; the next call uses 9002.
     */
    private static String custom(String type) {
        time++;
        return "{\"relationID\":\"" + time + "\",\"eventsType\":\"" + type + "\",\"time\":" + time + "}";
    }
}
