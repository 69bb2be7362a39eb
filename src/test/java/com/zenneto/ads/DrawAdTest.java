package com.zenneto.ads;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.cloud.ebus.EBus;
import com.cloud.ebus.SubscribeEBus;
import com.zenneto.ad.DrawAdInfo;
import com.zenneto.ad.chuanshanjiaad.TTAdManagerConfig;
import com.zenneto.managers.AuditManager;
import com.zenneto.testing.Backend;
import com.zenneto.ui.fragment.DrawAdFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A draw ad between videos: the TT stand-in has no fill, so the pager is asked for the next video in the ad's direction. */
@RunWith(RobolectricTestRunner.class)
public class DrawAdTest {

    /** Records the pager's "next video" requests: [isNext, isAutoPlay]. */
    public static class Pager {
        final List<List<Boolean>> asked = new ArrayList<>();

        @SubscribeEBus(receiveKey = "ch_switch_to_next_video")
        public void next(boolean isNext, boolean isAutoPlay) {
            asked.add(Arrays.asList(isNext, isAutoPlay));
        }
    }

    @Test
    public void noFillSkipsToNextVideo() {
        Backend.start();
        // The splash starts the TT SDK stand-in.
        new TTAdManagerConfig().init();
        assertTrue(AuditManager.getInstance().isTTAdStarted());
        Pager pager = new Pager();
        EBus.getInstance().registered(pager);

        show(ad(7, "945000002", false));
        assertEquals(Arrays.asList(Arrays.asList(false, true)), pager.asked);

        // Not a draw style, or no union id: skipped at once, forwards.
        show(ad(5, "945000002", false));
        show(ad(7, "", false));
        assertEquals(Arrays.asList(false, true), pager.asked.get(0));
        assertEquals(Arrays.asList(true, true), pager.asked.get(1));
        assertEquals(Arrays.asList(true, true), pager.asked.get(2));
    }

    private static DrawAdInfo ad(int style, String union, boolean isNext) {
        DrawAdInfo info = new DrawAdInfo();
        info.setAdId(12);
        info.setStyle(style);
        info.setAdUnionAndroid(union);
        info.setIsNext(isNext);
        return info;
    }

    /** Shows the ad page the way DetailActivity swaps it in. */
    private static void show(DrawAdInfo info) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, DrawAdFragment.newInstance(info)).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
