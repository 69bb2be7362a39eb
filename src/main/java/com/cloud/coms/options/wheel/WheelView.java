/*
 * Custom-drawn vertical picker showing five rows of text around a center slot, optionally wrapping
 * around. All movement lives in one pixel offset, scrollOffset, where index times item height
 * centers that entry; drags change it directly, flings run a Scroller that computeScroll reads
 * each frame, and each gesture ends in snap, which rounds to the nearest row and notifies only
 * when the index changes. setCurrentIndex and the first attach can also report a selection.
 */
package com.cloud.coms.options.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

import com.cloud.coms.options.events.OnWheelChangedListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Vertical wheel of text entries: dragging or flinging moves it, it snaps to the nearest entry
 * and reports the new selection through OnWheelChangedListener.
 */
public class WheelView extends View {

    /**
     * Rows shown at once; the measured height is exactly this many rows and the middle one is the
     * selection.
     */
    private static final int VISIBLE_ITEMS = 5;

    private final List<String> entries = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final Scroller scroller;
    private VelocityTracker velocityTracker;
    private OnWheelChangedListener onWheelChangedListener;
    private boolean cyclic;
    private boolean firstLoad;
    private int itemWidth;
    private int itemHeight;
    private int currentIndex;
    /**
     * 滚动偏移(像素), 0 = 第一项居中
     */
    private int scrollOffset;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Row height and text size are given in density-independent units and scaled to pixels.
        itemHeight = (int) (40 * density);
        textPaint.setTextSize(16 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#e5e5e5"));
        scroller = new Scroller(context);
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        this.onWheelChangedListener = listener;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
        requestLayout();
    }

    public void setEntries(Collection<String> list) {
        entries.clear();
        entries.addAll(list);
        // Keeps the selection if it still exists, else falls back to the first entry; the offset
        // is reset to match without notifying the listener.
        if (currentIndex >= entries.size()) {
            currentIndex = 0;
        }
        scrollOffset = currentIndex * itemHeight;
        invalidate();
    }

    public List<String> getEntries() {
        return entries;
    }

    public int getItemCount() {
        return entries.size();
    }

    /**
     * true: 首次显示时上报当前选中项
     */
    public void setFirstLoad(boolean firstLoad) {
        this.firstLoad = firstLoad;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public String getCurrentItem() {
        return entries.isEmpty() ? "" : entries.get(currentIndex);
    }

    /**
     * 选中指定项并上报
     */
    public void setCurrentIndex(int index) {
        if (entries.isEmpty()) {
            return;
        }
        // Out-of-range indexes are clamped, e.g. 9 with 5 entries selects 4, and a running fling
        // is stopped so it cannot move the wheel afterwards.
        index = Math.max(0, Math.min(index, entries.size() - 1));
        scroller.forceFinished(true);
        scrollOffset = index * itemHeight;
        select(index);
        invalidate();
    }

    private void select(int index) {
        // Notifies whenever a listener is set, even when the index equals the old one; snap
        // filters equal indexes itself.
        int old = currentIndex;
        currentIndex = index;
        if (onWheelChangedListener != null) {
            onWheelChangedListener.onChanged(this, old, index);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (firstLoad && !entries.isEmpty()) {
            firstLoad = false;
            select(currentIndex);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is fixed to five rows whatever the parent asks; width comes from setItemWidth
        // when positive.
        int width = itemWidth > 0 ? itemWidth : getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, itemHeight * VISIBLE_ITEMS);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (entries.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up gives a positive delta, which raises the offset and brings
                // later entries to the center.
                scrollBy((int) (lastY - event.getY()));
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity in pixels per second; above 300 it flings, otherwise it snaps at once.
                // The sign is flipped because a downward finger must lower the offset.
                velocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(velocity) > 300) {
                    scroller.fling(0, scrollOffset, 0, -velocity, 0, 0, minOffset(), maxOffset());
                    invalidate();
                } else {
                    snap();
                }
                break;
        }
        return true;
    }

    private int minOffset() {
        // Cyclic wheels get bounds at half the int range, in effect unbounded; otherwise the
        // offset runs from the first entry to the last.
        return cyclic ? Integer.MIN_VALUE / 2 : 0;
    }

    private int maxOffset() {
        return cyclic ? Integer.MAX_VALUE / 2 : (entries.size() - 1) * itemHeight;
    }

    private void scrollBy(int dy) {
        scrollOffset = Math.max(minOffset(), Math.min(maxOffset(), scrollOffset + dy));
        invalidate();
    }

    private void snap() {
        // Rounds to the nearest row, e.g. height 120 and offset 170 give round(1.42) = 1 and
        // target 120; it animates there and runs again when that scroll finishes.
        int target = Math.round(scrollOffset / (float) itemHeight) * itemHeight;
        if (target != scrollOffset) {
            scroller.startScroll(0, scrollOffset, 0, target - scrollOffset);
            invalidate();
        } else {
            // Only once aligned does it pick the entry, wrapping negative or large rows for cyclic
            // wheels.
            int index = indexAt(target / itemHeight);
            if (index != currentIndex) {
                select(index);
            }
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollOffset = scroller.getCurrY();
            // The last frame of a fling or snap animation calls snap again, which either aligns
            // further or selects.
            if (scroller.isFinished()) {
                snap();
            }
            invalidate();
        }
    }

    private int indexAt(int position) {
        int size = entries.size();
        // The double modulo keeps negatives in range, e.g. -1 with 5 entries gives 4.
        return ((position % size) + size) % size;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (entries.isEmpty()) {
            return;
        }
        int centerY = getHeight() / 2;
        // Starts three rows above the centered one and draws eight rows, enough to cover partial
        // rows at both edges.
        int first = (int) Math.floor(scrollOffset / (float) itemHeight) - VISIBLE_ITEMS / 2 - 1;
        for (int i = first; i <= first + VISIBLE_ITEMS + 2; i++) {
            if (!cyclic && (i < 0 || i >= entries.size())) {
                continue;
            }
            int itemCenter = centerY + i * itemHeight - scrollOffset;
            // Distance is 0 at the center and 1 at three rows away, e.g. one row off gives 1/3;
            // rows at 1 or beyond are skipped.
            float distance = Math.abs(itemCenter - centerY) / (float) (itemHeight * (VISIBLE_ITEMS / 2 + 1));
            if (distance >= 1) {
                continue;
            }
            drawItem(canvas, entries.get(indexAt(i)), getWidth() / 2f, itemCenter, distance, textPaint);
        }
        // Two lines frame the center row, half a row above and below the middle.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
    }

    /**
     * 绘制一项
     *
     * @param distance 与中心的距离(0..1)
     */
    protected void drawItem(Canvas canvas, String text, float x, float centerY, float distance, Paint paint) {
        // Rows within 0.2 of the center get the first color, all others the second.
        paint.setColor(distance < 0.2f ? Color.parseColor("#333333") : Color.parseColor("#999999"));
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Subtracting half of ascent plus descent centers the glyphs on centerY rather than
        // placing the baseline there.
        canvas.drawText(text, x, centerY - (metrics.ascent + metrics.descent) / 2, paint);
    }
}
