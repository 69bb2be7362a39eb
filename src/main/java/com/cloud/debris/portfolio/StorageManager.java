/*
 * Resolves files inside the image cache directory held by the shared RxImage builder, using the
 * getFile helper inherited from StorageUtils.
 */
package com.cloud.debris.portfolio;

import com.cloud.images.RxImage;
import com.cloud.objects.storage.StorageUtils;

import java.io.File;

/**
 * Storage management tool.
 */
public class StorageManager extends StorageUtils {

    /**
     * Create an image file.
     */
    public static File createImageFile(String fileName) {
        return getFile(RxImage.getInstance().getBuilder().getImageCacheDir(), fileName, true);
    }
}
