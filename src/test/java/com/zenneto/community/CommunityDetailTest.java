/*
 * Runs community detail screens against the test backend, signing in different users and checking
 * each outcome both on screen and through the server's community API. Helpers open
 * CommunityDetailActivity from a plain activity, follow the next started activity into its own
 * screen, and press the positive button of the latest dialog. The tests cover three paths. In the
 * first, the master renames the community (a too-short name is refused with a toast) and edits its
 * introduction, while a member gets no editor. In the second, a member quits with a reason and the
 * master's quit is refused. In the third, the avatar goes from picker to cropper to a stored,
 * downloadable portrait URL.
 */
package com.zenneto.community;

import static com.zenneto.community.CommunityTest.call;
import static com.zenneto.community.CommunityTest.logIn;
import static com.zenneto.testing.Taps.tap;
import static com.zenneto.testing.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;

import com.cloud.debris.bundle.RedirectUtils;
import com.cloud.images.crop.CropImageActivity;
import com.cloud.objects.beans.MapEntryItem;
import com.zenneto.config.HttpURLConfig;
import com.zenneto.post.Album;
import com.zenneto.post.PickTest;
import com.zenneto.stubserver.BackendServer;
import com.zenneto.stubserver.Store;
import com.zenneto.testing.Backend;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.CommunityDetailActivity;
import com.zenneto.ui.activity.CommunityExitActivity;
import com.zenneto.ui.activity.ModifyCommunityIntroductionActivity;
import com.zenneto.ui.activity.ModifyCommunityNameActivity;
import com.zenneto.ui.activity.SingleImageSelActivity;
import com.zenneto.ui.view.SettingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.regex.Pattern;

/** Community detail: the master edits name, introduction and avatar; a member quits with a reason, the master can't. */
@RunWith(RobolectricTestRunner.class)
public class CommunityDetailTest {

    /**
     * RedirectUtils packs community_id into the intent, and that recorded intent builds the
     * screen. The helper returns only once mainSv is visible, so callers read its rows after that.
     */
    private static CommunityDetailActivity openDetail(long id) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RedirectUtils.startActivity(from, CommunityDetailActivity.class, new MapEntryItem("community_id", id));
        CommunityDetailActivity detail = Robolectric.buildActivity(CommunityDetailActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        waitFor(() -> detail.findViewById(R.id.mainSv).getVisibility() == View.VISIBLE);
        return detail;
    }

    /**
     * The wait uses peek so it does not consume the intent; getNextStartedActivity then takes it,
     * so each started intent is used once. The class-name check fails at once if the tap opened a
     * different screen, and the final idle runs work the screen posted during setup.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Idles first so that a dialog posted by the click is showing. If no dialog was shown,
     * getLatestDialog returns null and this line throws.
     */
    private static void confirm() {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
    }

    @Test
    public void masterEditsNameAndIntroduction() throws Exception {
        BackendServer server = Backend.start();
        Store store = server.store();
        // communityId reads user 10001's created list, so 10001 is this community's master.
        long id = CommunityHomeTest.communityId(server, "嵊州吃货团");
        logIn(server, store.user(10001));
        CommunityDetailActivity detail = openDetail(id);
        assertEquals("嵊州吃货团", ((SettingView) detail.findViewById(R.id.nameSv)).getItemValue());

        tap(detail.findViewById(R.id.nameSv));
        ModifyCommunityNameActivity name = next(detail, ModifyCommunityNameActivity.class);
        EditText nameEt = name.findViewById(R.id.contentEt);
        assertEquals("嵊州吃货团", nameEt.getText().toString());
        nameEt.setText("吃货");
        name.findViewById(R.id.commitBtn).performClick();
        // 吃货 is refused as too short; the 200 ms idle lets that toast appear before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(name.getString(R.string.community_modify_name_too_short), ShadowToast.getTextOfLatestToast());
        nameEt.setText("嵊州美食研究会");
        name.findViewById(R.id.commitBtn).performClick();
        // A valid name first asks for confirmation; only after the positive button does the editor
        // finish and show the success toast.
        confirm();
        waitFor(name::isFinishing);
        assertEquals(name.getString(R.string.community_modify_success), ShadowToast.getTextOfLatestToast());
        // The server detail is read back as the master to show the new name was stored, and the
        // detail row is checked to show it as well.
        String stored = call(server, "/communityservice/api/community/detail?CommunityId=" + id, store.login(store.user(10001)));
        assertTrue(stored, stored.contains("嵊州美食研究会"));
        assertEquals("嵊州美食研究会", ((SettingView) detail.findViewById(R.id.nameSv)).getItemValue());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The introduction row (圈子简介) opens its editor.
        tap((View) detail.findViewById(R.id.descTv).getParent());
        ModifyCommunityIntroductionActivity desc = next(detail, ModifyCommunityIntroductionActivity.class);
        ((EditText) desc.findViewById(R.id.contentEt)).setText("嵊州小吃、面馆和夜宵");
        desc.findViewById(R.id.commitBtn).performClick();
        waitFor(desc::isFinishing);
        assertTrue(call(server, "/communityservice/api/community/detail?CommunityId=" + id, store.login(store.user(10001)))
                .contains("嵊州小吃、面馆和夜宵"));

        // A member gets no editor.
        logIn(server, store.user(10002));
        CommunityDetailActivity asMember = openDetail(id);
        tap(asMember.findViewById(R.id.nameSv));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNull(shadowOf(asMember).getNextStartedActivity());
    }

