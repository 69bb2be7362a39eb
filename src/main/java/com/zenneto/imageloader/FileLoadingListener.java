/*
 * Callback for loading an image as a file; both methods are empty, so subclasses override only
 * what they need.
 */
package com.zenneto.imageloader;

import java.io.File;

/**
 * @Description: File加载监听
 */

public class FileLoadingListener {

    public void onComplete(String uri, File file) {
    }

    public void onFailed(String uri, FailReason failReason) {
    }
}
