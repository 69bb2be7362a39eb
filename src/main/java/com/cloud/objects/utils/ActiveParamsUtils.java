/*
 * Keeps a single shared store of Android Bundle parameters, each saved as a JSON string under a
 * caller-chosen store key. Reads map an inner parameter key to its store key, decode the JSON into
 * a BundleData once and cache it. posMap records store keys in insertion order so activeDestory
 * can drop the oldest entries, and destorys can drop entries stored under class names. The typed
 * getters all go through getParamValue and fall back to a default when nothing is found.
 */
package com.cloud.objects.utils;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.cloud.ebus.EBus;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.bases.BundleData;
import com.cloud.objects.beans.BundleReturnInfo;
import com.cloud.objects.logs.CrashUtils;
import com.cloud.objects.logs.Logger;
import com.cloud.objects.observable.ObservableComponent;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * 功能：活动参数管理
 */
public class ActiveParamsUtils {
    /**
     * Store key to bundle JSON; this is the lasting copy that getParamValue decodes from.
     */
    private HashMap<String, String> paramsMap = new HashMap<>();
    /**
     * Store key to decoded BundleData, filled lazily by getParamValue so the JSON is parsed once
     * per store key.
     */
    private HashMap<String, BundleData> bundleMap = new HashMap<>();
    /**
     * Position to store key, sorted ascending, so the first key in iteration is always the oldest
     * position; activeDestory relies on that.
     */
    private LinkedTreeMap<Integer, String> posMap = new LinkedTreeMap<>(new Comparator<Integer>() {
        @Override
        public int compare(Integer o1, Integer o2) {
            return o1.compareTo(o2);
        }
    });
    /**
     * Inner parameter key to the store key it was saved under, filled from BundleReturnInfo;
     * putAll means a later put with the same inner key redirects reads to the newer store key.
     */
    private HashMap<String, String> keyMap = new HashMap<>();
    private int nextPos;

    private static volatile ActiveParamsUtils activeParamsUtils;

    /**
     * Double-checked locking; the volatile field ensures a thread that sees a non-null instance
     * sees it fully built.
     */
    public static ActiveParamsUtils getInstance() {
        if (activeParamsUtils == null) {
            synchronized (ActiveParamsUtils.class) {
                if (activeParamsUtils == null) {
                    activeParamsUtils = new ActiveParamsUtils();
                }
            }
        }
        return activeParamsUtils;
    }

    public void putParams(String key, Bundle bundle) {
        // An empty key or null bundle is ignored without any change to the maps.
        if (!TextUtils.isEmpty(key) && bundle != null) {
            BundleReturnInfo bundleReturnInfo = BundleUtils.toBundleJson(bundle, key);
            paramsMap.put(key, bundleReturnInfo.getBundleJson());
            // Drops any cached decode so a read after a re-put decodes the new JSON, not the old
            // one.
            bundleMap.remove(key);
            // Positions count up from 0 in insertion order and are never reused, so a new entry
            // never replaces an older one's position.
            posMap.put(nextPos++, key);
            keyMap.putAll(bundleReturnInfo.getKeyMap());
        }
    }

    /**
     * Resolves key to its store key, returns the cached BundleData if present, else decodes the
     * stored JSON and caches the result. Returns null for an empty or unknown key, missing JSON
     * (for example after activeDestory removed the store key) or a decoded bundle that lacks key.
     */
    public BundleData getParamValue(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        if (!keyMap.containsKey(key)) {
            return null;
        }
        String newKey = keyMap.get(key);
        if (bundleMap.containsKey(newKey)) {
            BundleData bundleData = bundleMap.get(newKey);
            if (bundleData != null) {
                return bundleData;
            }
        }
        String bundleJson = paramsMap.get(newKey);
        if (TextUtils.isEmpty(bundleJson)) {
            return null;
        }
        Bundle bundle = BundleUtils.toBundle(bundleJson);
        // The inner key must exist in the decoded bundle; if it does not, nothing is cached and
        // null is returned.
        if (!bundle.containsKey(key)) {
            return null;
        }
        BundleData bundleData = new BundleData(bundle);
        // Cached under the store key, so later reads of any inner key saved in the same put skip
        // decoding.
        bundleMap.put(newKey, bundleData);
        return bundleData;
    }

