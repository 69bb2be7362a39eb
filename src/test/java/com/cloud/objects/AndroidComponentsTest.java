/*
 * Checks three Android-bound utilities under Robolectric: SharedPrefUtils reads back what was
 * stored and gives defaults for unset keys, EBus delivers a post to methods whose key and argument
 * count match, and CountdownExecutor reports its ticks in order. Both EBus and the countdown are
 * driven by the paused main looper, so the tests advance it explicitly with shadowOf(...).idle or
 * idleFor before asserting.
 */
package com.cloud.objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;


import com.cloud.ebus.EBus;
import com.cloud.ebus.SubscribeEBus;
import com.cloud.objects.utils.SharedPrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Stored preferences, the event bus and the countdown, on the Android main looper. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AndroidComponentsTest {

    /**
     * Both methods are found by their SubscribeEBus keys; onEvent takes a long and a boolean and
     * answers two keys, bindPhone takes one String.
     */
    public static class Subscriber {
        final List<String> received = new ArrayList<>();

        @SubscribeEBus(receiveKey = {"ebus_login_success", "ch_update_blacklist"})
        public void onEvent(long userId, boolean inBlacklist) {
            received.add(userId + ":" + inBlacklist);
        }

        @SubscribeEBus(receiveKey = "update_binding_phone")
        public void bindPhone(String phone) {
            received.add(phone);
        }
    }

    @Test
    public void preferencesAreReadBackWithDefaults() {
        Context context = RuntimeEnvironment.getApplication();
        // An unset string key reads back as "", and an unset boolean returns the default passed
        // in.
        assertEquals("", SharedPrefUtils.getPrefString(context, "ch_key"));
        assertTrue(SharedPrefUtils.getPrefBoolean(context, "ch_enable_bundle_online_url", true));
        SharedPrefUtils.setPrefString(context, "ch_key", "v1");
        SharedPrefUtils.setPrefBoolean(context, "is_show_protocol_tip", true);
        SharedPrefUtils.setPrefInt(context, "$_application_launch_count", 3);
        SharedPrefUtils.setPrefLongApply(context, "permissions_splash_storage_detection_time", 99L);
        assertEquals("v1", SharedPrefUtils.getPrefString(context, "ch_key"));
        assertTrue(SharedPrefUtils.getPrefBoolean(context, "is_show_protocol_tip", false));
        assertEquals(3, SharedPrefUtils.getPrefInt(context, "$_application_launch_count"));
        assertEquals(99L, SharedPrefUtils.getPrefLong(context, "permissions_splash_storage_detection_time"));
    }

    @Test
    public void busDeliversToMatchingSubscribersOnTheMainThread() throws Exception {
        Subscriber subscriber = new Subscriber();
        // Registered under "key1"; unregistering later uses the same key.
        EBus.getInstance().registered(subscriber, "key1");
        // Arguments 7L and true are recorded as "7:true", asserted as the first entry at the end.
        EBus.getInstance().post("ch_update_blacklist", 7L, true);
        EBus.getInstance().post("update_binding_phone", "13800000000");
        // wrong argument count or an unknown event reaches no method
        EBus.getInstance().post("update_binding_phone");
        EBus.getInstance().post("other_event", "x");
        assertEquals(2, subscriber.received.size());

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                EBus.getInstance().post("update_binding_phone", "from-worker");
            }
        });
        thread.start();
        thread.join();
        // A post from another thread is not delivered on that thread: nothing arrives until the
        // main looper runs.
        assertEquals(2, subscriber.received.size());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("from-worker", subscriber.received.get(2));

        EBus.getInstance().unregister(subscriber, "key1");
        EBus.getInstance().post("update_binding_phone", "late");
        // After unregister a post reaches nothing, so the count stays at 3.
        assertEquals(3, subscriber.received.size());
        assertEquals("7:true", subscriber.received.get(0));
    }

    @Test
    public void countdownTicksDownToZeroThenFinishes() {
        final List<String> calls = new ArrayList<>();
        CountdownExecutor executor = new CountdownExecutor() {
            @Override
            protected void onPerExecutor(long millisUntilFinished, Object obj) {
                calls.add("pre" + millisUntilFinished);
            }

            @Override
            protected void onUiDoingExecutor(long countdownTime, Object obj) {
                calls.add(String.valueOf(countdownTime));
            }

            @Override
            protected void onPostExecutor(Object obj) {
                calls.add("done");
            }
        };
        // Three seconds: start reports 3000 ms to onPerExecutor, then each one-second tick passes
        // 3, 2, 1, 0 before onPostExecutor.
        executor.setCountdownTotalTime(3);
        executor.start();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[pre3000, 3]", calls.toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("[pre3000, 3, 2, 1, 0, done]", calls.toString());

        calls.clear();
        // The second run is stopped after one second, and the test expects that onPostExecutor is
        // then never called.
        executor.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        executor.stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(calls.contains("done"));
    }
}
