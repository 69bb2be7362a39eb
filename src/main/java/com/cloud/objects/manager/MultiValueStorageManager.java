/*
 * Keeps one string per key in four stores: DerivedCache, shared preferences, RxCache, and a file
 * in a fixed directory under external storage. getValue tries them in that order and falls back to
 * onInitValue() when all are empty. It then writes the value found back to every store through
 * buildSubscribe. The onlyCrt mode uses only the file, and subclasses may override
 * onOnlyCrtEmptyCall to react when that file stays empty.
 */
package com.cloud.objects.manager;

import android.Manifest;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.cloud.cache.DerivedCache;
import com.cloud.cache.RxCache;
import com.cloud.objects.enums.StorageType;
import com.cloud.objects.events.Func4;
import com.cloud.objects.events.OnMultiValueSyncListener;
import com.cloud.objects.logs.CrashUtils;
import com.cloud.objects.logs.Logger;
import com.cloud.objects.observable.BaseObservable;
import com.cloud.objects.observable.call.OnSubscribeConsumer;
import com.cloud.objects.permission.PermissionCheck;
import com.cloud.objects.storage.StorageUtils;
import com.cloud.objects.utils.SharedPrefUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

/**
 * @Description: 多地储值管理类
 */
public abstract class MultiValueStorageManager extends BaseObservable implements OnMultiValueSyncListener {

    /**
     * The map carries the pair under the literal entries "key" and "value", as built in getValue.
     * The same pair is then written to the four stores in a fixed order.
     */
    private void storageValue(Context context, HashMap<String, String> map) {
        if (context == null || map == null) return;
        String key = map.get("key");
        String value = map.get("value");
        // 临时
        DerivedCache.getInstance().put(key, value);
        // 本地
        SharedPrefUtils.setPrefString(context, key, value);
        // 内存大
        RxCache.setCacheData(key, value);
        // 文件
        setFileValue(context, key, value);
    }


    /**
     * 存入文件
     *
     * @param context
     * @param key
     * @param value
     */
    private void setFileValue(Context context, String key, String value) {
        // Without WRITE_EXTERNAL_STORAGE the file write is skipped silently. A failed save is only
        // logged, and the other stores still hold the value.
        if (PermissionCheck.hasPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            File file = StorageUtils.getFile(StorageUtils.createDirectory(Environment.getExternalStorageDirectory()
                    , "Documents/ZenneTo/.ac5638ba"), key);
            try {
                StorageUtils.save(value, file);
            } catch (IOException e) {
                Logger.warn("rxlog:", CrashUtils.getCrashInfo(e));
            }
        }
    }

    /**
     * 从文件读出
     *
     * @param context
     * @param key
     * @return
     */
    private String getFileValue(Context context, String key) {
        // Returns an empty string when READ_EXTERNAL_STORAGE is missing or reading throws, and
        // getValue treats that as a miss.
        if (PermissionCheck.hasPermissions(context, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            File file = StorageUtils.getFile(StorageUtils.createDirectory(Environment.getExternalStorageDirectory()
                    , "Documents/ZenneTo/.ac5638ba"), key, false);
            try {
                return StorageUtils.readContent(file);
            } catch (Exception e) {
            }
        }
        return "";
    }

    /**
     * 从临时/本地/内存大/文件读取缓存值
     *
     * @param context
     * @param key
     * @param storageType
     * @return
     */
    public String getValue(final Context context, final String key, StorageType storageType) {
        // A null context or empty key skips every store. onlyCrt then returns an empty string, and
        // other modes return onInitValue().
        if (context == null || TextUtils.isEmpty(key)) {
            if (storageType == StorageType.onlyCrt)
                return "";
            return onInitValue();
        }
        // In onlyCrt mode the value is written to the file and then read back, so the result
        // reflects what the file actually holds. Otherwise storageValue is scheduled with the
        // pair, and the input value is returned unchanged even if scheduling throws.
        final Func4<String, Context, String, String, StorageType> call
                = new Func4<String, Context, String, String, StorageType>() {
            @Override
            public String call(Context context, String key, String value, StorageType type) {
                try {
                    if (type == StorageType.onlyCrt) {
                        setFileValue(context, key, value);
                        return getFileValue(context, key);
                    }
                    HashMap<String, String> map = new HashMap<>();
                    map.put("key", key);
                    map.put("value", value);
                    buildSubscribe(context, map, new OnSubscribeConsumer<Context, HashMap<String, String>>() {
                        @Override
                        public void onSubscribe(Context context, HashMap<String, String> map) throws Exception {
                            storageValue(context, map);
                        }
                    }, null, key);
                } catch (Exception e) {
                }
                return value;
            }
        };
        // Example: an empty file triggers onOnlyCrtEmptyCall(1), and the initial value is written
        // and read back. If the file still reads empty, for instance without storage permission,
        // onOnlyCrtEmptyCall(2) fires and an empty string is returned.
        if (storageType == StorageType.onlyCrt) {
            String value = getFileValue(context, key);
            if (TextUtils.isEmpty(value)) {
                onOnlyCrtEmptyCall(1);
                value = call.call(context, key, onInitValue(), storageType);
                if (TextUtils.isEmpty(value))
                    onOnlyCrtEmptyCall(2);
            }
            return value;
        }
        // 从临时缓存读取
        String value = DerivedCache.getInstance().getString(key);

        // Example: a key missing from DerivedCache but present in shared preferences returns that
        // stored value. The final call then writes it back into all four stores.
        if (TextUtils.isEmpty(value)) {
            // 从本地存储读取
            value = SharedPrefUtils.getPrefString(context, key);

            if (TextUtils.isEmpty(value)) {
                // 从内存大读取
                value = RxCache.getCacheData(key);

                // All three in-memory and preference stores missed, so the file is tried next. If
                // it is empty too, onInitValue() supplies the value that gets stored.
                if (TextUtils.isEmpty(value)) {
                    value = getFileValue(context, key);
                    if (TextUtils.isEmpty(value))
                        value = onInitValue();
                    return call.call(context, key, value, storageType);
                }
            }
        }
        return call.call(context, key, value, storageType);
    }

    /**
     * 从临时/本地/内存大/文件读取缓存值
     *
     * @param context
     * @param key
     * @return
     */
    public String getValue(Context context, String key) {
        // Uses the normal mode, which goes through all four stores.
        return getValue(context, key, StorageType.normal);
    }

    /**
     * 当无任何地缓存读取值时的回调
     *
     * @param type 1首次 2二次
     */
    protected void onOnlyCrtEmptyCall(int type) {

    }
}