    /**
     * Keeps only the ten newest positions; with 13 entries, count is 3 and the three oldest
     * positions are removed.
     */
    public void activeDestory() {
        try {
            int size = posMap.size();
            if (size <= 10) {
                return;
            }
            int count = size - 10;
            for(int i = 0; i < count; i++) {
                // Removing the first (lowest) position returns its store key; with positions
                // 0..12, the loop removes 0, 1 and 2 in turn.
                String key = posMap.remove(posMap.keySet().iterator().next());
                if (!TextUtils.isEmpty(key)) {
                    bundleMap.remove(key);
                    paramsMap.remove(key);
                }
            }
        } catch (Exception e) {
            // Failures are only logged, so trimming may stop partway with some oldest entries
            // already removed.
            Logger.warn("rxlog:", CrashUtils.getCrashInfo(e));
        }
    }

    /**
     * Class names are used as store keys, so only entries put with a class name as key are
     * matched; null or empty input does nothing.
     */
    public void destorys(Class<?> ... classes) {
        if (ObjectJudge.isNullOrEmpty(classes)) {
            return;
        }
        new ObservableComponent<Object, Object>() {
            @Override
            protected Object subscribeWith(Object[] args) throws Exception {
                // Reverse map from store key to position, so a class name can be turned into the
                // posMap key to remove.
                HashMap<String, Integer> classMap = new HashMap<>();
                for (Map.Entry<Integer, String> entry : posMap.entrySet()) {
                    classMap.put(entry.getValue(), entry.getKey());
                }
                // Reads the class array from args[0], as handed to build below.
                Class<?>[] classes = (Class<?>[]) args[0];
                for (Class<?> cls : classes) {
                    String clsName = cls.getName();
                    if (classMap.containsKey(clsName)) {
                        int key = classMap.get(clsName);
                        posMap.remove(key);
                        bundleMap.remove(clsName);
                        paramsMap.remove(clsName);
                        // Tells EBus subscribers the class name whose parameters were just
                        // removed.
                        EBus.getInstance().post("$_42e9aa025d5f49e6abbe7d150498e93e", clsName);
                    }
                }
                classMap.clear();
                return super.subscribeWith(args);
            }
        }.build(classes);
    }

    // ---------------------------------Params start -----------------------------------------------

    /**
     * 获取String类型的参数
     * @param key
     * @return
     */
    public String getStringBundle(String key, String def) {
        // Falls back to def when getParamValue finds nothing; otherwise the same key is read again
        // from the BundleData with def.
        BundleData bundleData = getParamValue(key);
        if (bundleData == null) {
            return def;
        }
        return bundleData.getStringBundle(key, def);
    }

    /**
     * 获取String类型的参数
     * @param key
     * @return
     */
    public String getStringBundle(String key) {
        // Missing values read as an empty string.
        return getStringBundle(key, "");
    }

    /**
     * 获取int类型的参数
     * @param key
     * @param def 默认值
     * @return
     */
    public int getIntBundle(String key, int def) {
        BundleData bundleData = getParamValue(key);
        if (bundleData == null) {
            return def;
        }
        return bundleData.getIntBundle(key, def);
    }

    /**
     * 获取int类型的参数
     * @param key
     * @return
     */
    public int getIntBundle(String key) {
        // Missing values read as 0.
        return getIntBundle(key, 0);
    }

    /**
     * 获取boolean类型的参数
     * @param key
     * @return
     */
    public boolean getBooleanBundle(String key, boolean def) {
        BundleData bundleData = getParamValue(key);
        if (bundleData == null) {
            return def;
        }
        return bundleData.getBooleanBundle(key, def);
    }

    /**
     * 获取boolean类型的参数
     * @param key
     * @return
     */
    public boolean getBooleanBundle(String key) {
        // Missing values read as false.
        return getBooleanBundle(key, false);
    }

