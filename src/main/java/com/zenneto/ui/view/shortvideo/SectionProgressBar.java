/*
 * Draws recorded time as a bar across the full width, scaled so that the width equals the longest
 * recording, with a thin mark ending at each stored section end. breakPoints holds the recorded
 * total at each section end. In START, the time since stateStartTime is added to the last total,
 * and the view redraws every frame until the limit is reached. Callers switch the state, add or
 * remove ends, and reset.
 */
package com.zenneto.ui.view.shortvideo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.zenneto.video.shortvideo.VideoConst;

import java.util.LinkedList;

/**
 * Progress of a short video recorded in sections: the recorded time as a bar with a mark at each
 * section's end. While recording (START) the bar grows with the clock from the last mark.
 */
public class SectionProgressBar extends View {

    public enum State {
        START, PAUSE
    }

    private static final int BAR_COLOR = 0xFFFF8400;
    private static final int MARK_COLOR = 0xFFFFFFFF;

    /**
     * Recorded totals in ms, kept in the order added; the last one is the recorded time while
     * paused.
     */
    private final LinkedList<Long> breakPoints = new LinkedList<>();
    private final Paint barPaint = new Paint();
    private final Paint markPaint = new Paint();
    private State currentState = State.PAUSE;
    private long stateStartTime;

    public SectionProgressBar(Context context) {
        this(context, null);
    }

    public SectionProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        barPaint.setColor(BAR_COLOR);
        markPaint.setColor(MARK_COLOR);
    }

    /** The longest recording, in milliseconds. */
    private long totalTime() {
        // The limit is in seconds; the long factor keeps the product in long.
        return VideoConst.DEFAULT_DURATION_MAX_LIMIT * 1000L;
    }

    public void setCurrentState(State state) {
        currentState = state;
        stateStartTime = SystemClock.uptimeMillis();
        invalidate();
    }

    /**
     * Marks the end of a section at the total recorded time (ms).
     */
    public void addBreakPointTime(long time) {
        breakPoints.add(time);
        // Restarting the clock here keeps the time already covered by the new mark from being
        // counted twice.
        stateStartTime = SystemClock.uptimeMillis();
        invalidate();
    }

    public void removeLastBreakPoint() {
        if (!breakPoints.isEmpty()) {
            breakPoints.removeLast();
        }
        invalidate();
    }

    public void reset() {
        breakPoints.clear();
        currentState = State.PAUSE;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long recorded = breakPoints.isEmpty() ? 0 : breakPoints.getLast();
        if (currentState == State.START) {
            recorded += SystemClock.uptimeMillis() - stateStartTime;
        }
        float width = getWidth();
        // Pixels per ms: with a 10 s limit on a 500 px bar this is 0.05, so a mark at 4000 ms ends
        // at x = 200.
        float perMs = width / totalTime();
        canvas.drawRect(0, 0, Math.min(width, recorded * perMs), getHeight(), barPaint);
        // Marks are 2 dp wide and sit just left of their point.
        float markWidth = 2 * getResources().getDisplayMetrics().density;
        for (long point : breakPoints) {
            float x = point * perMs;
            canvas.drawRect(x - markWidth, 0, x, getHeight(), markPaint);
        }
        // Keeps animating while recording and under the limit, and stops otherwise.
        if (currentState == State.START && recorded < totalTime()) {
            postInvalidateOnAnimation();
        }
    }
}
