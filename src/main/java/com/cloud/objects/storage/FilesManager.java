/*
 * Singleton front for file work. Deletion goes straight to StorageUtils.forceDelete. Content
 * reading runs StorageUtils.readContent through ChRxJavaUtils and hands the text to an optional
 * consumer through DefaultChRxObserver.
 */
package com.cloud.objects.storage;

import android.content.Context;

import com.cloud.objects.logs.Logger;
import com.cloud.rxjava.ChRxJavaUtils;
import com.cloud.rxjava.DefaultChRxObserver;

import java.io.File;

import io.reactivex.functions.Function;

/** 文件管理 */
public class FilesManager {

    private static FilesManager filesManager;

    public static synchronized FilesManager getInstance() {
        if (filesManager == null) {
            filesManager = new FilesManager();
        }
        return filesManager;
    }

    /** 删除文件或目录 */
    public void delete(File file) {
        StorageUtils.forceDelete(file);
    }

    /** 后台读取文件内容，主线程回调；读取失败回调"" */
    public void getFileContent(Context context, File file, final OnFileConsumer<String, File> consumer) {
        ChRxJavaUtils.doAsyncCallbackInMain(new Function<File, String>() {
            @Override
            public String apply(File f) {
                try {
                    // Read errors are logged and turned into "", so the consumer cannot tell a
                    // failed read from an empty file.
                    return StorageUtils.readContent(f);
                } catch (Exception e) {
                    Logger.error(e);
                    return "";
                }
            }
        }, file).subscribe(new DefaultChRxObserver<String>() {
            @Override
            public void onNext(String content) {
                if (consumer != null) {
                    consumer.accept(content);
                }
            }
        });
    }
}