    /**
     * 获取Object类型的参数
     * @param key
     * @return
     */
    public Object getObjectBundle(String key, Object def) {
        BundleData bundleData = getParamValue(key);
        if (bundleData == null) {
            return def;
        }
        return bundleData.getObjectBundle(key, def);
    }

    /**
     * 获取Object类型的参数
     * @param key
     * @return
     */
    public Object getObjectBundle(String key) {
        // Missing values read as null.
        return getObjectBundle(key, null);
    }

    /**
     * 获取float类型的参数
     * @param key
     * @return
     */
    public float getFloatBundle(String key, float def) {
        BundleData bundleData = getParamValue(key);
        if (bundleData == null) {
            return def;
        }
        return bundleData.getFloatBundle(key, def);
    }

    /**
     * 获取float类型的参数
     * @param key
     * @return
     */
    public float getFloatBundle(String key) {
        // Missing values read as 0.
        return getFloatBundle(key, 0);
    }

    /**
     * 获取doule类型的参数
     * @param key
     * @return
     */
    public double getDoubleBundle(String key, double def) {
        BundleData bundleData = getParamValue(key);
        if (bundleData == null) {
            return def;
        }
        return bundleData.getDoubleBundle(key, def);
    }

    /**
     * 获取doule类型的参数
     * @param key
     * @return
     */
    public double getDoubleBundle(String key) {
        // Missing values read as 0.
        return getDoubleBundle(key, 0);
    }

    /**
     * 获取long类型的参数
     * @param key
     * @return
     */
    public long getLongBundle(String key, long def) {
        BundleData bundleData = getParamValue(key);
        if (bundleData == null) {
            return def;
        }
        return bundleData.getLongBundle(key, def);
    }

    /**
     * 获取long类型的参数
     * @param key
     * @return
     */
    public long getLongBundle(String key) {
        // Missing values read as 0.
        return getLongBundle(key, 0);
    }

    /**
     * 获取Serializable子类参数
     * @param key
     * @return
     */
    @SuppressWarnings("unchecked")
    public <T> T getSerializableBundle(String key, T def) {
        BundleData bundleData = getParamValue(key);
        if (bundleData == null) {
            return def;
        }
        return bundleData.getSerializableBundle(key, def);
    }

    /**
     * 获取Serializable子类参数
     * @param key
     * @return
     */
    @SuppressWarnings("unchecked")
    public <T> T getSerializableBundle(String key) {
        // Missing values read as null; the caller's type parameter decides the cast.
        return getSerializableBundle(key, null);
    }

    /**
     * 获取Parcelable子类参数
     * @param key
     * @return
     */
    @SuppressWarnings("unchecked")
    public <T> T getParcelableBundle(String key, T def) {
        BundleData bundleData = getParamValue(key);
        if (bundleData == null) {
            return def;
        }
        return bundleData.getParcelableBundle(key, def);
    }

    /**
     * 获取Parcelable子类参数
     * @param key
     * @return
     */
    @SuppressWarnings("unchecked")
    public <T> T getParcelableBundle(String key) {
        // Missing values read as null; the caller's type parameter decides the cast.
        return getParcelableBundle(key, null);
    }

    /**
     * 获取Parcelable子类参数的数组
     * @param key
     * @return
     */
    public Parcelable[] getParcelableArrayBundle(String key) {
        BundleData bundleData = getParamValue(key);
        if (bundleData == null) {
            // Returns an empty array rather than null when there is no data.
            return new Parcelable[0];
        }
        return bundleData.getParcelableArrayBundle(key);
    }

    /**
     * 获取Parcelable子类参数的ArrayList
     * @param key
     * @return
     */
    public <T extends Parcelable> ArrayList<T> getParcelableArrayListBundle(String key) {
        BundleData bundleData = getParamValue(key);
        if (bundleData == null) {
            // Returns a new empty list rather than null when there is no data.
            return new ArrayList<>();
        }
        return bundleData.getParcelableArrayListBundle(key);
    }
    // ---------------------------------Params end --------------------------------------------------

}
