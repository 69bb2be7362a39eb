package com.zenneto.testing;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Test support: the main looper runs (its clock in 100 ms steps) while background work (the stand-in, OkHttp) goes on. */
public final class Waits {

    private Waits() {
    }

    /** Idles until the condition holds; fails when 30 s pass. */
    public static void waitFor(BooleanSupplier condition) {
        waitFor(condition, () -> "condition not met in 30 s");
    }

    /** As above; the message (what the screen showed, say) is taken when the wait runs out. */
    public static void waitFor(BooleanSupplier condition, Supplier<String> message) {
        if (!idleUntil(condition, 30000)) {
            fail(message.get());
        }
    }

    /** Idles until the condition holds or about the given wall-clock time has passed; tells whether it holds. */
    public static boolean idleUntil(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() >= end) {
                return false;
            }
            idle(0);
        }
        return true;
    }

    /** Idles for about the given wall-clock time (at least one step). */
    public static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end);
    }
}
