package com.zenneto.profile;

import android.app.Activity;
import android.content.Intent;

import com.zenneto.stubserver.Store;
import com.zenneto.testing.Backend;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.GiftActivity;
import com.zenneto.ui.activity.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import static com.zenneto.pay.Ui.await;
import static com.zenneto.pay.Ui.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Gifts received and sent, on givings kept by the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GiftJobsTest {

    @Test
    public void receivedAndSentGiftLists() {
        Store store = Backend.start().store();
        store.give(10002, 10001, "2030", "77", "【美食】小笼包", "77", Map.of(1, 2));
        store.give(10002, 10001, "2030", "78", "【美食】年糕", "78", Map.of(3, 1));
        store.give(10001, 10002, "2030", "79", "【本地新闻】修路", "79", Map.of(2, 1));
        MyApplication.getInstance().setAccessToken(store.login(store.user(10001)));
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();

        ActivityJump.startGiftActivity(launcher);
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(GiftActivity.class.getName(), intent.getComponent().getClassName());
        GiftActivity gifts = Robolectric.buildActivity(GiftActivity.class, intent).setup().get();
        await(() -> {
            List<String> shown = texts(gifts.getWindow().getDecorView());
            return shown.contains("阿强") && shown.contains("x1") && shown.contains("x2");
        }, () -> texts(gifts.getWindow().getDecorView()).toString());

        gifts.findViewById(R.id.right_tab_btn).performClick();
        await(() -> {
            List<String> shown = texts(gifts.getWindow().getDecorView());
            return shown.contains("x1") && !shown.contains("x2");
        }, () -> texts(gifts.getWindow().getDecorView()).toString());
    }
}
