/*
 * Tests for the my-communities list, a community's home and the create flow, plus helpers that the
 * other community tests import. call sends a raw HTTP GET to the stub backend with a token header.
 * logIn gets a server token and installs it as the app's access token and user id. text and find
 * do depth-first searches of a view tree. The tests cover a member's joined list, a creator's
 * list, the create form's short-name refusal and successful submission, and the conditions screen
 * before the form with type picking and the created-count limit. Each test starts its own backend,
 * and because logIn writes app-wide state, the last call decides which user the screens load as.
 */
package com.zenneto.community;

import static com.zenneto.testing.Taps.tap;
import static com.zenneto.testing.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cloud.debris.bundle.RedirectUtils;
import com.cloud.ebus.EBus;
import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.city.CityInfo;
import com.zenneto.config.ChInfoManager;
import com.zenneto.netdata.beans.community.CommunityTypeBean;
import com.zenneto.stubserver.BackendServer;
import com.zenneto.stubserver.Store;
import com.zenneto.testing.Backend;
import com.zenneto.ui.R;
import com.cloud.coms.themes.ActionType;
import com.cloud.coms.themes.ThemeTextView;
import com.zenneto.ui.activity.CommunityJudgeActivity;
import com.zenneto.ui.activity.CommunityMainActivity;
import com.zenneto.ui.activity.CommunityTypeActivity;
import com.zenneto.ui.view.CommunityConditionView;
import com.zenneto.ui.view.SearchTagTextView;
import com.zenneto.ui.view.SettingView;
import com.zenneto.ui.activity.CreateCommunityActivity;
import com.zenneto.ui.activity.CreateCommunityCompleteActivity;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.activity.MyCommunityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** Communities: my communities list and a community's home, and the create form's name check. */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest {

    static String call(BackendServer server, String path, String token) throws Exception {
        // The URL is built from the server's host and port plus the given path and query, so
        // callers must URL-encode any non-ASCII values themselves.
        HttpURLConnection c = (HttpURLConnection) new URL("http://" + server.host() + ":" + server.port() + path).openConnection();
        // The token goes in the TC108INFO header, the header the stub server is sent the user's
        // token in.
        c.setRequestProperty("TC108INFO", token);
        // The whole body is read as UTF-8. HttpURLConnection throws from getInputStream on error
        // statuses, so a refused call fails the test.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static String logIn(BackendServer server, Store.User user) {
        // The token comes from the store first, and is then set both as the access token and on
        // ChInfoManager's user id, so later screens act as this user.
        String token = server.store().login(user);
        MyApplication.getInstance().setAccessToken(token);
        ChInfoManager.INSTANCE.resetUserId(user.id);
        return token;
    }

    /** The visible TextView showing exactly this text, or null. */
    public static TextView text(View view, String text) {
        // contentEquals compares characters, so styled or spanned text still matches, but only on
        // the exact whole text, not a substring.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        // The search is pre-order: a view is checked before its children, and the first match in
        // child order wins.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = text(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view of this type in the tree, or null. */
    static <T extends View> T find(View view, Class<T> type) {
        // isInstance accepts subclasses, and the starting view itself can be the result.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void myCommunitiesListAndOpenAHome() throws Exception {
        BackendServer server = Backend.start();
        Store.User user = server.store().addUser(10021, "阿芳", "13800000021", "fang123456");
        String token = logIn(server, user);
        // The communities user 10001 has joined are read, and the new user joins each one.
        String seeded = call(server, "/communityservice/api/community/someJoinList", server.store().login(server.store().user(10001)));
        // Each lazy match eats everything up to the next CommunityId number, which is replaced by
        // that number and a comma. For example, [{"CommunityId":7},{"CommunityId":9}] becomes
        // "7,9,}]". Splitting on commas gives 7, 9 and a tail that the digits check skips.
        for (String id : seeded.replaceAll(".*?\"CommunityId\":(\\d+)", "$1,").split(",")) {
            if (id.matches("\\d+")) {
                call(server, "/communityservice/api/communityMember/join?CommunityId=" + id, token);
            }
        }

        Application app = RuntimeEnvironment.getApplication();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RedirectUtils.startActivity(from, MyCommunityActivity.class);
        Activity activity = Robolectric.buildActivity(MyCommunityActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        View root = activity.getWindow().getDecorView();
        RecyclerView list = find(root, RecyclerView.class);
        // The new user then has two joined communities.
        waitFor(() -> list.getAdapter().getItemCount() == 2 && text(root, "嵊州吃货团") != null);
        // One row fills the list: scroll to the second.
        list.scrollToPosition(1);
        // After scrolling, the second row's name must be in the tree before it is clicked.
        waitFor(() -> text(root, "越剧票友") != null);

        // A joined community's row opens its home.
        ((View) text(root, "越剧票友").getParent()).performClick();
        // The click goes to the name's parent row, and the started intent must open that
        // community's home.
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommunityMainActivity.class.getName(), home.getComponent().getClassName());
        Activity main = Robolectric.buildActivity(CommunityMainActivity.class, home).setup().get();
        waitFor(() -> text(main.getWindow().getDecorView(), "越剧票友") != null);
    }

    @Test
    public void creatorListsTheCommunitiesCreated() throws Exception {
        BackendServer server = Backend.start();
        // User 10001 created both seeded communities.
        logIn(server, server.store().user(10001));
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RedirectUtils.startActivity(from, MyCommunityActivity.class);
        Activity activity = Robolectric.buildActivity(MyCommunityActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        View root = activity.getWindow().getDecorView();
        RecyclerView list = find(root, RecyclerView.class);
        // Both seeded communities, under 我创建的, approved (no review state).
        waitFor(() -> list.getAdapter().getItemCount() == 2 && text(root, "嵊州吃货团") != null);
        // The created-list heading is shown, and no row carries the in-review label.
        assertNotNull(text(root, activity.getString(R.string.community_my_create)));
        assertNull(text(root, "审核中"));
        // An approved created community's row opens its home.
        ((View) text(root, "嵊州吃货团").getParent()).performClick();
        // A created, approved row opens the home just as a joined row does.
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommunityMainActivity.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void createRefusesAShortNameAndSendsAGoodForm() throws Exception {
        BackendServer server = Backend.start();
        Store.User user = server.store().addUser(10022, "老陈", "13800000022", "chen123456");
        String token = logIn(server, user);
        // The city picked on the city list at start.
        CityInfo city = new CityInfo();
        // The cached city stands for the one chosen on the city list, which the form presumably
        // reads when it is sent.
        city.setCitySite(1);
        city.setCityName("嵊州");
        SettingCacheUtils.putCityInfo(city);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RedirectUtils.startActivity(from, CreateCommunityActivity.class);
        Activity activity = Robolectric.buildActivity(CreateCommunityActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        CommunityTypeBean type = new CommunityTypeBean();
        type.setCommunityTypeId(2);
        type.setTypeName("生活");
        // The type is posted on the bus under ch_select_community_type, and idling delivers it,
        // standing in for a pick on the types screen.
        EBus.getInstance().post("ch_select_community_type", type);
        shadowOf(Looper.getMainLooper()).idle();

        EditText name = activity.findViewById(R.id.nameEt);
        View submit = activity.findViewById(R.id.submitBtn);
        // The avatar as its upload leaves it (the uploaded image's src on avatarLl).
        activity.findViewById(R.id.avatarLl).setTag("http://img.testhost.example/avatar.jpg");
        // An empty name leaves submit disabled, while a two-character name enables it. The form
        // itself then refuses to send that name, with the too-short toast.
        name.setText("");
        assertFalse(submit.isEnabled());
        name.setText("钓鱼");
        assertTrue(submit.isEnabled());
        tap(submit);
        // Idling 200 ms lets the toast appear before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(activity.getString(R.string.community_modify_name_too_short), ShadowToast.getTextOfLatestToast());
        // The refused name must not reach the server's created list.
        assertFalse(call(server, "/communityservice/api/community/createList", token).contains("钓鱼"));

        ((EditText) activity.findViewById(R.id.descEt)).setText("周末一起去钓鱼");
        // With a description and a seven-character name, the form is accepted.
        name.setText("周末钓鱼爱好者");
        tap(submit);
        // Sent and stored: the form screen closes and the completion screen opens; its link leads to my communities.
        waitFor(activity::isFinishing);
        // The finished form has started the completion screen.
        Intent done = shadowOf(activity).getNextStartedActivity();
        assertEquals(CreateCommunityCompleteActivity.class.getName(), done.getComponent().getClassName());
        Activity complete = Robolectric.buildActivity(CreateCommunityCompleteActivity.class, done).setup().get();
        TextView tip = complete.findViewById(R.id.completeTipTv);
        Spanned link = (Spanned) tip.getText();
        // The tip's first ClickableSpan is clicked directly through onClick, which must start my
        // communities and close the completion screen.
        link.getSpans(0, link.length(), ClickableSpan.class)[0].onClick(tip);
        assertEquals(MyCommunityActivity.class.getName(), shadowOf(complete).getNextStartedActivity().getComponent().getClassName());
        assertTrue(complete.isFinishing());
        String created = call(server, "/communityservice/api/community/createList", token);
        assertTrue(created, created.contains("周末钓鱼爱好者"));
        // The greedy prefix keeps the last CommunityId that is directly followed by this name and
        // replaces the whole body with it. This relies on the body being one line, since . does
        // not match line breaks. If there is no match, the body is left unchanged.
        String id = created.replaceAll(".*\"CommunityId\":(\\d+),\"CommunityName\":\"周末钓鱼爱好者\".*", "$1");
        // The stored community must carry the type posted on the bus, id 2.
        assertTrue(call(server, "/communityservice/api/community/detail?CommunityId=" + id, token).contains("生活"));
    }

    @Test
    public void conditionsCheckedBeforeTheFormAndATypeIsPicked() throws Exception {
        BackendServer server = Backend.start();
        Store.User user = server.store().addUser(10029, "小何", "13800000029", "he123456");
        String token = logIn(server, user);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RedirectUtils.startActivity(from, MyCommunityActivity.class);
        MyCommunityActivity mine = Robolectric.buildActivity(MyCommunityActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        // The header's create key opens the conditions check.
        ((ThemeTextView) mine.findViewById(R.id.headTtv)).getRightView().performClick();
        CommunityJudgeActivity judge = Robolectric.buildActivity(CommunityJudgeActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        // The phone, count and blacklist conditions must all pass for this fresh user.
        waitFor(() -> ((CommunityConditionView) judge.findViewById(R.id.bindPhone)).isCompleted()
                && ((CommunityConditionView) judge.findViewById(R.id.count)).isCompleted()
                && ((CommunityConditionView) judge.findViewById(R.id.blacklist)).isCompleted());
        // The agreement must be ticked as well.
        View next = judge.findViewById(R.id.nextBtn);
        // Even with all conditions met, next stays off until the agreement is ticked.
        assertFalse(next.isEnabled());
        tap(judge.findViewById(R.id.agreementTickIv));
        assertTrue(next.isEnabled());
        tap(next);
        // Tapping next starts the create form, which is built from that intent.
        Activity create = Robolectric.buildActivity(CreateCommunityActivity.class, shadowOf(judge).getNextStartedActivity()).setup().get();

        // The type row opens the types; the picked one shows on the form.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The form scrolls to its last row, as a finger does.
        android.widget.ScrollView form = create.findViewById(R.id.editSv);
        // Scrolling the form's only child fully down, as a finger would, before the type row is
        // tapped.
        form.scrollTo(0, form.getChildAt(0).getHeight());
        tap(create.findViewById(R.id.typeSv));
        Activity types = Robolectric.buildActivity(CommunityTypeActivity.class, shadowOf(create).getNextStartedActivity()).setup().get();
        waitFor(() -> text(types.getWindow().getDecorView(), "同城") != null);
        View type = text(types.getWindow().getDecorView(), "同城");
        // The matched text is inside the tag view, so the loop climbs to the SearchTagTextView
        // that takes the click.
        while (!(type instanceof SearchTagTextView)) {
            type = (View) type.getParent();
        }
        type.performClick();
        // Picking a type closes the types screen, and the form's type row shows the picked name.
        assertTrue(types.isFinishing());
        assertEquals("同城", ((SettingView) create.findViewById(R.id.typeSv)).getItemValue());

        // At the limit of created communities the count condition fails and next stays off.
        for (String name : new String[]{"城东羽毛球", "城西读书会"}) {
            // Two communities are created through the API with URL-encoded names and type 1. After
            // these, this user's count condition is no longer met.
            call(server, "/communityservice/api/community/add?CommunityName=" + java.net.URLEncoder.encode(name, "UTF-8") + "&CommunityTypeId=1", token);
        }
        RedirectUtils.startActivity(from, CommunityJudgeActivity.class);
        // A fresh conditions screen is started from the plain launcher so it loads the new count.
        CommunityJudgeActivity full = Robolectric.buildActivity(CommunityJudgeActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        waitFor(() -> ((CommunityConditionView) full.findViewById(R.id.bindPhone)).isCompleted());
        tap(full.findViewById(R.id.agreementTickIv));
        // With the count condition failed, ticking the agreement still leaves next disabled.
        assertFalse(((CommunityConditionView) full.findViewById(R.id.count)).isCompleted());
        assertFalse(full.findViewById(R.id.nextBtn).isEnabled());
    }
}
