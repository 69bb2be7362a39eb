/*
 * Process-wide singleton that hands downloads to OkRxManager. It wraps the caller's success action
 * so that a missing or empty file is reported as a failure, and it passes progress through
 * unchanged. On an Error request state it calls failure with the target file. Extras given to
 * download are attached to the caller's action before either outcome is reported.
 */
package com.cloud.nets;

import com.cloud.nets.events.OnDownloadProgressAction;
import com.cloud.nets.events.OnDownloadSuccessAction;
import com.cloud.objects.enums.RequestState;
import com.cloud.objects.events.Action1;

import java.io.File;

public class DownloadManager {
    private static DownloadManager downloadManager = null;

    private DownloadManager() {

    }

    /**
     * Creates the instance lazily, locking and checking again so that concurrent first calls
     * construct only one.
     */
    public static DownloadManager getInstance() {
        if (downloadManager == null) {
            synchronized (DownloadManager.class) {
                if (downloadManager == null) {
                    downloadManager = new DownloadManager();
                }
            }
        }
        return downloadManager;
    }

    public void download(final String url,
                         final File targetFile,
                         final OnDownloadProgressAction progressAction,
                         final OnDownloadSuccessAction successAction,
                         Object... extras) {
        // Wrapper given to OkRxManager in place of successAction, so the file check below runs
        // before the caller is notified.
        OnDownloadSuccessAction downloadAction = new OnDownloadSuccessAction() {
            @Override
            public void call(File file) {
                // With no caller action there is nothing to report, so the file is ignored.
                if (successAction == null) {
                    return;
                }
                // Copies the extras stored on this wrapper by the setExtras call below onto the
                // caller's action.
                successAction.setExtras(super.getExtras());
                // A missing or zero-length file counts as a failure; for example, a 0-byte target
                // goes to failure.
                if (file.exists() && file.length() > 0) {
                    successAction.call(file);
                } else {
                    successAction.failure(file);
                }
            }
        };
        downloadAction.setExtras(extras);
        OkRxManager.getInstance().download(url,
                null,
                null,
                targetFile,
                progressAction,
                downloadAction,
                new Action1<RequestState>() {
                    @Override
                    public void call(RequestState requestState) {
                        // Only the Error state triggers failure here and other states are ignored.
                        // Extras are set directly because the wrapper is not involved on this
                        // path.
                        if (requestState == RequestState.Error) {
                            if (successAction != null) {
                                successAction.setExtras(extras);
                                successAction.failure(targetFile);
                            }
                        }
                    }
                });
    }

    /**
     * Convenience overload that passes no progress action.
     */
    public void download(final String url,
                         final File targetFile,
                         final OnDownloadSuccessAction successAction,
                         Object... extras) {
        download(url, targetFile, null, successAction, extras);
    }
}
