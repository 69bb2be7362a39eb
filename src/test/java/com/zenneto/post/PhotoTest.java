/*
 * Runs the profile-background flow under Robolectric, from picking an image through cropping to
 * the upload the backend store records. The `seed` method logs in user 10001, grants the
 * background flag, clears any stored background and puts three images in the album. It then opens
 * `PersonalInfoActivity` and taps the change-background button, which leaves the picker request
 * queued. Each test passes results between activities by hand: picker to profile, then crop screen
 * to profile. It then reads the `store` and `profile` fields that `seed` set.
 */
package com.zenneto.post;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.cloud.objects.ClickEvent;
import com.zenneto.detail.DetailTest;
import com.zenneto.stubserver.Store;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.ClipImageActivity;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.activity.PersonalInfoActivity;
import com.zenneto.ui.activity.SingleImageSelActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import static com.zenneto.testing.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The single-image picker, the crop screen and the upload of the cropped image as the profile background. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class PhotoTest {

    /**
     * The backend's data, read after the flow to see whether the profile's BackgroundImage was
     * written.
     */
    private Store store;
    private PersonalInfoActivity profile;

    @Before
    public void seed() {
        store = DetailTest.startBackend().store();
        Store.User me = store.user(10001);
        // With BackgroundImage removed here, a non-null value later can only come from this test's
        // upload.
        store.profile(me.id).put("IsHavBackgroundRole", true);
        store.profile(me.id).remove("BackgroundImage");
        MyApplication.getInstance().setAccessToken(store.login(me));
        Album.install();
        // The grid lists the newest image first after one extra tile at position 0: beach at 1,
        // sunset at 2, scan.bmp at 3, as the tests' taps expect.
        Album.image("scan.bmp");
        Album.image("sunset.png");
        Album.image("beach.png");
        // A plain host starts the profile through ActivityJump, so the profile gets the intent the
        // app itself builds, read back from the host's started queue.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityJump.startPersonalInfoActivity(host, me.id, me.userName);
        profile = Robolectric.buildActivity(PersonalInfoActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        View change = profile.findViewById(R.id.changePersonalBgIb);
        // the profile has loaded: it shows my name
        waitFor(() -> com.zenneto.pay.Ui.texts(profile.getWindow().getDecorView()).contains(me.userName));
        // ClickEvent keeps the last tap's view and time across tests while the clock starts again:
        // a tap elsewhere first, so this one is not taken for a repeat
        ClickEvent.isFastClick(View.NO_ID);
        // The click queues the picker request that the tests pull out with PickTest.started.
        change.performClick();
    }

    /**
     * Builds the picker from the queued intent and waits until its grid has laid out 4 children (3
     * images plus the extra tile), so getChildAt finds every cell.
     */
    private SingleImageSelActivity openPicker(Intent intent) {
        SingleImageSelActivity picker = Robolectric.buildActivity(SingleImageSelActivity.class, intent).setup().get();
        GridView grid = picker.findViewById(R.id.gridview);
        waitFor(() -> grid.getChildCount() == 4);
        return picker;
    }

    @Test
    public void pickedImageIsCroppedAndUploadedAsBackground() {
        ShadowActivity.IntentForResult pick = PickTest.started(profile, SingleImageSelActivity.class);
        SingleImageSelActivity picker = openPicker(pick.intent);
        GridView grid = picker.findViewById(R.id.gridview);
        // Position 1 is beach.png; this picker takes a single image, so the tap finishes it at
        // once with the path in image_path.
        grid.performItemClick(grid.getChildAt(1), 1, 0);
        assertTrue(picker.isFinishing());
        assertTrue(shadowOf(picker).getResultIntent().getStringExtra("image_path").endsWith("beach.png"));
        // Returning the result against the original request intent lets the profile match its
        // request and go on to start the crop screen.
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        ShadowActivity.IntentForResult crop = PickTest.started(profile, ClipImageActivity.class);
        ClipImageActivity clip = Robolectric.buildActivity(ClipImageActivity.class, crop.intent).setup().get();
        clip.findViewById(R.id.doneTv).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(clip).getResultCode());
        String clipPath = shadowOf(clip).getResultIntent().getStringExtra("clip_path");
        // A non-empty file at clip_path shows the crop was really written before it is uploaded.
        assertTrue(new File(clipPath).length() > 0);
        shadowOf(profile).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(clip).getResultIntent());

        // The upload and the toast happen asynchronously, so both are polled before anything is
        // asserted.
        waitFor(() -> store.profile(10001).get("BackgroundImage") != null && "背景设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(String.valueOf(store.profile(10001).get("BackgroundImage")).startsWith("http://"));
        assertEquals("背景设置成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unsupportedImageAndCancelledCropUploadNothing() {
        ShadowActivity.IntentForResult pick = PickTest.started(profile, SingleImageSelActivity.class);
        SingleImageSelActivity picker = openPicker(pick.intent);
        GridView grid = picker.findViewById(R.id.gridview);
        // scan.bmp is rejected with a toast and the picker stays open, so the same picker serves
        // the second tap.
        grid.performItemClick(grid.getChildAt(3), 3, 0);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(picker.getString(R.string.image_sel_format_unsupport), ShadowToast.getTextOfLatestToast());
        assertTrue(!picker.isFinishing());

        grid.performItemClick(grid.getChildAt(2), 2, 0);
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        ShadowActivity.IntentForResult crop = PickTest.started(profile, ClipImageActivity.class);
        ClipImageActivity clip = Robolectric.buildActivity(ClipImageActivity.class, crop.intent).setup().get();
        // The cancel key finishes the crop screen with RESULT_CANCELED, and the profile is handed
        // no data for it.
        clip.findViewById(R.id.cancelTv).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(clip).getResultCode());
        shadowOf(profile).receiveResult(crop.intent, Activity.RESULT_CANCELED, null);
        // Two seconds of main-looper time let any queued upload run, so the null check below is
        // not passed merely because the check came too early.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(null, store.profile(10001).get("BackgroundImage"));
    }
}
