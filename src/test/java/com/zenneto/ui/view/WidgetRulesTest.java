/*
 * Checks shared widgets on a plain Robolectric Activity, without the app's own Application. A
 * four-page titled adapter drives MyViewPager, and PagerSlidingTabStrip must build its tabs from
 * the page titles, colour the selected one and page on a tab click. BannerViewPager must count a
 * tap only when the finger barely moves. The remaining checks cover PageIndicator's dots,
 * BankCardNumEditText's grouping and NewTipView's count.
 */
package com.zenneto.ui.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * Shared widgets: the tab strip follows its pager and pages on a tab tap, a banner tells a tap
 * from a swipe, the page dots follow the page, a card number is grouped by four, a tip counts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WidgetRulesTest {

    /**
     * JUnit makes a new test instance per test, so each test gets its own resumed Activity; the
     * widgets are built with it as their context.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Pages are blank views added to the container, titled "tab 0", "tab 1" and so on.
     */
    private static PagerAdapter titledPages(final int count) {
        return new PagerAdapter() {
            @Override
            public int getCount() {
                return count;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Identity works because instantiateItem returns the page view itself as the key.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return "tab " + position;
            }
        };
    }

    @Test
    public void tabStripFollowsItsPager() {
        MyViewPager pager = new MyViewPager(activity);
        pager.setAdapter(titledPages(4));
        PagerSlidingTabStrip strip = new PagerSlidingTabStrip(activity);
        strip.setIndicatorColor(0xFFFF0000);
        strip.setTextColor(0xFF000000);
        strip.setViewPager(pager);
        // The strip keeps its tabs in its first child, one TextView per page, each titled by
        // getPageTitle.
        LinearLayout tabs = (LinearLayout) strip.getChildAt(0);
        assertEquals(4, tabs.getChildCount());
        assertEquals("tab 2", ((TextView) tabs.getChildAt(2)).getText().toString());

        // Without smooth scroll the page changes at once, so the colours can be read right after.
        pager.setCurrentItem(2, false);
        // The selected tab takes the indicator colour, and the others keep the text colour.
        assertEquals(0xFFFF0000, ((TextView) tabs.getChildAt(2)).getCurrentTextColor());
        assertEquals(0xFF000000, ((TextView) tabs.getChildAt(0)).getCurrentTextColor());

        // A click on tab 3 must move the pager to page 3.
        tabs.getChildAt(3).performClick();
        assertEquals(3, pager.getCurrentItem());
    }

    @Test
    public void bannerTellsTapFromSwipe() {
        BannerViewPager banner = new BannerViewPager(activity);
        final int[] taps = {0};
        final int[] downs = {0};
        final int[] ups = {0};
        banner.setOnSimpleClickListener(event -> taps[0]++);
        banner.setOnTouchActionListener(new BannerViewPager.OnTouchActionListener() {
            @Override
            public void onActionDown() {
                downs[0]++;
            }

            @Override
            public void onActionUp() {
                ups[0]++;
            }
        });
        long t = SystemClock.uptimeMillis();
        // Down at x 50 and up at x 51 is a 1 px move, which must count as a tap.
        banner.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        banner.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 51, 50, 0));
        assertEquals(1, taps[0]);

        banner.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_DOWN, 50, 50, 0));
        // A move from 50 to 250 is a 200 px drag, so the up that follows must not count as a tap.
        banner.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_MOVE, 250, 50, 0));
        banner.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 250, 50, 0));
        assertEquals("a swipe is no tap", 1, taps[0]);
        // The down and up listeners fire for both gestures, tap or not.
        assertEquals(2, downs[0]);
        assertEquals(2, ups[0]);
    }

    @Test
    public void pageDotsCardNumberAndTipCount() {
        PageIndicator indicator = new PageIndicator(activity);
        // One dot per page; after selecting 3, that dot shows the highlighted drawable and dot 0
        // the plain one.
        indicator.setIndicator(5);
        assertEquals(5, indicator.getChildCount());
        indicator.setCurrIndicator(3);
        assertEquals(com.zenneto.ui.R.drawable.square_page_indicator_h, Shadows.shadowOf(
                ((android.widget.ImageView) indicator.getChildAt(3)).getDrawable()).getCreatedFromResId());
        assertEquals(com.zenneto.ui.R.drawable.square_page_indicator, Shadows.shadowOf(
                ((android.widget.ImageView) indicator.getChildAt(0)).getDrawable()).getCreatedFromResId());

        BankCardNumEditText card = new BankCardNumEditText(activity);
        final int[] changes = {0};
        card.setBankCardNumListener(() -> changes[0]++);
        // The 19 digits are grouped 4, 4, 4, 4, 3 with spaces, and the listener fires once for the
        // whole setText.
        card.setText("6222020012345678901");
        assertEquals("6222 0200 1234 5678 901", card.getText().toString());
        assertEquals(1, changes[0]);

        NewTipView tip = new NewTipView(activity);
        // 7 shows as is, 120 is capped at "99+", and 0 hides the view as GONE.
        tip.setTipNum(7);
        assertEquals("7", tip.getText().toString());
        tip.setTipNum(120);
        assertEquals("99+", tip.getText().toString());
        tip.setTipNum(0);
        assertEquals(View.GONE, tip.getVisibility());
    }
}
