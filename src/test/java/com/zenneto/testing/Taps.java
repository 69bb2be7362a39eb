package com.zenneto.testing;

import android.graphics.Rect;
import android.view.View;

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
}
