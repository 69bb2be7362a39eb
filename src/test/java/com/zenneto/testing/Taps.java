package com.zenneto.testing;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenneto.ui.view.WordImageButton;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Test support: a tap as a user makes it, on a view that shows on screen with a size. */
public final class Taps {

    private Taps() {
    }

    /** Fails when the view is hidden, 0 px or outside the window; else clicks it. */
    public static void tap(View view) {
        Waits.idle(0);
        Rect rect = new Rect();
        String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
        assertTrue(name + " does not show on screen", view.isShown() && view.getGlobalVisibleRect(rect));
        view.performClick();
    }

    /**
     * A finger on the word as the screen shows it (a text, or a WordImageButton's word) in the window of root:
     * the touch goes to the window at the word's centre, so whatever view lies there takes it.
     */
    public static void tapWord(View root, String word) {
        Waits.idle(0);
        View shown = find(root.getRootView(), word);
        assertNotNull("no word " + word + " on screen", shown);
        touch(shown);
    }

    /** A finger on the view's centre (a picture with no word, say), sent to its window: whatever view lies there takes it. */
    public static void touch(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        Waits.idle(0);
    }

    /** A finger on the window at (x, y) moving dy px: down, moves, up. */
    public static void swipe(View root, float x, float y, float dy) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 11; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(t, t + i * 20, action, x, y + dy * Math.min(i, 10) / 10, 0);
            root.dispatchTouchEvent(event);
            event.recycle();
        }
        Waits.idle(300);
    }

    /** The shown view whose word is the given one, or null. */
    public static View find(View view, String word) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return null;
        }
        CharSequence text = view instanceof WordImageButton ? ((WordImageButton) view).getText()
                : view instanceof TextView ? ((TextView) view).getText() : null;
        if (text != null && word.equals(text.toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), word);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
