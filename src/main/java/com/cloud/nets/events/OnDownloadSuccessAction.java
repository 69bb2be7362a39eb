package com.cloud.nets.events;

import java.io.File;

/**
 * End of a download, on the main thread; extras are the ones given to the download.
 */
public abstract class OnDownloadSuccessAction {

    private Object[] extras;

    public abstract void call(File file);

    public void failure(File file) {

    }

    public Object[] getExtras() {
        return extras;
    }

    public void setExtras(Object... extras) {
        this.extras = extras;
    }
}
