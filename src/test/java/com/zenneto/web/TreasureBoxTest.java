package com.zenneto.web;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.city.CityInfo;
import com.zenneto.map.NearbyTest;
import com.zenneto.promotion.TreasureBox;
import com.zenneto.stubserver.BackendServer;
import com.zenneto.stubserver.Store;
import com.zenneto.testing.Backend;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.activity.TaskCenterPromotionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.zenneto.testing.Waits.idle;
import static com.zenneto.testing.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Task centre treasure box: refused while it counts down, gives its coins once the time is up and the next box counts down. */
@RunWith(RobolectricTestRunner.class)
public class TreasureBoxTest {

    @Test
    public void boxOpensOnlyAfterItsTime() {
        BackendServer server = Backend.start();
        Store store = server.store();
        Store.User user = store.user(10001);
        MyApplication.getInstance().setAccessToken(store.login(user));
        CityInfo city = new CityInfo();
        city.setCitySite(1);
        SettingCacheUtils.putCityInfo(city);
        int coinsBefore = store.coins(user.id);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityJump.startTaskCenterPromotionActivity(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(TaskCenterPromotionActivity.class.getName(), intent.getComponent().getClassName());
        TaskCenterPromotionActivity page = Robolectric.buildActivity(TaskCenterPromotionActivity.class, intent).setup().get();
        TextView boxText = page.findViewById(R.id.treasureBoxTv);

        // The box's timing, asked for as the app does: a new box counts down from ten minutes.
        new TreasureBox().requestBoxStartTime(SettingCacheUtils.getSiteId());
        waitFor(() -> boxText.getText().toString().endsWith("开启"));
        assertTrue(boxText.getText().toString(), boxText.getText().toString().endsWith("开启"));
        // A tap now is refused (its "still to wait" toast goes through ToastUtils, which shows
        // nothing while LauncherState has no application): no coins, the box stays.
        page.onTreasureBoxClick(boxText);
        idle(500);
        assertEquals(coinsBefore, store.coins(user.id));
        assertEquals(View.VISIBLE, ((View) boxText.getParent()).getVisibility());

        // Ten minutes later the box is open and a tap gives its coins.
        store.box(user.id, 600).start -= 601 * 1000L;
        new TreasureBox().requestBoxStartTime(SettingCacheUtils.getSiteId());
        String open = page.getString(R.string.promotion_treasure_box);
        waitFor(() -> boxText.getText().toString().equals(open));
        assertEquals(open, boxText.getText().toString());
        page.onTreasureBoxClick(boxText);
        // The coins pop-up shows and the next box starts counting down.
        waitFor(() -> store.coins(user.id) > coinsBefore && boxText.getText().toString().endsWith("开启"));
        assertEquals(coinsBefore + 20, store.coins(user.id));
        android.widget.PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop != null && pop.isShowing());
        assertTrue(com.zenneto.pay.Ui.texts(pop.getContentView()).contains("恭喜您获得20金币"));
        assertTrue(boxText.getText().toString(), boxText.getText().toString().endsWith("开启"));
    }
    /** Logged out while it counts down and logged in again: the box shows once its countdown runs again. */
    @Test
    public void boxShowsAgainAfterLoggingOutAndIn() {
        Store store = Backend.start().store();
        Store.User user = store.user(10001);
        MyApplication.getInstance().setAccessToken(store.login(user));
        CityInfo city = new CityInfo();
        city.setCitySite(1);
        SettingCacheUtils.putCityInfo(city);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityJump.startTaskCenterPromotionActivity(host);
        TaskCenterPromotionActivity page = Robolectric.buildActivity(TaskCenterPromotionActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        TextView boxText = page.findViewById(R.id.treasureBoxTv);
        View box = (View) boxText.getParent();
        new TreasureBox().requestBoxStartTime(SettingCacheUtils.getSiteId());
        waitFor(() -> boxText.getText().toString().endsWith("开启") && box.getVisibility() == View.VISIBLE);

        new com.zenneto.logic.AccountOperation().exit();
        assertEquals(View.GONE, box.getVisibility());

        // Logged in again, the box's countdown is asked for and ticks on.
        MyApplication.getInstance().setAccessToken(store.login(user));
        com.cloud.ebus.EBus.getInstance().post("login_user_state");
        String before = boxText.getText().toString();
        new TreasureBox().requestBoxStartTime(SettingCacheUtils.getSiteId());
        waitFor(() -> !boxText.getText().toString().equals(before));
        assertEquals(View.VISIBLE, box.getVisibility());
    }
}
