// Stand-in for the unserved Umeng push SDK.
package com.umeng.message.tag;

import android.os.Handler;

import com.umeng.message.api.UPushTagCallback;
import com.umeng.message.common.inter.ITagManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps the device's tags in memory.
 */
public class TagManager {
    private final Handler main;
    /**
     * Tags live only in this in-memory set, unlike Umeng's, which are kept by its server; they are
     * lost when the process ends, and every callback reports success.
     */
    private final Set<String> tags = new LinkedHashSet<>();

    public TagManager(Handler main) {
        this.main = main;
    }

    public void addTags(UPushTagCallback<ITagManager.Result> callback, String... added) {
        synchronized (tags) {
            tags.addAll(Arrays.asList(added));
        }
        main.post(() -> callback.onMessage(true, new ITagManager.Result()));
    }

    public void deleteTags(TCallBack callback, String... deleted) {
        synchronized (tags) {
            tags.removeAll(Arrays.asList(deleted));
        }
        main.post(() -> callback.onMessage(true, new ITagManager.Result()));
    }

    public void getTags(TagListCallBack callback) {
        List<String> list;
        synchronized (tags) {
            list = new ArrayList<>(tags);
        }
        main.post(() -> callback.onMessage(true, list));
    }

    public interface TCallBack {
        void onMessage(boolean isSuccess, ITagManager.Result result);
    }

    public interface TagListCallBack {
        void onMessage(boolean isSuccess, List<String> tags);
    }
}
