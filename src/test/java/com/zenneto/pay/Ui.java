package com.zenneto.pay;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Test support: what a screen shows, and a bounded wait for network answers. */
public final class Ui {

    private Ui() {
    }

    /** Idles the main looper until the condition holds (at most 10 s), then asserts it. */
    public static void await(BooleanSupplier condition) {
        await(condition, () -> "");
    }

    /** As above; the message tells what the screen showed when the wait ran out. */
    public static void await(BooleanSupplier condition, Supplier<String> message) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
        assertTrue(message.get(), condition.getAsBoolean());
    }

    /** The visible texts under the view; list views contribute every item their adapter renders. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof AbsListView) {
            Adapter adapter = ((AbsListView) view).getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                texts.addAll(texts(adapter.getView(i, null, (ViewGroup) view)));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
