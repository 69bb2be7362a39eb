/*
 * Tests a community post's recommend and remove screens, opening each the way the post detail's
 * master menu does, with a MsgInfo as the msg_info extra. Two posts are seeded in one community,
 * and the MsgInfo describes the first. As a plain member the recommend submit gets a "no
 * permission" toast and the screen stays open. As master the day count is pushed below its floor
 * and above its cap before submitting, and a single reason is chosen on the remove screen. The
 * server's info list must then hold only the second post.
 */
package com.zenneto.community;

import static com.zenneto.community.CommunityTest.call;
import static com.zenneto.community.CommunityTest.logIn;
import static com.zenneto.testing.Taps.tap;
import static com.zenneto.testing.Taps.tapWord;
import static com.zenneto.testing.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cloud.debris.bundle.RedirectUtils;
import com.cloud.objects.beans.MapEntryItem;
import com.zenneto.data.MsgInfo;
import com.zenneto.stubserver.BackendServer;
import com.zenneto.stubserver.Store;
import com.zenneto.testing.Backend;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.CommunityInfoRecommendActivity;
import com.zenneto.ui.activity.CommunityInfoRemoveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

/** The master's post operations from the post detail's menu: recommend for 1-15 days, remove with a reason. */
@RunWith(RobolectricTestRunner.class)
public class CommunityPostAdminTest {

    /** Starts the screen as DetailActivity's master menu does, with the post as msg_info. */
    private static <T extends Activity> T open(Class<T> type, MsgInfo info) {
        // A bare launcher activity starts the target, which is then built from that started
        // intent, so the extras arrive as a real launch would deliver them.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RedirectUtils.startActivity(from, type, new MapEntryItem("msg_info", info));
        T activity = Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
        // Idling runs the work queued during setup before the test reads or taps any view.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void masterRecommendsForOneToFifteenDaysAndRemovesAPost() throws Exception {
        BackendServer server = Backend.start();
        Store store = server.store();
        long id = CommunityHomeTest.communityId(server, "嵊州吃货团");
        // CommunityId is put on each returned post map so both posts are listed under this
        // community in the final info-list query.
        Map<String, Object> post = store.addPost(store.user(10002), 1, "美食", "", "城南新开的馄饨店", "", "");
        post.put("CommunityId", id);
        store.addPost(store.user(10002), 1, "美食", "", "豆腐包子哪家强", "", "").put("CommunityId", id);
        MsgInfo info = new MsgInfo();
        // The post's stored Id is copied into the MsgInfo as a string, and this is the only link
        // from the screens back to the seeded post.
        info.setId(String.valueOf(post.get("Id")));
        info.setCommunityId(id);
        info.setCommunityName("嵊州吃货团");
        info.setContent("城南新开的馄饨店");

        // A member may not recommend: the server refuses and the screen stays.
        logIn(server, store.user(10002));
        // User 10002 wrote the posts but is not the master, so the recommend submit is refused.
        CommunityInfoRecommendActivity asMember = open(CommunityInfoRecommendActivity.class, info);
        tap(asMember.findViewById(R.id.submitBtn));
        waitFor(() -> "没有权限".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(asMember.isFinishing());

        logIn(server, store.user(10001));
        CommunityInfoRecommendActivity recommend = open(CommunityInfoRecommendActivity.class, info);
        TextView days = recommend.findViewById(R.id.dayTv);
        // The count starts at 5. Six decrease taps reach 1 after four taps, and the other two
        // leave it at 1, which shows the floor.
        assertEquals("5", days.getText().toString());
        for (int i = 0; i < 6; i++) {
            tapWord(days, "减少一天");
        }
        assertEquals("1", days.getText().toString());
        // Twenty increase taps take 1 to 15 in fourteen taps, and the last six leave it at 15,
        // which shows the cap.
        for (int i = 0; i < 20; i++) {
            tapWord(days, "增加一天");
        }
        assertEquals("15", days.getText().toString());
        tap(recommend.findViewById(R.id.submitBtn));
        // The screen finishing is the sign that the server accepted the recommendation.
        waitFor(recommend::isFinishing);

        CommunityInfoRemoveActivity remove = open(CommunityInfoRemoveActivity.class, info);
        View submit = remove.findViewById(R.id.submitBtn);
        // With no reason ticked, submit starts disabled.
        assertFalse(submit.isEnabled());
        ((CheckBox) remove.findViewById(R.id.otherCb)).setChecked(true);
        // Ticking "other" reveals the free-text reason field.
        assertEquals(View.VISIBLE, remove.findViewById(R.id.reasonEt).getVisibility());
        // Only one reason at a time.
        ((CheckBox) remove.findViewById(R.id.adCb)).setChecked(true);
        // Ticking the ad reason unticks "other", so only one reason is ever checked, and one
        // ticked reason is enough to enable submit.
        assertFalse(((CheckBox) remove.findViewById(R.id.otherCb)).isChecked());
        assertTrue(submit.isEnabled());
        // Two seconds of queued main-looper work run before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        submit.performClick();
        waitFor(remove::isFinishing);
        // The list is read as the master, and the assertion message is the raw body.
        String left = call(server, "/talk/community/getInfoList?communityId=" + id, store.login(store.user(10001)));
        assertTrue(left, left.contains("豆腐包子哪家强") && !left.contains("城南新开的馄饨店"));
    }
}
