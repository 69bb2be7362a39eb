/*
 * Checks the comment tabs under a post against a test backend. seed gives the post by user 10002 a
 * landlord comment and a reader comment by 10001 with a praise count of 3. It adds a reply from
 * 10002 to the reader comment, then logs in as 10001, so the reader comment is the user's own. The
 * static helpers are shared with other test classes: logIn and openDetail repeat how the app logs
 * in and opens a post. rows and row read a list by binding every adapter position into a fresh
 * holder, while shownRow reads only rows laid out on screen. Backend replies arrive later, so each
 * check waits with waitFor before asserting.
 */
package com.zenneto.detail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.zenneto.data.PersonalInfo;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.config.ChInfoManager;
import com.zenneto.stubserver.Store;
import com.zenneto.testing.Taps;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.CommentDetailActivity;
import com.zenneto.ui.activity.DetailActivity;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.fragment.CommentAllFragment;
import com.zenneto.ui.fragment.CommentLandlordFragment;
import com.zenneto.ui.fragment.CommentPraiseFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import static com.zenneto.detail.DetailTest.detailFragment;
import static com.zenneto.detail.DetailTest.shows;
import static com.zenneto.detail.DetailTest.startBackend;
import static com.zenneto.detail.DetailTest.texts;
import static com.zenneto.testing.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The comment lists under a post (praised / all / landlord tabs): praise, open the replies, delete one's own. */
@RunWith(RobolectricTestRunner.class)
public class CommentListTest {

    private Store store;
    private String infoId;
    /**
     * These are the comment maps as the store holds them. The tests read fields such as TopCount
     * from them after the app acts, and see the store's changes.
     */
    private Map<String, Object> mine;
    private Map<String, Object> landlord;

    @Before
    public void seed() {
        store = startBackend().store();
        Map<String, Object> post = store.addPost(store.user(10002), 1, "美食", "老街的早餐", "豆浆油条", "", "");
        infoId = String.valueOf(post.get("Id"));
        // The fourth argument is the id of the comment replied to. 0 makes a top-level comment;
        // the reply below passes the reader comment's CommentID.
        landlord = store.addComment(store.user(10002), infoId, "楼主先说", 0, "");
        mine = store.addComment(store.user(10001), infoId, "读者评论", 0, "");
        store.addComment(store.user(10002), infoId, "楼主回复读者", (long) mine.get("CommentID"), "");
        // Sets the reader comment's praise count to 3. That puts it on the praised tab and is why
        // the praise test expects 4 after one praise.
        store.count(mine, "TopCount", 3);
        // Logged in as the reader, so of the top-level comments only the reader comment is the
        // user's own.
        logIn(store, store.user(10001));
    }

    /** Logs in as the app's login does (the token, the user's id and name in its settings), then loads the user's info. */
    static void logIn(Store store, Store.User user) {
        // Uses the access token the store issues for this user.
        MyApplication.getInstance().setAccessToken(store.login(user));
        new UserInfo(MyApplication.getInstance()).save(user.userName, "", "", user.id);
        ChInfoManager.INSTANCE.resetUserId(user.id);
        // as MainActivity does on start: the user's info, with the admin roles the menus read
        PersonalInfo.getInstance().getUserInfo(user.id, null, true, null);
        // Waits for a response for this very user, so a response left over from an earlier login
        // with another id does not pass.
        waitFor(() -> PersonalInfo.getInstance().getUserInfoResponse() != null
                && PersonalInfo.getInstance().getUserInfoResponse().getUserID() == user.id);
    }

