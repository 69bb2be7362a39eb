/*
 * Shows one TextView tab per page title of the pager adapter, held in a LinearLayout inside this
 * scroll view. A PageListener added to the pager keeps currentPosition and currentPositionOffset
 * in step during swipes. onDraw reads both values to place the indicator line between neighbouring
 * tabs, and then draws the underline and the dividers. setViewPager must come before
 * notifyDataSetChanged, which reads the pager. Each page event is passed on to an optional
 * delegate after the strip has updated itself.
 */
package com.zenneto.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Row of tabs, one per page title of a ViewPager, with a line under the current tab. The line and
 * the scroll position follow the pager while it is swiped; a tap on a tab shows its page.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * The only child of the scroll view. Drawing and scrolling read the tab bounds from it.
     */
    private final LinearLayout tabsContainer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager pager;
    private ViewPager.OnPageChangeListener delegatePageListener;
    /**
     * The selected page, or during a swipe the page on its left. Its tab gets the indicator line
     * and the indicator text colour.
     */
    private int currentPosition;
    /**
     * How far, from 0 to 1, a swipe has moved from currentPosition toward the next page.
     */
    private float currentPositionOffset;
    /**
     * ARGB colour of the line, also used as the current tab's text colour.
     */
    private int indicatorColor = 0xFF666666;
    /**
     * Alpha 1A over black gives a faint grey underline.
     */
    private int underlineColor = 0x1A000000;
    private int dividerColor = 0x1A000000;
    private int indicatorHeight;
    private int underlineHeight;
    private int indicatorPadding;
    private int tabPadding;
    private int tabTextSize;
    private int tabTextColor = 0xFF666666;
    private Typeface tabTypeface;
    private int tabTypefaceStyle = Typeface.NORMAL;
    private boolean isShowDivider = true;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the tab row to the strip's width when the tabs are narrower than the view.
        setFillViewport(true);
        // A scroll view as a ViewGroup skips onDraw by default; this turns it on so the lines get
        // drawn.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        float density = getResources().getDisplayMetrics().density;
        // Defaults in pixels: a 2dp indicator, a 1dp underline, 12dp side padding and 14sp text,
        // which also scales with the user's font size.
        indicatorHeight = (int) (2 * density);
        underlineHeight = (int) (1 * density);
        tabPadding = (int) (12 * density);
        tabTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // The listener is added rather than set, so the pager's other listeners keep running.
        pager.addOnPageChangeListener(new PageListener());
        notifyDataSetChanged();
    }

    /**
     * Page events reach the strip first; this listener then receives the same calls.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        delegatePageListener = listener;
    }

    /**
     * Rebuilds the tabs from the pager adapter's titles.
     */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // A missing adapter yields no tabs.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            // Each click listener captures its own copy of the index, so every tab opens its own
            // page.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // Taken from the pager, so a rebuilt strip highlights the page already shown.
        currentPosition = pager.getCurrentItem();
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            // The size is already in pixels, so the PX unit keeps it from being scaled again.
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
            tab.setTypeface(tabTypeface, tabTypefaceStyle);
            tab.setTextColor(i == currentPosition ? indicatorColor : tabTextColor);
        }
    }

    /**
     * Scrolls so the tab at position (plus offset pixels) is in sight.
     */
    public void scrollToChild(int position, int offset) {
        if (position < 0 || position >= tabsContainer.getChildCount()) {
            return;
        }
        // The target is the tab's left edge plus an offset; during a swipe the offset is the
        // distance covered toward the next tab.
        int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
        if (position > 0 || offset > 0) {
            // Except at the very start, the target moves back a third of the strip's width so
            // earlier tabs stay visible. For example, a tab at left 600 in a 900px strip scrolls
            // to 300; the scroll view clamps targets beyond its range.
            newScrollX -= getWidth() / 3;
        }
        scrollTo(newScrollX, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Covers an empty strip or a position left stale by a rebuild.
        if (currentPosition >= tabsContainer.getChildCount()) {
            return;
        }
        int height = getHeight();
        View currentTab = tabsContainer.getChildAt(currentPosition);
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        // Blends toward the next tab only while a swipe is in progress and a next tab exists.
        if (currentPositionOffset > 0f && currentPosition < tabsContainer.getChildCount() - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            // Linear blend of the two tabs' edges. With offset 0.25, a tab spanning 0–100 and a
            // next tab spanning 100–250, the line runs from 25 to 137.5.
            lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
            lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
        }
        paint.setColor(indicatorColor);
        // The line sits at the bottom, indicatorHeight pixels tall and inset by indicatorPadding
        // on each side.
        canvas.drawRect(lineLeft + indicatorPadding, height - indicatorHeight, lineRight - indicatorPadding, height, paint);
        paint.setColor(underlineColor);
        // The underline spans the whole tab row, so it scrolls with the tabs.
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, paint);
        if (isShowDivider) {
            paint.setColor(dividerColor);
            for (int i = 0; i < tabsContainer.getChildCount() - 1; i++) {
                View tab = tabsContainer.getChildAt(i);
                // A divider at the right edge of every tab except the last, over the middle half
                // of the height.
                canvas.drawLine(tab.getRight(), height / 4f, tab.getRight(), height * 3 / 4f, paint);
            }
        }
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // During a swipe, position is the page on the left and positionOffset is the fraction
            // moved toward the next page.
            currentPosition = position;
            currentPositionOffset = positionOffset;
            if (position < tabsContainer.getChildCount()) {
                // The scroll follows the swipe by the same fraction of the current tab's width.
                scrollToChild(position, (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
            }
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // Once the swipe settles, the selected tab is snapped into view with no offset.
                scrollToChild(pager.getCurrentItem(), 0);
            }
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            currentPosition = position;
            // Clearing the offset puts the line fully under the selected tab, and restyling moves
            // the highlight colour to it.
            currentPositionOffset = 0f;
            updateTabStyles();
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
        }
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        // The current tab's text also uses this colour, so the tab styles are reapplied.
        updateTabStyles();
        invalidate();
    }

    /**
     * Height and padding are in pixels; only a redraw is needed.
     */
    public void setIndicatorHeight(int indicatorHeightPx) {
        this.indicatorHeight = indicatorHeightPx;
        invalidate();
    }

    public void setIndicatorPadding(int indicatorPadding) {
        this.indicatorPadding = indicatorPadding;
        invalidate();
    }

    public void setUnderlineHeight(int underlineHeightPx) {
        this.underlineHeight = underlineHeightPx;
        invalidate();
    }

    public void setIsShowDivider(boolean isShowDivider) {
        this.isShowDivider = isShowDivider;
        invalidate();
    }

    public void setTabPaddingLeftRight(int paddingPx) {
        this.tabPadding = paddingPx;
        // Appearance setters restyle the existing tabs; tabs built later get the same values
        // through notifyDataSetChanged.
        updateTabStyles();
    }

    public void setTextSize(int textSizePx) {
        this.tabTextSize = textSizePx;
        updateTabStyles();
    }

    public void setTextColor(int textColor) {
        this.tabTextColor = textColor;
        updateTabStyles();
    }

    public void setTypeface(Typeface typeface, int style) {
        this.tabTypeface = typeface;
        this.tabTypefaceStyle = style;
        updateTabStyles();
    }
}
