package com.zenneto.utils;

import android.os.Environment;

public class TakePhotoUtil {
    // Where ClipImageActivity saves a cropped image.
    public static final String CROP_IMAGE = Environment.getExternalStorageDirectory().getPath() + "/ZenneTo/crop_image.jpg";
}
