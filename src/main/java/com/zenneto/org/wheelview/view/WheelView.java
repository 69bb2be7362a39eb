/*
 * Draws the adapter's items straight onto its own canvas instead of holding them as children. Each
 * item view is fetched into a detached LinearLayout parent, measured to the wheel's width and
 * drawn shifted around the centre slot. currentItem and scrollingOffset together give the
 * position: moves add to the offset, and scrollBy turns each half item height of offset into an
 * item change. Adapter changes arrive through dataObserver, which clamps currentItem and redraws.
 */
package com.zenneto.org.wheelview.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.zenneto.org.wheelview.adapter.WheelViewAdapter;
import com.zenneto.org.wheelview.listener.OnWheelScrollListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of the adapter's items, the current one in the middle between two lines.
 * Dragging turns it item by item (round when cyclic); on release it stops on the middle item.
 */
public class WheelView extends View {

    private WheelViewAdapter viewAdapter;
    /**
     * Number of rows shown; the wanted height is visibleItems × itemHeight.
     */
    private int visibleItems = 5;
    private boolean isCyclic;
    private int currentItem;
    /**
     * Row height in px, set on each measure: 40 dp, or the first item's measured height if that is
     * taller.
     */
    private int itemHeight;
    /**
     * Pixel shift of the drawn rows from the centre slot; scrollBy keeps it within half an item
     * height.
     */
    private int scrollingOffset;
    private float lastTouchY;
    private boolean isScrolling;
    /**
     * Never added to the view tree; it only serves as the parent passed to the adapter for new
     * item views.
     */
    private final LinearLayout itemsParent;
    private final Paint linePaint = new Paint();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Keeps currentItem inside a shrunken data set; an empty adapter gives 0.
            if (viewAdapter != null && currentItem >= viewAdapter.getItemsCount()) {
                currentItem = Math.max(0, viewAdapter.getItemsCount() - 1);
            }
            requestLayout();
            invalidate();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemsParent = new LinearLayout(context);
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        if (viewAdapter != null) {
            // The old adapter loses the observer, so its changes stop reaching this wheel.
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        requestLayout();
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidate();
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * Makes the item at index current (wrapped round on a cyclic wheel, else clamped).
     */
    public void setCurrentItem(int index, boolean animated) {
        // With no items the index is ignored and currentItem keeps its old value.
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        if (isCyclic) {
            // The double modulo keeps negatives in range: with count 10, index -3 gives (-3 % 10 +
            // 10) % 10 = 7, and index 23 gives 3.
            index = ((index % count) + count) % count;
        } else {
            index = Math.max(0, Math.min(count - 1, index));
        }
        currentItem = index;
        // Clears the drag shift; setCurrentItemKeepOffset puts it back for changes made during a
        // drag.
        scrollingOffset = 0;
        invalidate();
    }

    private int itemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private View itemView(int index, int width) {
        View view = viewAdapter.getItem(index, null, itemsParent);
        if (view == null) {
            return null;
        }
        // Exact width and unbounded height, then laid out at the origin so draw can paint a view
        // that is in no window.
        view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return view;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        itemHeight = (int) (40 * getResources().getDisplayMetrics().density);
        if (itemsCount() > 0 && width > 0) {
            View sample = itemView(0, width);
            if (sample != null && sample.getMeasuredHeight() > 0) {
                itemHeight = Math.max(itemHeight, sample.getMeasuredHeight());
            }
        }
        // resolveSize lets the parent's spec limit the height. Example: at density 2 with 5 items
        // it asks for 80 × 5 = 400 px.
        setMeasuredDimension(width, resolveSize(itemHeight * visibleItems, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        // Top of the centre slot; the two divider lines are drawn at its top and bottom.
        float centerTop = (getHeight() - itemHeight) / 2f;
        // One extra row on each side, so rows sliding in during a drag are already drawn: 5
        // visible items draw i = -3 to 3, seven rows.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (isCyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                // A wheel that is not cyclic leaves the rows past either end blank.
                continue;
            }
            View view = itemView(index, getWidth());
            if (view == null) {
                continue;
            }
            canvas.save();
            // Row i sits i item heights from the centre, moved up by the drag offset, and is
            // centred vertically when the item is shorter than itemHeight.
            canvas.translate(0, centerTop + i * itemHeight - scrollingOffset + (itemHeight - view.getHeight()) / 2f);
            view.draw(canvas);
            canvas.restore();
        }
        canvas.drawLine(0, centerTop, getWidth(), centerTop, linePaint);
        canvas.drawLine(0, centerTop + itemHeight, getWidth(), centerTop + itemHeight, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes events even when disabled or empty, so views beneath never get the gesture.
        if (!isEnabled() || itemsCount() == 0) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Listeners hear of the start on the first move, not on the down event, and hear
                // of the end only if a move happened.
                if (!isScrolling) {
                    isScrolling = true;
                    for (OnWheelScrollListener l : scrollingListeners) {
                        l.onScrollingStarted(this);
                    }
                }
                // A finger moving up (y falling) gives a positive dy, which advances to later
                // items.
                scrollBy((int) (lastTouchY - event.getY()));
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // No fling or settling: on release the wheel snaps straight to currentItem.
                scrollingOffset = 0;
                invalidate();
                if (isScrolling) {
                    isScrolling = false;
                    for (OnWheelScrollListener l : scrollingListeners) {
                        l.onScrollingFinished(this);
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Moves the wheel by dy pixels, passing to the next or previous item each half item height.
     */
    private void scrollBy(int dy) {
        scrollingOffset += dy;
        int count = itemsCount();
        // Each pass advances one item and takes off a full height. Example: itemHeight 80, offset
        // 0, dy 50: since 50 > 40, the next item becomes current and the offset becomes -30.
        while (scrollingOffset > itemHeight / 2) {
            if (!isCyclic && currentItem >= count - 1) {
                // At the last item of a wheel that is not cyclic, the offset is capped at half a
                // height, so a further drag cannot pass the end.
                scrollingOffset = Math.min(scrollingOffset, itemHeight / 2);
                break;
            }
            scrollingOffset -= itemHeight;
            setCurrentItemKeepOffset(currentItem + 1);
        }
        // The same steps in reverse, for moving to earlier items and for the first item as the
        // limit.
        while (scrollingOffset < -itemHeight / 2) {
            if (!isCyclic && currentItem <= 0) {
                scrollingOffset = Math.max(scrollingOffset, -itemHeight / 2);
                break;
            }
            scrollingOffset += itemHeight;
            setCurrentItemKeepOffset(currentItem - 1);
        }
        invalidate();
    }

    private void setCurrentItemKeepOffset(int index) {
        // setCurrentItem clears scrollingOffset; saving and restoring it keeps the rest of the
        // drag.
        int offset = scrollingOffset;
        setCurrentItem(index, false);
        scrollingOffset = offset;
    }
}
