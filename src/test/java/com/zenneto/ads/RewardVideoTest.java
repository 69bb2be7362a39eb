/*
 * Calls RewardVideoBridge.playRewardVideo with JSON requests and reads what the bridge told the
 * page by parsing the last javascript: URL the WebView loaded. In the first test the load fails:
 * the listener's onError gets a non-zero code, and the page gets a failed state that carries the
 * request's signInCode. In the second, ad id 108-1 reports loaded at once and played after one
 * second of looper time. A request that is not JSON loads nothing into its page.
 */
package com.zenneto.ads;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;

import com.zenneto.IRewardVideoPlay;
import com.zenneto.ad.enums.RewardVideoPlayCBState;
import com.zenneto.bridges.RewardVideoBridge;
import com.zenneto.testing.Backend;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A web page's reward video through the app's bridge: the ad SDK stand-ins have no fill, so the page hears of the failure. */
@RunWith(RobolectricTestRunner.class)
public class RewardVideoTest {

    @Test
    public void noFillTellsThePage() throws Exception {
        Backend.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebView page = new WebView(activity);
        RewardVideoBridge bridge = new RewardVideoBridge(activity, page);
        IRewardVideoPlay.AdError[] error = new IRewardVideoPlay.AdError[1];
        bridge.setIRewardVideoPlay(new IRewardVideoPlay() {
            @Override
            public void onError(AdError e) {
                error[0] = e;
            }
        });
        // The request gives both ad ids and a signInCode; the failure answer checked below carries
        // the same signInCode back.
        bridge.playRewardVideo("{\"id\":\"7\",\"adId\":\"945000001\",\"adTXId\":\"702000001\",\"signInCode\":\"sign1\"}");
        shadowOf(Looper.getMainLooper()).idle();
        // Both parts are needed: onError must have run, and with a non-zero error code.
        assertTrue(error[0] != null && error[0].getErrorCode() != 0);
        JSONObject answer = callback(page);
        assertEquals(RewardVideoPlayCBState.failed.ordinal(), answer.getInt("extend"));
        assertFalse(answer.getBoolean("isLoadComplete"));
        assertEquals("sign1", answer.getString("signInCode"));
    }

    /** The special ad id plays no SDK ad: the page is told it loaded, then a second later that it played. */
    @Test
    public void specialAdIdSucceedsWithoutSdk() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebView page = new WebView(activity);
        new RewardVideoBridge(activity, page).playRewardVideo("{\"id\":\"8\",\"adId\":\"108-1\",\"signInCode\":\"sign2\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(callback(page).getBoolean("isLoadComplete"));
        // idle() runs only tasks that are already due; idleFor moves the main looper's clock one
        // second ahead, which runs the delayed played answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        JSONObject played = callback(page);
        assertTrue(played.getBoolean("isPlayComplete"));
        assertEquals(RewardVideoPlayCBState.TTAdSuccess.ordinal(), played.getInt("extend"));

        // A request that is not JSON is ignored.
        WebView other = new WebView(activity);
        new RewardVideoBridge(activity, other).playRewardVideo("not json");
        shadowOf(Looper.getMainLooper()).idle();
        // A null last URL shows that nothing at all was loaded into the page, not even a failure
        // answer.
        assertEquals(null, shadowOf(other).getLastLoadedUrl());
    }

    /** The JSON the page's rewardVideoAdCallback received last. */
    private static JSONObject callback(WebView page) throws Exception {
        String url = shadowOf(page).getLastLoadedUrl();
        // Expects javascript:rewardVideoAdCallback('…'); the JSON is the text between the first ('
        // and the last '). For example, javascript:rewardVideoAdCallback('{"extend":1}') yields
        // {"extend":1}. If nothing was loaded, url is null and startsWith throws before the
        // assertion can report.
        assertTrue(url, url.startsWith("javascript:rewardVideoAdCallback('"));
        return new JSONObject(url.substring(url.indexOf("('") + 2, url.lastIndexOf("')")));
    }
}
