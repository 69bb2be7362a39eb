package com.zenneto.push;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.zenneto.caches.AppCacheUtils;
import com.igexin.sdk.message.GTTransmitMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.zenneto.push.getui.GtIntentService;
import com.zenneto.push.getui.GtPushActivity;
import com.zenneto.push.mi.MiMessageReceiver;
import com.zenneto.push.oppo.OppoPushActivity;
import com.zenneto.sharedpreferences.SettingInfo;
import com.zenneto.ui.activity.CommentActivity;
import com.zenneto.ui.activity.DetailActivity;
import com.zenneto.ui.activity.FollowActivity;
import com.zenneto.ui.activity.GiftActivity;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.activity.WelcomeActivity;
import com.zenneto.testing.Backend;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An XG push broadcast reaches the app's receiver and handler, which shows a notification or drops it by its rules. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private Application app;
    private ShadowNotificationManager notifications;
    private static long time = 5000;

    @Before
    public void setUp() {
        Backend.start();
        app = RuntimeEnvironment.getApplication();
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @Test
    public void xgMessageShowsNotification() {
        push("新评论", "有人回复了你", custom("Comment", null));
        push("两条", "第二条", custom("Post", null));
        assertEquals(2, notifications.size());
        assertTrue(titles().toString(), titles().containsAll(Arrays.asList("新评论", "两条")));

        // Custom content that is not JSON: the message is dropped.
        push("坏的", "x", "not json");
        assertEquals(2, notifications.getAllNotifications().size());
    }

    /** Duplicates, the notify switch for content types, and user/city tags. */
    @Test
    public void filterRules() {
        String same = custom("Post", null);
        push("a", "a", same);
        push("a", "a", same);
        assertEquals("duplicate shown once", 1, notifications.size());

        new SettingInfo(app).saveNotifyStatus(1);
        push("n", "n", custom("News", null));
        assertEquals("content push suppressed by the switch", 1, notifications.size());
        new SettingInfo(app).saveNotifyStatus(0);
        push("n", "n", custom("News", null));
        assertEquals(2, notifications.size());

        push("u", "u", custom("Post", "UID_424242"));
        assertEquals("push for a user not logged in dropped", 2, notifications.size());
        push("c", "c", custom("Post", "City_77"));
        assertEquals("push for another city dropped", 2, notifications.size());

        // An empty title falls back to the app name.
        push("", "t", custom("Post", null));
        assertTrue(titles().contains(app.getString(com.zenneto.ui.R.string.app_name)));
    }

    /**
     * A click on the notification goes through the app's click receiver to the screen its type names (post,
     * comment, gift, follow) while the app runs; with the process gone the splash starts carrying the push.
     */
    @Test
    public void clickOpensScreenOfItsType() throws Exception {
        // The click listener is set once the privacy protocol is accepted.
        MyApplication.getInstance().reInit(null);
        // Tip pushes (comment, gift, follow) become notifications while the app is in the background.
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup().pause().stop();
        for (String type : new String[]{"Reply", "Gift", "Fans"}) {
            push("click " + type, "t", custom(type, null));
        }
        // Back in front (the app's screens mark it active when resumed): clicks jump from the open screen.
        host.start().resume();
        AppCacheUtils.putAppActiveStatus(1);
        push("click News", "t", custom("News", null));
        Object[][] cases = {{"News", DetailActivity.class}, {"Reply", CommentActivity.class},
                {"Gift", GiftActivity.class}, {"Fans", FollowActivity.class}};
        for (Object[] c : cases) {
            assertEquals(((Class<?>) c[1]).getName(), click("click " + c[0]).getComponent().getClassName());
        }

        // The process is gone (no active status): the splash starts carrying the push.
        host.pause().stop().destroy();
        AppCacheUtils.putAppActiveStatus(0);
        push("cold", "t", custom("News", null));
        Intent welcome = click("cold");
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        assertEquals("News", ((PushInfo) welcome.getParcelableExtra("push_info")).getEventsType());
    }

    /**
     * The Xiaomi and Getui receivers hand their messages to the same handlers (a notification each); OPPO and
     * Getui notification clicks open the splash with the push, a payload that is not JSON opens nothing.
     */
    @Test
    public void vendorChannels() {
        Map<String, String> extra = new HashMap<>();
        extra.put("customContent", custom("News", null));
        new MiMessageReceiver().onReceivePassThroughMessage(app, new MiPushMessage("小米消息", "内容", extra));
        String gt = "{\"Custom\":" + JSONObject.quote(custom("Post", null)) + ",\"Title\":\"个推消息\",\"Content\":\"内容\"}";
        Robolectric.buildService(GtIntentService.class).create().get()
                .onReceiveMessageData(app, new GTTransmitMessage("app", "task", "msg", app.getPackageName(), "cid", gt.getBytes()));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(titles().toString(), titles().containsAll(Arrays.asList("小米消息", "个推消息")));

        MyApplication.getInstance().reInit(null);
        AppCacheUtils.putAppActiveStatus(0);
        Robolectric.buildActivity(OppoPushActivity.class, new Intent().putExtra("params", custom("Topic", null))).create();
        Intent welcome = shadowOf(app).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        PushInfo info = welcome.getParcelableExtra("push_info");
        assertEquals("Topic", info.getEventsType());
        assertEquals("Oppo", info.getChannel());

        Robolectric.buildActivity(GtPushActivity.class, new Intent().putExtra("custom_content", "not json")).create();
        assertNull(shadowOf(app).getNextStartedActivity());
        Robolectric.buildActivity(GtPushActivity.class, new Intent().putExtra("custom_content", custom("Fans", null))).create();
        assertEquals("Getui", ((PushInfo) shadowOf(app).getNextStartedActivity().getParcelableExtra("push_info")).getChannel());
    }

    /** A push whose custom content names no events type is shown like any other type (XG and Getui handlers). */
    @Test
    public void pushWithoutEventsTypeIsShown() {
        // The Getui handler reports to the listener set once the privacy protocol is accepted.
        MyApplication.getInstance().reInit(null);
        push("无类型", "t", "{\"relationID\":\"1\",\"time\":" + (++time) + "}");
        String gt = "{\"Custom\":" + JSONObject.quote("{\"relationID\":\"2\",\"time\":" + (++time) + "}")
                + ",\"Title\":\"个推无类型\",\"Content\":\"内容\"}";
        Robolectric.buildService(GtIntentService.class).create().get()
                .onReceiveMessageData(app, new GTTransmitMessage("app", "task", "msg", app.getPackageName(), "cid", gt.getBytes()));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(titles().toString(), titles().containsAll(Arrays.asList("无类型", "个推无类型")));
    }

    /** Clicks the notification with this title: its intent reaches the click receiver, which starts the next screen. */
    private Intent click(String title) throws PendingIntent.CanceledException {
        for (Notification n : notifications.getAllNotifications()) {
            if (title.equals(n.extras.getString(Notification.EXTRA_TITLE))) {
                assertEquals(PushNotifyClickReceiver.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
                n.contentIntent.send();
                shadowOf(Looper.getMainLooper()).idle();
                return shadowOf(app).getNextStartedActivity();
            }
        }
        throw new AssertionError("no notification " + title);
    }

    private Set<String> titles() {
        Set<String> titles = new HashSet<>();
        for (Notification n : notifications.getAllNotifications()) {
            titles.add(n.extras.getString(Notification.EXTRA_TITLE));
        }
        return titles;
    }

    private static String custom(String type, String tag) {
        time++;
        return "{\"relationID\":\"" + time + "\",\"eventsType\":\"" + type + "\",\"time\":" + time
                + (tag == null ? "" : ",\"groupTag\":\"" + tag + "\"") + "}";
    }

    private void push(String title, String content, String customContent) {
        Intent intent = new Intent("com.tencent.android.tpush.action.PUSH_MESSAGE");
        intent.setPackage(app.getPackageName());
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("custom_content", customContent);
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
