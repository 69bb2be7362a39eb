/*
 * Runs the search pages against a fresh stub backend for each test. Posts and users are seeded
 * into the Store, SearchActivity is started from a bare host activity, and a query is typed and
 * submitted; the test then checks the result lists and the history stored by SearchHistoryHelper.
 * Forum searches go one step further: they catch the intent SearchActivity starts and build
 * SearchForumInfoActivity from it. Other test classes reuse rows and list to count adapter rows
 * without header or footer views.
 */
package com.zenneto.feed;

import static com.zenneto.testing.Taps.tap;
import static com.zenneto.testing.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.zenneto.org.pulltorefresh.library.PullToRefreshListView;
import com.zenneto.search.SearchHistoryHelper;
import com.zenneto.stubserver.Store;
import com.zenneto.testing.Backend;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.SearchActivity;
import com.zenneto.ui.activity.SearchForumInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Search: posts found by keyword, the keyword kept in the history and cleared; an empty query refused. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private Store store;

    @Before
    public void start() {
        // Backend.start() runs before every test, so each test seeds its own posts, users and
        // marks.
        store = Backend.start().store();
    }

    /**
     * Counts data rows only. When the ListView wraps its adapter in a HeaderViewListAdapter, the
     * wrapped adapter is counted, so a list with two header views and three posts gives 3. A list
     * with no adapter gives 0.
     */
    static int rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter == null ? 0 : adapter.getCount();
    }

    /** Searches the keyword inside the 找工作 forum from the search page. */
    private SearchForumInfoActivity searchJobForum(String keyword) {
        // The keyword goes into the search page's box and the 找工作 button is clicked; the intent
        // that click starts is caught from the shadow and used to build and set up the forum
        // search activity.
        SearchActivity activity = open();
        ((EditText) activity.findViewById(R.id.title_input)).setText(keyword);
        activity.findViewById(R.id.searchForumJobTv).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        return Robolectric.buildActivity(SearchForumInfoActivity.class, next).setup().get();
    }

    private SearchActivity open() {
        // A plain Activity hosts the jump so the intent ActivityJump builds can be caught and
        // replayed into a real SearchActivity; the final idle lets work posted during setup run
        // before the test reads any views.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityJump.startSearchActivity(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return search;
    }

    private void search(SearchActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.title_input)).setText(text);
        activity.findViewById(R.id.title_search).performClick();
        // Idling after the click runs the work the search posts to the main looper before the
        // caller reads lists or history.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list of the shown search tab (both tabs' fragments hold a list of the same id). */
    static ListView list(SearchActivity activity, Class<?> fragment) {
        android.view.View root = activity.getSupportFragmentManager().findFragmentByTag(fragment.getName()).getView();
        return ((PullToRefreshListView) root.findViewById(R.id.listView)).getRefreshableView();
    }

    @Test
    public void searchPostsKeepsAndClearsHistory() {
        Store.User author = store.user(10001);
        store.addPost(author, 1, "美食", "钓鱼小记", "周末去水库钓鱼", "", "");
        store.addPost(author, 1, "本地新闻", "河边钓鱼注意安全", "雨季水位上涨", "", "");
        store.addPost(author, 1, "美食", "糟鸡做法", "家常菜", "", "");
        SearchActivity activity = open();
        search(activity, "钓鱼");
        ListView list = list(activity, com.zenneto.ui.fragment.SearchInfoFragment.class);
        // Two of the three seeded posts contain 钓鱼 in their title or body and the 糟鸡做法 post
        // contains it in neither, so two rows are expected.
        waitFor(() -> rows(list) == 2);
        assertEquals(2, rows(list));

        SearchHistoryHelper history = new SearchHistoryHelper(RuntimeEnvironment.getApplication());
        assertTrue(history.getInfoHistoryList().contains("钓鱼"));
        // An emptied search box brings back the history with its clear key.
        ((EditText) activity.findViewById(R.id.title_input)).setText("");
        // tap clicks the clear key, which shows once the box is emptied; the idle lets the
        // clearing run before the history is read again.
        tap(activity.findViewById(R.id.historyInfoDelIb));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(history.getInfoHistoryList().isEmpty());
    }

    @Test
    public void searchingAStoredKeyAgainKeepsTenInHistory() {
        SearchActivity activity = open();
        // Ten distinct keys, 钓鱼0 to 钓鱼9, fill the history before 钓鱼5 is searched again.
        for (int i = 0; i < 10; i++) {
            search(activity, "钓鱼" + i);
        }
        search(activity, "钓鱼5");
        java.util.List<String> history = new SearchHistoryHelper(activity).getInfoHistoryList();
        // Repeating a stored key must neither add a duplicate nor push out the oldest entry: the
        // size stays 10, 钓鱼5 moves to index 0, and 钓鱼0 is still kept.
        assertEquals(history.toString(), 10, history.size());
        assertEquals("钓鱼5", history.get(0));
        assertTrue(history.contains("钓鱼0"));
    }

    @Test
    public void searchUsersByName() {
        store.addUser(20001, "钓友老王", "13800000101", "wang123456");
        store.addUser(20002, "钓友小张", "13800000102", "zhang123456");
        SearchActivity activity = open();
        // The right tab switches the page to user search before the query is sent, so the user
        // list fragment is the one read.
        activity.findViewById(R.id.right_tab_btn).performClick();
        search(activity, "钓友");
        ListView list = list(activity, com.zenneto.ui.fragment.SearchUserFragment.class);
        waitFor(() -> rows(list) == 2);
        assertEquals(2, rows(list));
        assertTrue(new SearchHistoryHelper(activity).getUserHistoryList().contains("钓友"));
    }

    @Test
    public void searchInsideOneForumAndHotKeys() {
        Store.User author = store.user(10001);
        java.util.Map<String, Object> pinned = store.addPost(author, 1, "找工作", "招聘司机", "市区送货", "", "");
        // Marking the driver post under pin:找工作 puts it in the forum's pinned list. The 美食 post
        // matches the keyword but lies outside the forum, so two rows are expected.
        store.mark("pin:找工作", String.valueOf(pinned.get("Id")), true);
        store.addPost(author, 1, "找工作", "招聘厨师", "面馆", "", "");
        store.addPost(author, 1, "美食", "招聘试吃员", "新店", "", "");
        SearchForumInfoActivity forum = searchJobForum("招聘");
        ListView list = ((PullToRefreshListView) forum.findViewById(R.id.listView)).getRefreshableView();
        waitFor(() -> rows(list) == 2);
        assertEquals(2, rows(list));

        // The forum's pinned posts are listed above; a tap opens the post.
        ListView top = forum.findViewById(R.id.topList);
        waitFor(() -> rows(top) == 1);
        assertEquals(1, rows(top));
        // rows(top) counts one post, so position 1 of the raw adapter is that post only when a
        // single header view sits at position 0.
        android.view.View row = top.getAdapter().getView(1, null, top);
        assertEquals("招聘司机", ((android.widget.TextView) row.findViewById(R.id.commentTv)).getText().toString());
        top.performItemClick(row, 1, 0);
        Intent detail = shadowOf(forum).getNextStartedActivity();
        // The started intent's URI string must contain the pinned post's Id, which shows the tap
        // opened that post.
        assertTrue(detail.toUri(0), detail.toUri(0).contains(String.valueOf(pinned.get("Id"))));

        // The keyword searched is now a hot key of the next search page.
        SearchActivity again = open();
        android.view.View page = again.getSupportFragmentManager()
                .findFragmentByTag(com.zenneto.ui.fragment.SearchInfoFragment.class.getName()).getView();
        android.view.ViewGroup hot = page.findViewById(R.id.searchHotInfoLl).findViewById(R.id.hotInfoContentLayout);
        waitFor(() -> hot.getChildCount() > 0);
        java.util.List<String> keys = new java.util.ArrayList<>();
        for (int i = 0; i < hot.getChildCount(); i++) {
            keys.add(((android.widget.TextView) hot.getChildAt(i)).getText().toString());
        }
        assertTrue(keys.toString(), keys.contains("招聘"));
    }

    @Test
    public void forumSearchWithResultsHidesTheEarlierEmptyResultsRecommendations() {
        Store.User author = store.user(10001);
        store.addPost(author, 1, "找工作", "夜班保安", "园区值守", "", "");
        SearchForumInfoActivity forum = searchJobForum("无人问津");
        android.view.View recommended = forum.findViewById(R.id.emptyListView);
        waitFor(() -> recommended.getVisibility() == android.view.View.VISIBLE);

        // A new keyword from the keyboard finds the post: its row shows and the recommendations go.
        EditText input = forum.findViewById(R.id.title_input);
        input.setText("夜班");
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        ListView list = ((PullToRefreshListView) forum.findViewById(R.id.listView)).getRefreshableView();
        waitFor(() -> rows(list) == 1);
        // The idle after the rows arrive lets the visibility change of emptyListView run before it
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(android.view.View.GONE, recommended.getVisibility());
    }

    @Test
    public void emptyQueryIsRefused() {
        SearchActivity activity = open();
        // A query made only of spaces is refused with a toast and, as checked below, leaves the
        // history empty.
        search(activity, "   ");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.search_pls_input_valid_key), ShadowToast.getTextOfLatestToast());
        assertTrue(new SearchHistoryHelper(activity).getInfoHistoryList().isEmpty());
    }
}