    /** Opens the post as the feed does; the body's web page reports it has loaded, which shows the comments. */
    static DetailActivity openDetail(String infoId) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Under Robolectric this start is only recorded. The next lines build DetailActivity from
        // the recorded intent, so its extras are exactly those the feed sends.
        ActivityJump.startDetailActivity(host, infoId);
        Intent intent = shadowOf(host).getNextStartedActivity();
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        // Waits until the body WebView exists and has been asked to load a page.
        waitFor(() -> detail.findViewById(R.id.webview) != null && shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadedUrl() != null);
        WebView body = detail.findViewById(R.id.webview);
        // Robolectric's WebView loads nothing, so the page-finished callback is called by hand
        // with the last URL. The comment tabs appear only after it.
        shadowOf(body).getWebViewClient().onPageFinished(body, shadowOf(body).getLastLoadedUrl());
        waitFor(() -> tab(detail, CommentAllFragment.class) != null);
        return detail;
    }

    static <T extends Fragment> T tab(DetailActivity detail, Class<T> type) {
        // Searches the detail fragment's child fragments and returns the first one of the given
        // type, or null while none has been added.
        for (Fragment f : detailFragment(detail).getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** Lays out a view tree as on a screen, so lists bind their rows. */
    static View layout(View root) {
        // Exact specs of 1080 by 4000 px fix the size no matter what the views ask for.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        return root;
    }

    static RecyclerView list(Fragment f) {
        return f.getView().findViewById(R.id.recyclerViewLayout);
    }

    /** Each row of the list, bound by its adapter as the list binds it on screen. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    static List<View> rowViews(Fragment f) {
        List<View> out = new ArrayList<>();
        // A missing view or adapter gives an empty list rather than an exception, so waitFor
        // conditions simply stay false until the list exists.
        RecyclerView list = f.getView() == null ? null : list(f);
        RecyclerView.Adapter adapter = list == null ? null : list.getAdapter();
        // Works from the adapter, not from the list's children, so rows off screen are read too.
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder;
            try {
                // A fresh holder per position, bound on its own, leaves the list's own laid-out
                // rows untouched.
                holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            } catch (IllegalStateException footerOnScreen) {
                continue; // the list's one footer view, already laid out in the list
            }
            adapter.bindViewHolder(holder, i);
            // Each bound row is laid out alone so it has a size, like a row on screen.
            out.add(layout(holder.itemView));
        }
        return out;
    }

    /** The row showing the text as the list has laid it out on screen. */
    static View shownRow(Fragment f, String text) {
        RecyclerView list = f.getView() == null ? null : list(f);
        // Reads only the children the list has attached. A row counts only when it is on screen,
        // and the returned view is the one a user would tap.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i), new ArrayList<>()).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static List<String> rows(Fragment f) {
        List<String> out = new ArrayList<>();
        for (View row : rowViews(f)) {
            // All row texts go into one flat list, so a contains check cannot tell which row held
            // a text.
            texts(row, out);
        }
        return out;
    }

    /** The row that shows the text. */
    static View row(Fragment f, String text) {
        // Returns the first bound row whose texts include this exact text, or null if none does,
        // as after a delete.
        for (View row : rowViews(f)) {
            if (texts(row, new ArrayList<>()).contains(text)) {
                return row;
            }
        }
        return null;
    }

    /** Taps the first clickable view holding the text, as a finger would. */
    static void tap(View root, String text) {
        View v = find(layout(root), text);
        // The matching text view often has no click listener, so the loop climbs parents until one
        // has. The root's parent is not a View, which ends the climb with null.
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        assertNotNull(text, v);
        v.performClick();
        // Runs the work the click posted to the main looper before the caller checks results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View find(View v, String text) {
        // Searches depth-first in child order. The text must match whole, and hidden views are
        // skipped even if they hold it.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The drawable the row's praise icon shows. */
    static int praiseIcon(View row) {
        // Returns the resource id the ivTop drawable was loaded from, for comparison with
        // R.drawable ids.
        return shadowOf(((android.widget.ImageView) row.findViewById(R.id.ivTop)).getDrawable()).getCreatedFromResId();
    }

    static android.widget.PopupWindow popup() {
        // The last popup window the app created may be an older one already dismissed, so callers
        // also check isShowing.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void tabsListPraisedAllAndLandlordComments() {
        DetailActivity detail = openDetail(infoId);
        CommentPraiseFragment praised = tab(detail, CommentPraiseFragment.class);
        // Only the reader comment has a praise count, so the praised tab holds it but not the
        // landlord comment.
        waitFor(() -> rows(praised).contains("读者评论"));
        assertTrue(rows(praised).toString(), rows(praised).contains("读者评论"));
        assertFalse(rows(praised).contains("楼主先说"));

        detail.findViewById(R.id.allCommentTabRl).performClick();
        CommentAllFragment all = tab(detail, CommentAllFragment.class);
        waitFor(() -> rows(all).contains("楼主先说"));
        assertTrue(rows(all).toString(), rows(all).containsAll(List.of("楼主先说", "读者评论")));

        detail.findViewById(R.id.landlordCommentTabTv).performClick();
        CommentLandlordFragment own = tab(detail, CommentLandlordFragment.class);
        waitFor(() -> rows(own).contains("楼主先说"));
        // The landlord tab keeps only comments by the post's author, 10002.
        assertTrue(rows(own).contains("楼主先说"));
        assertFalse(rows(own).contains("读者评论"));
    }

    @Test
    public void praiseACommentThenOpenItsReplies() {
        DetailActivity detail = openDetail(infoId);
        // Scrolled up to the comments: the praised tab's row shows its 赞 key with the count.
        ((com.google.android.material.appbar.AppBarLayout) detail.findViewById(R.id.detailMainHeaderAl)).setExpanded(false, false);
        CommentPraiseFragment praised = tab(detail, CommentPraiseFragment.class);
        // The praise key shows once the comments' praise state is in: not yet praised by me.
        waitFor(() -> shownRow(praised, "读者评论") != null && shownRow(praised, "读者评论").findViewById(R.id.lyTop).isShown());
        // shownRow is used so the icon is checked on the row actually on screen, not on a fresh
        // binding.
        assertEquals(R.drawable.timeline_icon_unlike, praiseIcon(shownRow(praised, "读者评论")));
        String id = String.valueOf(mine.get("CommentID"));
        Taps.tap(shownRow(praised, "读者评论").findViewById(R.id.lyTop));
        // The store records the praise under "praise:" plus the comment id, marked for user 10001.
        waitFor(() -> store.marked("praise:" + id, "10001"));
        // 3 from seed plus this one praise, read from the same map the store updated.
        assertEquals(4, ((Number) mine.get("TopCount")).intValue());
        waitFor(() -> praiseIcon(shownRow(praised, "读者评论")) == R.drawable.timeline_icon_like);

        detail.findViewById(R.id.allCommentTabRl).performClick();
        CommentAllFragment all = tab(detail, CommentAllFragment.class);
        waitFor(() -> row(all, "读者评论") != null);
        // A tap on a row in the all tab opens its replies page, built here from the recorded
        // intent.
        row(all, "读者评论").performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(CommentDetailActivity.class.getName(), intent.getComponent().getClassName());
        CommentDetailActivity replies = Robolectric.buildActivity(CommentDetailActivity.class, intent).setup().get();
        View page = replies.getWindow().getDecorView();
        waitFor(() -> texts(layout(page), new ArrayList<>()).toString().contains("楼主回复读者"));
        // The reply shows after ": " on the replies page, and the reader comment is on the page as
        // well.
        assertTrue(texts(page, new ArrayList<>()).toString().contains(": 楼主回复读者"));
        assertTrue(texts(page, new ArrayList<>()).contains("读者评论"));
    }

    @Test
    public void deleteOwnCommentButOnlyReportOthers() {
        DetailActivity detail = openDetail(infoId);
        detail.findViewById(R.id.allCommentTabRl).performClick();
        CommentAllFragment all = tab(detail, CommentAllFragment.class);
        waitFor(() -> row(all, "读者评论") != null);

        // The landlord comment is someone else's, so its menu hides delete and offers 举报 instead.
        row(all, "楼主先说").performLongClick();
        waitFor(() -> popup() != null && popup().isShowing());
        View menu = popup().getContentView();
        assertEquals(View.GONE, menu.findViewById(R.id.ly_delete).getVisibility());
        assertFalse(menu.findViewById(R.id.delete).isShown());
        assertNotNull(find(menu, "举报"));
        // Dismissed so the next isShowing check can only pass on the new popup.
        popup().dismiss();

        row(all, "读者评论").performLongClick();
        waitFor(() -> popup().isShowing());
        menu = popup().getContentView();
        // The reader comment is the user's own, so delete shows; it asks for confirmation before
        // anything is removed.
        assertEquals(View.VISIBLE, menu.findViewById(R.id.ly_delete).getVisibility());
        menu.findViewById(R.id.delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.positiveButton).performClick();
        long id = (long) mine.get("CommentID");
        // The store drops the comment, then the toast shows, and the list loses only that row.
        waitFor(() -> store.comment(id) == null);
        assertNull(store.comment(id));
        String deleted = detail.getString(R.string.comment_delete_success);
        waitFor(() -> ShadowToast.showedToast(deleted));
        assertTrue(ShadowToast.showedToast(deleted));
        assertNull(row(all, "读者评论"));
        assertNotNull(row(all, "楼主先说"));
    }

    @Test
    public void allTabLoadsTheNextPageAtTheEnd() {
        // Adds thirty top-level comments after the two seed ones: even numbers by 10001, odd
        // numbers by 10002.
        for (int i = 1; i <= 30; i++) {
            store.addComment(store.user(i % 2 == 0 ? 10001 : 10002), infoId, "第" + i + "条", 0, "");
        }
        DetailActivity detail = openDetail(infoId);
        detail.findViewById(R.id.allCommentTabRl).performClick();
        CommentAllFragment all = tab(detail, CommentAllFragment.class);
        waitFor(() -> numbered(rows(all)) > 0);
        // oldest first, 25 a page: the two earlier comments and 23 of the new ones
        assertEquals(23, numbered(rows(all)));
        assertTrue(rows(all).containsAll(List.of("楼主先说", "读者评论")));

        // a swipe to the end of the list asks for the next page
        RecyclerView list = list(all);
        // Gives the list a 1200 px screen so the scroll below has a real end to reach.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1200);
        // A scroll of 1000000 px stops at the list's end, which asks for the next page.
        list.scrollBy(0, 1000000);
        waitFor(() -> numbered(rows(all)) > 23);
        // The second page brings the remaining 7, for 30 numbered rows in all.
        assertEquals(30, numbered(rows(all)));
    }

    private static int numbered(List<String> texts) {
        int n = 0;
        for (String t : texts) {
            // Counts texts that are wholly 第, digits and 条, such as 第7条; the seed comments never
            // match.
            n += t.matches("第\\d+条") ? 1 : 0;
        }
        return n;
    }

    @Test
    public void replyFromTheListMenuOpensTheCommentWithItsEditor() {
        // Stores a verify status of true through AccountVerify before the reply menu is used. The
        // closed-comments test does the same, so the refusal there comes from the closed post.
        new com.zenneto.logic.AccountVerify().saveVerifyStatus(true);
        DetailActivity detail = openDetail(infoId);
        detail.findViewById(R.id.allCommentTabRl).performClick();
        CommentAllFragment all = tab(detail, CommentAllFragment.class);
        waitFor(() -> row(all, "楼主先说") != null);
        row(all, "楼主先说").performLongClick();
        waitFor(() -> popup() != null && popup().isShowing());
        popup().getContentView().findViewById(R.id.reply).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(CommentDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The intent flags the page for reply mode, and the editor fragment below opens on its own
        // with no further tap.
        assertTrue(intent.getBooleanExtra("comment_detail_is_reply", false));

        CommentDetailActivity page = Robolectric.buildActivity(CommentDetailActivity.class, intent).setup().get();
        waitFor(() -> page.getSupportFragmentManager().findFragmentByTag("DetailEditCommentDialog") != null);
        View editor = page.getSupportFragmentManager().findFragmentByTag("DetailEditCommentDialog").getView();
        editor.findViewById(R.id.publish_btn).performClick();
        String empty = page.getString(R.string.edit_content_empty);
        waitFor(() -> ShadowToast.showedToast(empty));
        assertTrue(ShadowToast.showedToast(empty));
        ((android.widget.EditText) editor.findViewById(R.id.content)).setText("说得对");
        editor.findViewById(R.id.publish_btn).performClick();
        long target = (long) landlord.get("CommentID");
        // The app's reply is found in the store by a PreCommentID equal to the landlord comment's
        // id, and exactly one such reply must exist.
        waitFor(() -> !store.comments(c -> (long) c.get("PreCommentID") == target).isEmpty());
        List<Map<String, Object>> replies = store.comments(c -> (long) c.get("PreCommentID") == target);
        assertEquals(1, replies.size());
        assertEquals("说得对", replies.get(0).get("CommentContent"));
    }

    @Test
    public void replyOnAPostWithClosedCommentsIsRefused() {
        new com.zenneto.logic.AccountVerify().saveVerifyStatus(true);
        synchronized (store) {
            // IsCloseComment is set on the stored post before the detail opens, so the post the
            // app loads has comments closed. The edit is made while holding the store's monitor.
            store.post(Long.parseLong(infoId)).put("IsCloseComment", true);
        }
        DetailActivity detail = openDetail(infoId);
        detail.findViewById(R.id.allCommentTabRl).performClick();
        CommentAllFragment all = tab(detail, CommentAllFragment.class);
        waitFor(() -> row(all, "楼主先说") != null);
        row(all, "楼主先说").performLongClick();
        waitFor(() -> popup() != null && popup().isShowing());
        popup().getContentView().findViewById(R.id.reply).performClick();
        String closed = detail.getString(R.string.comment_closed_tip);
        waitFor(() -> ShadowToast.showedToast(closed));
        assertTrue(ShadowToast.showedToast(closed));
        // With comments closed only the toast appears, and no replies page is started.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }
}
