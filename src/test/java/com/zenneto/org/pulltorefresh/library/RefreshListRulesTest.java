/*
 * Exercises the refresh list widgets by calling their scroll, touch and refresh entry points
 * directly instead of through real gestures. PullToRefreshListView gets onScroll calls with chosen
 * first-visible, visible and total counts. The recycler view is given a fixed 480 by 400 layout so
 * scrollBy can actually move it. Listener calls are counted in one-element arrays, because lambdas
 * can only capture effectively final locals.
 */
package com.zenneto.org.pulltorefresh.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zenneto.ui.recyclerview.BaseRecyclerViewAdapter;
import com.zenneto.ui.recyclerview.RefreshAndLoadMoreRecyclerView;
import com.zenneto.ui.recyclerview.ViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Refresh lists: a pull-to-refresh list asks for the next page near and at its end, a refresh
 * calls its listener once until completed, a recycler list asks for the next page at its end.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RefreshListRulesTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static List<String> items(int count) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add("item " + i);
        }
        return list;
    }

    @Test
    public void listAsksForNextPageNearAndAtItsEnd() {
        PullToRefreshListView ptr = new PullToRefreshListView(activity);
        ptr.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, items(30)));
        final int[] preLoads = {0};
        final int[] lastVisible = {0};
        ptr.setOnPreLoadListener(() -> preLoads[0]++);
        ptr.setOnLastItemVisibleListener(() -> lastVisible[0]++);

        // First visible 0 with 10 of 30 shown is far from the end, so neither listener fires, even
        // when the scroll goes idle.
        ptr.onScroll(ptr.getRefreshableView(), 0, 10, 30);
        ptr.onScrollStateChanged(ptr.getRefreshableView(), AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(0, preLoads[0]);
        assertEquals(0, lastVisible[0]);

        // 16 plus 10 is 26 of 30, which is near the end, so the preload fires. Moving on to 17
        // within the same approach must not fire it again.
        ptr.onScroll(ptr.getRefreshableView(), 16, 10, 30);
        ptr.onScroll(ptr.getRefreshableView(), 17, 10, 30);
        assertEquals("one preload per approach to the end", 1, preLoads[0]);

        // 20 plus 10 reaches item 30, the last one. The last-visible listener fires once the
        // scroll goes idle there.
        ptr.onScroll(ptr.getRefreshableView(), 20, 10, 30);
        ptr.onScrollStateChanged(ptr.getRefreshableView(), AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(1, lastVisible[0]);

        // the next page came in: the end is far again, then near again
        ptr.onScroll(ptr.getRefreshableView(), 20, 10, 60);
        // With 60 items, 20 plus 10 is far from the end again. 46 plus 10 is 56 of 60, near the
        // end, so the preload fires a second time.
        ptr.onScroll(ptr.getRefreshableView(), 46, 10, 60);
        assertEquals(2, preLoads[0]);
    }

    @Test
    public void refreshCallsListenerOnceUntilCompleted() {
        PullToRefreshListView ptr = new PullToRefreshListView(activity);
        final int[] refreshes = {0};
        ptr.setOnRefreshListener(refreshView -> refreshes[0]++);

        ptr.setRefreshing();
        // A second setRefreshing while a refresh is running must not call the listener again.
        ptr.setRefreshing();
        assertEquals(1, refreshes[0]);
        assertTrue(ptr.isRefreshing());

        ptr.onRefreshComplete();
        assertFalse(ptr.isRefreshing());
        // After completion, DISABLED mode keeps setRefreshing from reaching the listener.
        ptr.setMode(PullToRefreshBase.Mode.DISABLED);
        ptr.setRefreshing();
        assertEquals("a disabled list does not refresh", 1, refreshes[0]);
    }

    @Test
    public void aPullTakenBackPastItsStartDoesNotRefresh() {
        PullToRefreshListView ptr = new PullToRefreshListView(activity);
        final int[] refreshes = {0};
        ptr.setOnRefreshListener(refreshView -> refreshes[0]++);
        // The finger goes down at y 600, pulls to 1200, goes back to 0 above its start, and lifts
        // at 0.
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 600, 0);
        MotionEvent pull = MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 1200, 0);
        MotionEvent back = MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 10, 0, 0);
        MotionEvent up = MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 10, 0, 0);
        ptr.onInterceptTouchEvent(down);
        // The downward pull must be intercepted so the list owns the gesture. onTouchEvent is then
        // fed the remaining events directly.
        assertTrue(ptr.onInterceptTouchEvent(pull));
        ptr.onTouchEvent(pull);
        // the finger goes back up, past where it started, and lets go
        ptr.onTouchEvent(back);
        ptr.onTouchEvent(up);
        assertEquals(0, refreshes[0]);
        assertFalse(ptr.isRefreshing());
    }

    @Test
    public void recyclerListAsksForNextPageAtItsEnd() {
        // The recycler needs a parent, a content view and an explicit 480 by 400 measure and
        // layout, so scrollBy has laid-out rows to move over.
        RefreshAndLoadMoreRecyclerView rv = new RefreshAndLoadMoreRecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        TextAdapter adapter = new TextAdapter(activity, rv);
        adapter.getList().addAll(items(40));
        rv.setAdapter(adapter);
        final int[] loads = {0};
        rv.setOnLoadMoreListener(() -> loads[0]++);
        FrameLayout root = new FrameLayout(activity);
        root.addView(rv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 400));
        activity.setContentView(root);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 400);

        // 40 rows of 50 pixels make 2000, so 100 pixels in is far from the end. The 100000 scroll
        // stops at the end, where load more fires once.
        rv.scrollBy(0, 100);
        assertEquals(0, loads[0]);
        rv.scrollBy(0, 100000);
        assertEquals(1, loads[0]);
    }

    /**
     * Rows are a fixed 50 pixels high, so the 40 items are far taller than the 400 pixel viewport.
     */
    private static class TextAdapter extends BaseRecyclerViewAdapter<String> {
        TextAdapter(Activity activity, RefreshAndLoadMoreRecyclerView rv) {
            super(activity, rv);
        }

        @Override
        protected View createItemView(ViewGroup parent) {
            TextView tv = new TextView(parent.getContext());
            tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
            return tv;
        }

        @Override
        public void convert(ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(list.get(position));
        }
    }
}
