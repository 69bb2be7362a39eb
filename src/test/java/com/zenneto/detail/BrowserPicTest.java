package com.zenneto.detail;

import android.Manifest;
import android.content.Intent;
import android.graphics.RecordingCanvas;
import android.graphics.RenderNode;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.TextView;

import com.zenneto.org.largeimage.LargeImageView;
import com.zenneto.stubserver.Store;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.BrowserPicActivity;
import com.zenneto.ui.activity.DetailActivity;
import com.zenneto.ui.fragment.DetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Map;

import javax.imageio.ImageIO;

import static com.zenneto.detail.CommentListTest.logIn;
import static com.zenneto.detail.CommentListTest.openDetail;
import static com.zenneto.detail.DetailTest.startBackend;
import static com.zenneto.testing.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A post's images: a tap in the body opens the full-screen browser at that image, which saves it. */
@RunWith(RobolectricTestRunner.class)
public class BrowserPicTest {

    private static long image(Store store, int width, int height) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", out);
        return store.addImage(out.toByteArray());
    }

    /** Opens the post with the given images field and taps its image of the given id: the browser it starts. */
    private static BrowserPicActivity openImage(Store store, String images, long id) {
        Map<String, Object> post = store.addPost(store.user(10002), 1, "美食", "图", "面馆门口", images, "");
        logIn(store, store.user(10001));
        DetailActivity detail = openDetail(String.valueOf(post.get("Id")));

        // the body page's image tap calls the app's bridge with the picture's address
        WebView body = detail.findViewById(R.id.webview);
        DetailFragment.JSFunInterface bridge = (DetailFragment.JSFunInterface) shadowOf(body).getJavascriptInterface("JSFunInterface");
        bridge.openImage("http://photoshow.testhost.example:814/Image/show?id=" + id);
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(BrowserPicActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(BrowserPicActivity.class, intent).setup().get();
    }

    @Test
    public void openThePostsSecondImageAndSaveIt() throws Exception {
        Store store = startBackend().store();
        long first = image(store, 40, 30);
        long second = image(store, 60, 30);
        BrowserPicActivity browser = openImage(store, "1,/Image/show?id=" + first + "|2,/Image/show?id=" + second, second);
        assertEquals("2/2", ((TextView) browser.findViewById(R.id.pic_num)).getText().toString());

        shadowOf(browser.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String saved = "图片已保存至/sdcard/Pictures/ZenneTo";
        // save copies the picture from the image cache, so it is tapped until the page has loaded it
        waitFor(() -> {
            browser.findViewById(R.id.save).performClick();
            return ShadowToast.showedToast(saved);
        });
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.showedToast(saved));
        File file = new File(Environment.getExternalStorageDirectory(), "Pictures/108sq/show?id=" + second);
        assertTrue(file.getPath(), file.length() > 0);
    }

    /** A phone-wide image 40000 px tall is drawn into a hardware canvas, which refuses a bitmap above 150 MiB on this SDK. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aVeryTallImageIsSampledSoThatItCanBeDrawn() throws Exception {
        Store store = startBackend().store();
        long tall = image(store, 1080, 40000);
        BrowserPicActivity browser = openImage(store, "1,/Image/show?id=" + tall, tall);
        LargeImageView view = browser.findViewById(R.id.image);
        waitFor(view::hasLoad);

        RenderNode node = new RenderNode("page");
        RecordingCanvas canvas = node.beginRecording(view.getWidth(), view.getHeight());
        view.draw(canvas);
        node.endRecording();
    }
}
