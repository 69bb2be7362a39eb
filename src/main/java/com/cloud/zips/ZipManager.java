/*
 * Extracts a zip file into a folder, either on the calling thread or in the background with a
 * callback on the main thread. The async unZip wraps the blocking one in an Observable. Extraction
 * runs on the io scheduler, success hands the target folder to the consumer on the main thread,
 * and any IOException goes only to Logger.error.
 */
package com.cloud.zips;

import com.cloud.objects.logs.Logger;
import com.cloud.objects.observable.call.OnNextConsumer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/** 解压 */
public class ZipManager {

    private static ZipManager zipManager;

    public static synchronized ZipManager getInstance() {
        if (zipManager == null) {
            zipManager = new ZipManager();
        }
        return zipManager;
    }

    /**
     * 后台把zipFile解压到targetDir，成功后在主线程回调consumer.accept(targetDir, zipFile, {extras})；
     * 失败只记录日志。
     */
    public void unZip(final File zipFile, final File targetDir, final OnNextConsumer<File, File> consumer, final Object extras) {
        Observable.just(zipFile).map(new Function<File, File>() {
            @Override
            public File apply(File file) throws Exception {
                unZip(file, targetDir);
                // The consumer receives targetDir, not a list of the extracted files.
                return targetDir;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<File>() {
            @Override
            public void accept(File dir) {
                if (consumer != null) {
                    // extras is wrapped in a one-element array, even when it is null.
                    consumer.accept(dir, zipFile, new Object[]{extras});
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                Logger.error(throwable);
            }
        });
    }

    /** 在当前线程把zipFile解压到targetDir */
    public void unZip(File zipFile, File targetDir) throws IOException {
        // Appending the separator keeps a sibling such as "/data/outside" from passing as inside
        // "/data/out"; canonical paths also resolve ".." segments.
        String root = targetDir.getCanonicalPath() + File.separator;
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipFile))) {
            ZipEntry entry;
            // One buffer is reused for every entry.
            byte[] buffer = new byte[8192];
            while ((entry = in.getNextEntry()) != null) {
                File file = new File(targetDir, entry.getName());
                // an entry such as "../x" would leave the target folder
                if (!file.getCanonicalPath().startsWith(root)) {
                    // Throwing stops all later entries from being extracted; files already written
                    // stay on disk.
                    throw new IOException("zip entry outside target: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // Entries can arrive without their directory entries, so parent folders, targetDir
                // itself included, are created here.
                File parent = file.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                try (OutputStream out = new FileOutputStream(file)) {
                    int len;
                    // read returns -1 at the end of the current entry, not the end of the archive,
                    // so each file gets only its own bytes; an existing file is overwritten.
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                }
            }
        }
    }
}
