/*
 * Exercises EditActivity against the stub backend. seed() puts one post in the 同城互助 forum and one
 * in 美食, and logs user 10001 in. Tests open the editor through ActivityJump or a hand-built
 * intent, fill it, and tap publish, the header's right view. They then wait for the store to hold
 * a post with the typed content, which the lookup helpers find. The place picker is driven by
 * handing its result back by hand, and the post-type pop-up by clicking its rows. Refusals are
 * checked by toast text and by the editor staying open.
 */
package com.zenneto.post;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.zenneto.stubserver.Store;
import com.zenneto.detail.DetailTest;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.DetailActivity;
import com.zenneto.ui.activity.EditActivity;
import com.zenneto.ui.activity.LocationActivity;
import com.zenneto.map.PoiBean;
import com.zenneto.ui.activity.MyApplication;
import com.cloud.cache.ConfiguresCache;
import com.cloud.coms.themes.ActionType;
import com.cloud.coms.themes.ThemeTextView;
import com.zenneto.ui.view.PostInfoTypePopWin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static com.zenneto.testing.Taps.tap;
import static com.zenneto.testing.Waits.idle;
import static com.zenneto.testing.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Writing a post in EditActivity, started through the router, and publishing it to its forum. */
@RunWith(RobolectricTestRunner.class)
public class EditTest {

    /**
     * Forum the help editor publishes to; published posts are looked up under it.
     */
    private static final String FORUM = "同城互助";
    private Store store;

    @Before
    public void seed() {
        store = DetailTest.startBackend().store();
        Store.User author = store.user(10001);
        // Two seeded posts in different forums, only the first of them in FORUM.
        store.addPost(store.user(10002), 1, FORUM, "", "谁有多余的纸箱", "", "");
        store.addPost(store.user(10002), 1, "美食", "", "新开的面馆", "", "");
        MyApplication.getInstance().setAccessToken(store.login(author));
    }

