package com.zenneto.utils;

import android.app.Activity;
import android.content.Intent;

import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.activity.SingleImageSelActivity;

import java.io.File;

/**
 * Picking one picture for the personal page: the single-image picker answers with "image_path"
 * under REQUEST_IMAGE_SEL; its first cell is the camera. CROP_IMAGE is where the cropped picture
 * is written.
 */
public class TakePhotoUtil {

    public static final int REQUEST_IMAGE_SEL = 100;
    public static final String CROP_IMAGE = new File(MyApplication.getInstance().getCacheDir(), "crop_image.jpg").getPath();

    public void selectPhoto(Activity activity) {
        activity.startActivityForResult(new Intent(activity, SingleImageSelActivity.class), REQUEST_IMAGE_SEL);
    }

    /**
     * The picker too: a photo taken from its camera cell comes back the same way.
     */
    public void takePhoto(Activity activity) {
        selectPhoto(activity);
    }
}
