package com.zenneto.imageloader.compress;

import java.io.File;

/**
 * Progress of a Luban compression, called on the main thread.
 */
public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