    private EditActivity openEditor() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityJump.startHelpForumEditActivity(host, 0);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(EditActivity.class, intent).setup().get();
    }

    /**
     * Posts the store lists for FORUM; emptyPostIsRefused compares their count before and after.
     */
    private List<Map<String, Object>> forumPosts() {
        return store.posts(0, FORUM);
    }

    /** The help forum's editor offers its post types; one must be chosen, and it goes out with the post. */
    @Test
    public void publishedPostAppearsInItsForum() {
        EditActivity edit = openEditor();
        ViewGroup types = edit.findViewById(R.id.categoryItemsLayout);
        assertEquals(View.VISIBLE, edit.findViewById(R.id.categoryLl).getVisibility());
        // The help forum offers six post types in the category row.
        assertEquals(6, types.getChildCount());
        // the field a user types the post into is on screen
        EditText content = edit.findViewById(R.id.content);
        // The field has been laid out with a nonzero height and ends inside its parent.
        assertTrue(content.getHeight() > 0 && content.getBottom() <= ((View) content.getParent()).getHeight());
        content.setText("借一把梯子，周末用");
        // The first publish has no type chosen, so it is refused with the choose-a-category toast
        // and nothing reaches the forum.
        publish(edit);
        String choose = edit.getString(R.string.edit_select_category);
        waitFor(() -> ShadowToast.showedToast(choose));
        assertTrue(ShadowToast.showedToast(choose));
        assertEquals(null, published(FORUM));

        // Types are single choice: tapping index 3 after 0 leaves only 3 selected, and that type's
        // tag, 顺风车, goes out in Tags.
        types.getChildAt(0).performClick();
        types.getChildAt(3).performClick();
        assertTrue(!types.getChildAt(0).isSelected() && types.getChildAt(3).isSelected());
        publish(edit);
        waitFor(() -> published(FORUM) != null);
        Map<String, Object> post = published(FORUM);
        assertTrue(post != null);
        // TitularID is the logged-in author's id.
        assertEquals(store.user(10001).id, ((Number) post.get("TitularID")).longValue());
        assertTrue(String.valueOf(post.get("Tags")).contains("顺风车"));
        assertTrue(edit.isFinishing());

        // 去看看 in the dialog after publishing opens the new post
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.toPostTv) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.toPostTv).performClick();
        // Other intents may have been started on the application ahead of the detail screen, so
        // the loop skips them until it reaches DetailActivity or runs out (null).
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (detail != null && !DetailActivity.class.getName().equals(detail.getComponent().getClassName())) {
            detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertTrue(detail != null);
        // The detail screen opens with the new post's id as its info_id extra.
        assertEquals(String.valueOf(post.get("Id")), detail.getStringExtra("info_id"));
    }

    /** Taps the publish key (the title bar's right side). */
    private static void publish(EditActivity edit) {
        // Finds the header's right view through ThemeTextView and taps it with Taps.tap.
        tap(((ThemeTextView) edit.findViewById(R.id.head_ttv)).getRightView());
    }

    /**
     * placed(), published() and nearby() each return the first store post with their content, or
     * null. placed() and published() look in one forum, nearby() in all of them.
     */
    private Map<String, Object> placed() {
        for (Map<String, Object> p : store.posts(0, FORUM)) {
            if ("超市门口捡到一串钥匙".equals(p.get("Content"))) {
                return p;
            }
        }
        return null;
    }

    private Map<String, Object> published(String forum) {
        for (Map<String, Object> p : store.posts(0, forum)) {
            if ("借一把梯子，周末用".equals(p.get("Content"))) {
                return p;
            }
        }
        return null;
    }

    /** The place chosen in the picker (as it hands it back) is shown in the editor and goes out with the post. */
    @Test
    public void chosenPlaceIsPublishedWithThePost() {
        // Reports the device location as available before the place button is tapped.
        com.zenneto.map.LocationPickTest.deviceLocation(true);
        EditActivity edit = openEditor();
        edit.findViewById(R.id.locationLl).performClick();
        // Ends once a guide is accepted or the picker has already started; the second wait makes
        // sure the picker's intent is there.
        waitFor(() -> com.zenneto.map.NearbyTest.acceptGuide() || shadowOf(edit).peekNextStartedActivity() != null);
        waitFor(() -> shadowOf(edit).peekNextStartedActivity() != null);
        Intent picker = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(LocationActivity.class.getName(), picker.getComponent().getClassName());
        PoiBean place = new PoiBean();
        place.setName("天堂超市");
        place.setAddress("文三路100号");
        place.setProvince("浙江省");
        place.setCity("杭州市");
        place.setArea("西湖区");
        place.setLatitude(30.28);
        place.setLongitude(120.13);
        // The picker's result is handed back by hand: RESULT_OK with the chosen PoiBean under
        // "poi_item".
        shadowOf(edit).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("poi_item", place));
        assertEquals("天堂超市", ((TextView) edit.findViewById(R.id.addrTv)).getText().toString());
        ((EditText) edit.findViewById(R.id.content)).setText("超市门口捡到一串钥匙");
        ((ViewGroup) edit.findViewById(R.id.categoryItemsLayout)).getChildAt(0).performClick();
        edit.onThemeViewClick(null, 0, ActionType.rightView, null);
        waitFor(() -> placed() != null);
        // Address joins 中国, province, city, area, address and name with "|":
        // 中国|浙江省|杭州市|西湖区|文三路100号|天堂超市.
        assertEquals("中国|浙江省|杭州市|西湖区|文三路100号|天堂超市", placed().get("Address"));
        // Point is latitude then longitude, joined by a comma: 30.28 and 120.13 give
        // "30.28,120.13".
        assertEquals("30.28,120.13", placed().get("Point"));
    }

    /** The nearby editor (as NearMsgFragment opens it) refuses a post without a place, and publishes it with one. */
    @Test
    public void nearbyPostNeedsAPlace() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Extras as the nearby screen sets them; publishing is refused until a place is set.
        Intent intent = new Intent(host, EditActivity.class).putExtra("from", "Nbpeople").putExtra("enter_edit_type", 8);
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        assertTrue(!edit.isFinishing());
        ((EditText) edit.findViewById(R.id.content)).setText("超市门口捡到一串钥匙");
        edit.onThemeViewClick(null, 0, ActionType.rightView, null);
        String tip = edit.getString(R.string.edit_no_location_tip);
        waitFor(() -> ShadowToast.showedToast(tip));
        assertTrue(ShadowToast.showedToast(tip));
        PoiBean place = new PoiBean();
        place.setName("天堂超市");
        place.setLatitude(30.28);
        place.setLongitude(120.13);
        com.zenneto.map.LocationPickTest.deviceLocation(true);
        edit.findViewById(R.id.locationLl).performClick();
        waitFor(() -> com.zenneto.map.NearbyTest.acceptGuide() || shadowOf(edit).peekNextStartedActivity() != null);
        waitFor(() -> shadowOf(edit).peekNextStartedActivity() != null);
        // Only a name and coordinates are set on this place, so the check is on Point alone.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("poi_item", place));
        edit.onThemeViewClick(null, 0, ActionType.rightView, null);
        waitFor(() -> nearby() != null);
        assertEquals("30.28,120.13", nearby().get("Point"));
    }

    private Map<String, Object> nearby() {
        for (Map<String, Object> p : store.posts(0, null)) {
            if ("超市门口捡到一串钥匙".equals(p.get("Content"))) {
                return p;
            }
        }
        return null;
    }

    @Test
    public void emptyPostIsRefused() {
        // Baseline post count; a refused post must leave it unchanged.
        int before = forumPosts().size();
        EditActivity edit = openEditor();
        ((EditText) edit.findViewById(R.id.content)).setText("   ");
        edit.onThemeViewClick(null, 0, ActionType.rightView, null);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(edit.getString(R.string.edit_content_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(!edit.isFinishing());
        assertEquals(before, forumPosts().size());
    }

    @Test
    public void anonymousPostNeedsTheRulesAccepted() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // the synced configuration switches 匿名帖 on
        ConfiguresCache.getInstance().put("anonymous_post", "1", ConfiguresCache.ConfigDataState.Updated);
        // the post type pop-up (as the write button shows it): its last row, 匿名帖, checks with the server first
        new PostInfoTypePopWin(host).showAtLocation(host.getWindow().getDecorView(), 0, 0, 0);
        // The pop-up's rows sit in postInfoTypeLl, and the last child is the anonymous one.
        ViewGroup rows = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.postInfoTypeLl);
        rows.getChildAt(rows.getChildCount() - 1).performClick();
        // The row checks with the server before starting the editor, so the start is awaited.
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertTrue(intent != null && intent.getBooleanExtra("is_anonymous_post", false));
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        waitFor(() -> edit.findViewById(R.id.anonymousRl).getVisibility() == View.VISIBLE);
        // the rules leave the field room to show what is typed
        EditText content = edit.findViewById(R.id.content);
        // Runs pending main-thread work so layout settles before heights are measured.
        idle(0);
        // A height of more than two lines leaves room to show typed text.
        assertTrue(content.getHeight() + "px", content.getHeight() > 2 * content.getLineHeight());
        content.setText("匿名问一下：房东不退押金怎么办");
        edit.onThemeViewClick(null, 0, ActionType.rightView, null);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // Publishing before the rules box is checked is refused with this toast.
        assertEquals(edit.getString(R.string.anonymous_agreement_select_tip), ShadowToast.getTextOfLatestToast());

        ((CheckBox) edit.findViewById(R.id.anonymousCb)).setChecked(true);
        edit.onThemeViewClick(null, 0, ActionType.rightView, null);
        waitFor(() -> anonymous() != null);
        Map<String, Object> post = anonymous();
        assertTrue(post != null);
        // An anonymous post is not filed under the author's id.
        assertTrue(!Long.valueOf(store.user(10001).id).equals(post.get("TitularID")));
    }

    private Map<String, Object> anonymous() {
        for (Map<String, Object> p : store.posts(0, null)) {
            if ("匿名问一下：房东不退押金怎么办".equals(p.get("Content"))) {
                return p;
            }
        }
        return null;
    }
}
