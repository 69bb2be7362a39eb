/*
 * Splits the site's forum list into pages of ten, each rendered as a ForumBanner inside a
 * ViewPager that looks endless: getCount multiplies the page count by countMutiple, and every
 * adapter position is folded back to a real page with position % pageSize. updateInfoData must run
 * before paging starts, because it loads the list, recomputes pageSize, the indicator and the
 * multiplier, then jumps to the middle so the user can swipe both ways. Taps arrive through the
 * pager's simple-click listener, are turned into a grid cell by getPosition and are passed to the
 * banner last set by setPrimaryItem.
 */
package com.zenneto.ui.adapter;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.forum.ForumFactory;
import com.zenneto.forum.ForumInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.view.BannerViewPager;
import com.zenneto.ui.view.ForumBanner;
import com.zenneto.ui.view.PageIndicator;
import com.zenneto.utils.Utility;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子分类Pager - Adapter
 */
public class ForumPageAdapter extends PagerAdapter {

    /**
     * Number of ten-forum pages; it stays 0 until updateInfoData runs, and getCount returns 0
     * while it is.
     */
    private int pageSize = 0;
    /**
     * Copies of the page set the pager pretends to hold, so swiping can wrap around;
     * updateCountMutiple sets it to 1 when there is only one page.
     */
    private int countMutiple = 1000;
    /**
     * Banner currently shown, set by setPrimaryItem; forumItemClick forwards taps to it.
     */
    private ForumBanner mCurrentView;
    private Activity activity;
    private BannerViewPager viewPager;
    private PageIndicator indicator;
    private List<ForumInfo> forumList;
    private int screenWidth = 0;

    private final static int NUM_OF_PAGE = 10;

    public ForumPageAdapter(Activity activity, BannerViewPager viewPager, PageIndicator indicator) {
        this.activity = activity;
        this.viewPager = viewPager;
        this.indicator = indicator;

        // The pager reports virtual positions, so onPageSelected reduces them to a real page
        // before moving the indicator.
        viewPager.setOnPageChangeListener(pageChangeListener);
        viewPager.setOnSimpleClickListener(new BannerViewPager.onSimpleClickListener() {
            @Override
            public void setOnSimpleClickListenr(MotionEvent event) {
                forumItemClick(event);
            }
        });
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            indicator.setCurrIndicator(getComputedIndex(position));
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    };

    // Maps a touch point to a cell in the 5-column, 2-row forum grid
    private int getPosition(MotionEvent event) {
        // Adding 0.5 before the int cast rounds the touch point to the nearest pixel instead of
        // truncating it.
        int contentX = (int) (event.getX() + 0.5);
        int contentY = (int) (event.getY() + 0.5);

        if (screenWidth == 0) {
            screenWidth = MyApplication.getInstance().getDisplayMetrics().widthPixels;
        }

        int gridViewCellWidth = screenWidth / 5;

        // Rows are 78dp tall; a touch below the second row gives y = 2, which is clamped to row 1,
        // e.g. with 78dp = 156px a touch at y = 320 becomes row 1.
        int y = contentY / Utility.dip2px(78);

        if (y == 2) {
            y = y - 1;
        }

        int x = contentX / gridViewCellWidth;

        // A touch on the far right edge can round to x = 5, one past the last column, so it is
        // clamped to column 4.
        if (x == 5) {
            x = x - 1;
        }

        // Row-major cell index from 0 to 9, e.g. row 1, column 2 gives 1 * 5 + 2 = 7.
        return y * 5 + x;
    }

    private void forumItemClick(MotionEvent event) {
        int position = getPosition(event);
        mCurrentView.itemClick(position);
    }

    private void getForumList() {
        forumList = ForumFactory.getInstance().getForumList(SettingCacheUtils.getSiteId());
    }

    @Override
    public int getCount() {
        return pageSize * countMutiple;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        position = getComputedIndex(position);

        // Each page gets its own ten-forum slice of the list, taken for the real page index.
        ForumBanner forumBanner = new ForumBanner(activity, getForumList(position));
        ((ViewPager) container).addView(forumBanner, 0);

        return forumBanner;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged drop and rebuild every page, so new forum data
        // always shows.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Keeping the primary page here is what routes clicks to the page the user is looking at.
        mCurrentView = (ForumBanner) object;
    }

    private List<ForumInfo> getForumList(int position) {
        List<ForumInfo> list = new ArrayList<ForumInfo>();
        // Page 2 covers indices 20 to 29; the loop stops at the end of the list, so the last page
        // can be shorter and a null list gives an empty page.
        int start = position * NUM_OF_PAGE;
        int end = (position + 1) * NUM_OF_PAGE;
        for (int i = start; i < end; i++) {
            if (forumList != null && i < forumList.size()) {
                list.add(forumList.get(i));
            } else {
                break;
            }
        }

        return list;
    }

    public void updateInfoData() {
        getForumList();
        updatePageSize();
        // pageSize must be recomputed before the indicator and multiplier, because both are
        // derived from it.
        updateInicator(pageSize);
        updateCountMutiple(pageSize);
        this.notifyDataSetChanged();
        // Starts in the middle of the virtual range, e.g. 3 pages × 1000 = 3000 / 2 = 1500, and
        // 1500 % 3 = 0, so the first real page shows.
        viewPager.setCurrentItem(pageSize * countMutiple / 2);
    }

    private void updateInicator(int currentSize) {
        indicator.setIndicator(currentSize, R.drawable.square_page_indicator_h, R.drawable.square_page_indicator);

        // A single page needs no indicator, so it is hidden.
        if (currentSize > 1) {
            indicator.setVisibility(View.VISIBLE);
        } else {
            indicator.setVisibility(View.GONE);
        }
    }

    private void updatePageSize() {
        // A null list counts as one empty page; otherwise this is a ceiling division, e.g. 23
        // forums give 2 full pages plus 1 partial page = 3.
        if (forumList == null) {
            pageSize = 1;
        } else {
            pageSize = forumList.size() / NUM_OF_PAGE;
            if (forumList.size() % NUM_OF_PAGE != 0) {
                pageSize += 1;
            }
        }
    }

    private void updateCountMutiple(int pageSize) {
        // With one page the pager holds one item and cannot wrap; otherwise it holds 1000 copies.
        if (pageSize == 1) {
            countMutiple = 1;
        } else {
            countMutiple = 1000;
        }
    }

    private int getComputedIndex(int position) {
        return position % pageSize;
    }

}
