package com.zenneto.post;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cloud.cache.DerivedCache;
import com.cloud.coms.themes.ActionType;
import com.cloud.coms.themes.ThemeTextView;
import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.city.CityInfo;
import com.zenneto.config.LocalSlideHiddenConfig;
import com.zenneto.detail.DetailTest;
import com.zenneto.netdata.beans.talk.RecommendInfo;
import com.zenneto.pay.Ui;
import com.zenneto.stubserver.Store;
import com.zenneto.testing.Taps;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.AlbumPreviewPicActivity;
import com.zenneto.ui.activity.BrowserPicActivity;
import com.zenneto.ui.activity.EditActivity;
import com.zenneto.ui.activity.ImageSelActivity;
import com.zenneto.ui.activity.MainActivity;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.activity.PreviewPicActivity;
import com.zenneto.ui.adapter.ImageSelAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import static com.zenneto.testing.Taps.tap;
import static com.zenneto.testing.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Images picked in ImageSelActivity (grid toggle, full-screen preview) go into the post editor and are published with the post. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class PickTest {

    private Store store;
    private String first, second;

    @Before
    public void seed() {
        store = DetailTest.startBackend().store();
        MyApplication.getInstance().setAccessToken(store.login(store.user(10001)));
        Album.install();
        Album.image("scan.bmp");
        second = Album.image("park.png");
        first = Album.image("lake.png");
    }

    private EditActivity openEditor() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityJump.startHelpForumEditActivity(host, 0);
        return Robolectric.buildActivity(EditActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /**
     * The next activity of the given type started (for a result or not: Robolectric keeps both
     * kinds in this one queue for the whole app).
     */
    public static ShadowActivity.IntentForResult started(Activity from, Class<?> type) {
        ShadowActivity.IntentForResult next;
        // permission checks start the screen 200 ms later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        do {
            next = shadowOf(from).getNextStartedActivityForResult();
        } while (next != null && !type.getName().equals(next.intent.getComponent().getClassName()));
        assertTrue("no " + type.getSimpleName() + " started", next != null);
        return next;
    }

    /** Starts the picker the given activity started, and waits until its grid lists the album. */
    private static ImageSelActivity openPicker(Activity from) {
        Intent intent = started(from, ImageSelActivity.class).intent;
        ImageSelActivity picker = Robolectric.buildActivity(ImageSelActivity.class, intent).setup().get();
        GridView grid = picker.findViewById(R.id.gridview);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 4 && grid.getChildCount() == 4);
        return picker;
    }

    /** Hands the finished activity's result back to the one that started it. */
    private static void returnResult(Activity from, Activity finished) {
        assertTrue(finished.isFinishing());
        shadowOf(from).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    @Test
    public void pickedImagesArePublishedWithThePost() {
        CityInfo city = new CityInfo();
        city.setCitySite(1);
        city.setCityName("嵊州");
        SettingCacheUtils.putCityInfo(city);
        for (int i = 0; i < 3; i++) {
            store.addPost(store.user(10002), 1, "美食", "早些的帖子" + i, "只有文字", "", ""); // rows to scroll by on 广场
        }
        EditActivity edit = openEditor();
        ((EditText) edit.findViewById(R.id.content)).setText("湖边和公园的照片");
        tap(edit.findViewById(R.id.add_image));
        shadowOf(Looper.getMainLooper()).idle();
        ImageSelActivity picker = openPicker(edit);
        GridView grid = picker.findViewById(R.id.gridview);
        // grid: camera tile, lake, park, scan.bmp
        grid.getChildAt(1).findViewById(R.id.selIv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", ((TextView) picker.findViewById(R.id.selectedNumTv)).getText().toString());

        // the preview of the second image selects it too, and its done button ends the picker
        grid.performItemClick(grid.getChildAt(2), 2, 0);
        Intent previewIntent = started(picker, AlbumPreviewPicActivity.class).intent;
        AlbumPreviewPicActivity preview = Robolectric.buildActivity(AlbumPreviewPicActivity.class, previewIntent).setup().get();
        tap(rightKey(preview));
        assertEquals("2", ((TextView) preview.findViewById(R.id.selectedNumTv)).getText().toString());
        tap(preview.findViewById(R.id.doneTv));
        returnResult(picker, preview);
        returnResult(edit, picker);

        LinearLayout images = edit.findViewById(R.id.ly_image);
        assertEquals(2, images.getChildCount());

        // a tap on a picked image previews the editor's images
        images.getChildAt(1).findViewById(R.id.image).performClick();
        Intent show = started(edit, PreviewPicActivity.class).intent;
        PreviewPicActivity pics = Robolectric.buildActivity(PreviewPicActivity.class, show).setup().get();
        assertEquals("2/2", ((TextView) pics.findViewById(R.id.pic_num)).getText().toString());

        // The help forum has categories (config tag_category): one must be picked.
        ((android.view.ViewGroup) edit.findViewById(R.id.categoryItemsLayout)).getChildAt(0).performClick();
        tap(rightKey(edit));
        waitFor(() -> published() != null);
        Map<String, Object> post = published();
        assertTrue(post != null);
        // uploaded images as "id,address,index,size|..."
        String[] uploaded = String.valueOf(post.get("ImagesField")).split("\\|");
        assertEquals(2, uploaded.length);
        assertTrue(uploaded[0], uploaded[0].split(",")[1].startsWith("/Image/upload/") && uploaded[1].split(",")[1].startsWith("/Image/upload/"));

        // On the main screen 头条 gives the post (it has no title) a one-picture row with its body's words, and 广场
        // shows both its pictures.
        new LocalSlideHiddenConfig().getLocalSlideHiddenState(1); // as the splash asks on a start: the site's banner shows
        waitFor(() -> !DerivedCache.getInstance().getBoolean("local_slide_state", true));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(edit, MainActivity.class)).setup().get();
        View screen = main.getWindow().getDecorView();
        waitFor(() -> {
            View row = row(screen, String.valueOf(post.get("Id")));
            return row != null && row.findViewById(R.id.image) != null && row.findViewById(R.id.iamge_second) == null
                    && String.valueOf(Ui.texts(row)).contains("湖边和公园的照片");
        });
        // Its banner slide (the newest picture post) shows the same words over its first picture, not the placeholder.
        ViewGroup banner = screen.findViewById(R.id.bannerViewPager);
        waitFor(() -> banner.getChildCount() > 0 && Ui.texts(banner.getChildAt(0)).contains("湖边和公园的照片") && shadowOf(
                ((ImageView) banner.getChildAt(0).findViewById(R.id.banner_image)).getDrawable()).getCreatedFromResId() == -1);
        Taps.tapWord(screen, "广场");
        waitFor(() -> {
            View pictures = row(screen, "湖边和公园的照片") == null ? null : row(screen, "湖边和公园的照片").findViewById(R.id.infoImageGv);
            return pictures != null && pictures.isShown() && ((GridView) pictures).getChildCount() == 2;
        });
        // Scrolled off the screen and back (from the list's cache), the row's second picture opens the viewer on it.
        Taps.swipe(screen, 160, 400, -250);
        assertTrue(row(screen, "湖边和公园的照片") == null);
        Taps.swipe(screen, 160, 150, 250);
        Taps.touch(((GridView) row(screen, "湖边和公园的照片").findViewById(R.id.infoImageGv)).getChildAt(1));
        assertEquals(1, started(main, BrowserPicActivity.class).intent.getIntExtra("image_index", -1));
    }

    /** The shown list row of the 头条 post with that id, or the 广场 row showing that text. */
    private static View row(View view, String key) {
        if (view.getParent() instanceof ListView) {
            ListView list = (ListView) view.getParent();
            Object item = list.getItemAtPosition(list.getFirstVisiblePosition() + list.indexOfChild(view));
            return item instanceof RecommendInfo && key.equals(((RecommendInfo) item).getID()) ? view : null;
        }
        if (view.getParent() instanceof RecyclerView) {
            return view.isShown() && String.valueOf(Ui.texts(view)).contains(key) ? view : null;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = row(((ViewGroup) view).getChildAt(i), key);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The title bar's right key (publish, select) as the user taps it. */
    private static View rightKey(Activity activity) {
        return ((ThemeTextView) activity.findViewById(R.id.head_ttv)).getRightView();
    }

        private Map<String, Object> published() {
        for (Map<String, Object> p : store.posts(0, null)) {
            if ("湖边和公园的照片".equals(p.get("Content"))) {
                return p;
            }
        }
        return null;
    }

    @Test
    public void unsupportedImageIsNotSelectedAndPreviewDeselects() {
        EditActivity edit = openEditor();
        tap(edit.findViewById(R.id.add_image));
        shadowOf(Looper.getMainLooper()).idle();
        ImageSelActivity picker = openPicker(edit);
        GridView grid = picker.findViewById(R.id.gridview);
        grid.getChildAt(3).findViewById(R.id.selIv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(picker.getString(R.string.image_sel_format_unsupport), ShadowToast.getTextOfLatestToast());
        assertEquals(0, selected(grid));

        // select lake, then deselect it in the preview and go back: the grid takes the change over
        grid.getChildAt(1).findViewById(R.id.selIv).performClick();
        grid.performItemClick(grid.getChildAt(1), 1, 0);
        Intent previewIntent = started(picker, AlbumPreviewPicActivity.class).intent;
        AlbumPreviewPicActivity preview = Robolectric.buildActivity(AlbumPreviewPicActivity.class, previewIntent).setup().get();
        tap(rightKey(preview));
        preview.onThemeViewClick(null, 0, ActionType.leftView, null);
        returnResult(picker, preview);
        assertEquals(0, selected(grid));
        assertTrue(!picker.isFinishing());
    }

    private static int selected(GridView grid) {
        return ((ImageSelAdapter) grid.getAdapter()).getSelectedNum();
    }
}
