package com.cloud.images.crop;

import android.app.Application;
import android.graphics.Bitmap;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A crop keeps the ratio of its frame and the size limits it is given.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CropImageViewTest {

    private Bitmap crop(int ratioX, int ratioY, int maxWidth, int maxHeight) {
        CropImageView view = new CropImageView(RuntimeEnvironment.getApplication());
        view.setImageBitmap(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888));
        view.setCustomRatio(ratioX, ratioY);
        view.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 600, 900);
        return view.getCroppedBitmap(maxWidth, maxHeight);
    }

    @Test
    public void cropKeepsItsRatio() {
        Bitmap square = crop(1, 1, 0, 0);
        assertEquals(square.getWidth(), square.getHeight());
        // The frame is covered by the image, so a square crop of a 400x200 image is 200 high.
        assertEquals(200, square.getHeight());

        Bitmap wide = crop(16, 9, 0, 0);
        assertTrue(Math.abs(wide.getWidth() * 9 - wide.getHeight() * 16) <= 16);

        Bitmap limited = crop(1, 1, 100, 300);
        assertEquals(100, limited.getWidth());
        assertEquals(100, limited.getHeight());
    }
}
