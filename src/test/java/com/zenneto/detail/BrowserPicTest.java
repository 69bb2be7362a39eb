package com.zenneto.detail;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.TextView;

import com.zenneto.stubserver.Store;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.BrowserPicActivity;
import com.zenneto.ui.activity.DetailActivity;
import com.zenneto.ui.fragment.DetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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

    private static long image(Store store, int width) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, 30, BufferedImage.TYPE_INT_RGB), "jpg", out);
        return store.addImage(out.toByteArray());
    }

    @Test
    public void openThePostsSecondImageAndSaveIt() throws Exception {
        Store store = startBackend().store();
        long first = image(store, 40);
        long second = image(store, 60);
        Map<String, Object> post = store.addPost(store.user(10002), 1, "美食", "两张图", "面馆门口",
                "1,/Image/show?id=" + first + "|2,/Image/show?id=" + second, "");
        logIn(store, store.user(10001));
        DetailActivity detail = openDetail(String.valueOf(post.get("Id")));

        // the body page's image tap calls the app's bridge with the picture's address
        WebView body = detail.findViewById(R.id.webview);
        DetailFragment.JSFunInterface bridge = (DetailFragment.JSFunInterface) shadowOf(body).getJavascriptInterface("JSFunInterface");
        bridge.openImage("http://photoshow.testhost.example:814/Image/show?id=" + second);
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(BrowserPicActivity.class.getName(), intent.getComponent().getClassName());
        BrowserPicActivity browser = Robolectric.buildActivity(BrowserPicActivity.class, intent).setup().get();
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
}
