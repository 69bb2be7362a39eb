package com.zenneto.msg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.zenneto.data.ContactUserInfo;
import com.zenneto.im.ShadowWebSocketClient;
import com.zenneto.stubserver.BackendServer;
import com.zenneto.stubserver.Store;
import com.zenneto.testing.Backend;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.ContactsMentionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The @-picker lists my contacts (the users I follow); a picked contact comes back as the result. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWebSocketClient.class, instrumentedPackages = "org.java_websocket.client")
public class ContactsMentionTest {

    @Test
    public void picksAContactForAMention() throws Exception {
        BackendServer server = Backend.start();
        Store store = server.store();
        Store.User me = store.addUser(10061, "小周", "13800000061", "zhou123456");
        store.follow(me.id, 10001);
        store.follow(me.id, 10002);
        MessageCentreTest.logIn(server, me.id);

        // The comment boxes open the picker for a result with the router's method.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityJump.startContactsMentionActivity(from, 200);
        Intent pick = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(ContactsMentionActivity.class.getName(), pick.getComponent().getClassName());

        Activity contacts = Robolectric.buildActivity(ContactsMentionActivity.class, pick).setup().get();
        ListView list = MessageCentreTest.findList(contacts.getWindow().getDecorView());
        MessageCentreTest.waitFor(() -> list.getAdapter() != null
                && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() >= 2);
        int row = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof ContactUserInfo && ((ContactUserInfo) item).getUserId() == 10002) {
                row = i;
            }
        }
        list.performItemClick(list, row, 0);
        contacts.findViewById(R.id.title_ok).performClick();
        assertEquals(store.user(10002).userName + " ", shadowOf(contacts).getResultIntent().getStringExtra("user_name"));
    }
}