    @Test
    public void memberQuitsWithAReasonAndTheMasterCannot() throws Exception {
        BackendServer server = Backend.start();
        Store store = server.store();
        // Its own community: the other test renames 嵊州吃货团.
        long id = CommunityHomeTest.communityId(server, "越剧票友");
        // User 10002 joins through the API before signing in, so the detail screen opens as a
        // member's.
        call(server, "/communityservice/api/communityMember/join?CommunityId=" + id, store.login(store.user(10002)));
        logIn(server, store.user(10002));
        CommunityDetailActivity detail = openDetail(id);
        tap(detail.findViewById(R.id.exitTv));
        CommunityExitActivity exit = next(detail, CommunityExitActivity.class);
        View submit = exit.findViewById(R.id.submitBtn);
        // Submit stays disabled until a reason box is checked; checking noHelpCb enables it.
        assertFalse(submit.isEnabled());
        ((CheckBox) exit.findViewById(R.id.noHelpCb)).setChecked(true);
        assertTrue(submit.isEnabled());
        tap(submit);
        confirm();
        waitFor(exit::isFinishing);
        assertEquals(exit.getString(R.string.community_exit_success), ShadowToast.getTextOfLatestToast());
        // After the quit, the detail screen finishes too, and 10002's join list on the server no
        // longer names the community.
        waitFor(detail::isFinishing);
        assertFalse(call(server, "/communityservice/api/community/someJoinList", store.login(store.user(10002))).contains("越剧票友"));

        // The master's quit is refused by the server.
        logIn(server, store.user(10001));
        // The master's exit screen is opened straight from a plain activity with the same
        // community_id extra.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RedirectUtils.startActivity(from, CommunityExitActivity.class, new MapEntryItem("community_id", id));
        CommunityExitActivity masterExit = next(from, CommunityExitActivity.class);
        ((CheckBox) masterExit.findViewById(R.id.otherCb)).setChecked(true);
        // Checking otherCb shows reasonEt; submit is tapped with that text left empty.
        assertEquals(View.VISIBLE, masterExit.findViewById(R.id.reasonEt).getVisibility());
        tap(masterExit.findViewById(R.id.submitBtn));
        confirm();
        // The server refuses the master, so the failure toast shows and the exit screen stays
        // open.
        waitFor(() -> masterExit.getString(R.string.community_exit_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(masterExit.isFinishing());
    }

    @Test
    public void masterEditsAvatarPickCropAndUpload() throws Exception {
        BackendServer server = Backend.start();
        Store store = server.store();
        long id = CommunityHomeTest.communityId(server, "越剧票友");
        Album.install();
        Album.image("stage.png");
        Album.image("opera.png");
        logIn(server, store.user(10001));
        CommunityDetailActivity detail = openDetail(id);

        // Drains any for-result intents recorded while the screen started, so the peek below sees
        // only what the avatar tap starts.
        while (shadowOf(detail).getNextStartedActivityForResult() != null) {
            continue;
        }
        tap(detail.findViewById(R.id.avatarLl));
        // The master check answers first.
        waitFor(() -> shadowOf(detail).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult pick = PickTest.started(detail, SingleImageSelActivity.class);
        // A cancelled picker starts no crop.
        shadowOf(detail).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(detail).peekNextStartedActivityForResult());

        SingleImageSelActivity picker = Robolectric.buildActivity(SingleImageSelActivity.class, pick.intent).setup().get();
        GridView grid = picker.findViewById(R.id.gridview);
        // Waits for three grid cells with two images in the album; clicking position 1 picks
        // opera.png, as the returned image_path confirms.
        waitFor(() -> grid.getChildCount() == 3);
        grid.performItemClick(grid.getChildAt(1), 1, 0);
        assertTrue(shadowOf(picker).getResultIntent().getStringExtra("image_path").endsWith("opera.png"));
        // The picker's OK result delivered to the detail screen is what starts the crop screen
        // checked next.
        shadowOf(detail).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        ShadowActivity.IntentForResult crop = PickTest.started(detail, CropImageActivity.class);
        Album.croppable(crop.intent);
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        // onCropClick runs the crop as its button would and must set RESULT_OK. Handing that
        // result back to the detail screen leads to the success toast once the new avatar is
        // stored.
        cropper.onCropClick(null);
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        shadowOf(detail).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        waitFor(() -> detail.getString(R.string.community_modify_success).equals(ShadowToast.getTextOfLatestToast()));
        String stored = call(server, "/communityservice/api/community/detail?CommunityId=" + id, store.login(store.user(10001)));
        // On the photo-show host, where the uploaded picture is served.
        String prefix = HttpURLConfig.getInstance().getPhotoShowUrl("/Image/upload/");
        // The stored CommunityPortrait must be the photo-show upload prefix, then digits, an
        // underscore and a name. For example, prefix + 123_opera.png matches. (?s) lets .* cross
        // line breaks in the JSON.
        assertTrue(stored, stored.matches("(?s).*\"CommunityPortrait\":\"" + Pattern.quote(prefix) + "\\d+_[^\"]+\".*"));
        // The capture keeps only the URL. Opening it and reading a non-empty body shows the
        // uploaded picture is really served.
        String portrait = stored.replaceAll("(?s).*\"CommunityPortrait\":\"([^\"]+)\".*", "$1");
        try (InputStream in = new URL(portrait).openStream()) {
            assertTrue(in.readAllBytes().length > 0);
        }
    }
}
