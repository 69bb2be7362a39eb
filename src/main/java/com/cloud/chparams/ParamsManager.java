package com.cloud.chparams;

import android.text.TextUtils;
import android.util.Xml;

import com.cloud.cache.ConfigCacheItem;
import com.cloud.cache.ConfiguresCache;
import com.cloud.chparams.enums.ParamType;
import com.cloud.objects.logs.Logger;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Remote parameters: stores the synced set in ConfiguresCache and reads a parameter back, falling
 * back to the local value while the remote set lacks it.
 */
public class ParamsManager {

    private static volatile ParamsManager paramsManager;

    private ParamsManager() {
    }

    public static ParamsManager getInstance() {
        if (paramsManager == null) {
            synchronized (ParamsManager.class) {
                if (paramsManager == null) {
                    paramsManager = new ParamsManager();
                }
            }
        }
        return paramsManager;
    }

    /**
     * The stored parameter, or one holding localValue when none (or an empty one) is stored. The
     * local values (IChConfig) are kept URL-encoded, so they are decoded here.
     */
    public ConfigCacheItem getParamValue(String key, String localValue) {
        ConfigCacheItem item = ConfiguresCache.getInstance().get(key);
        if (item == null || TextUtils.isEmpty(item.getValue())) {
            ConfigCacheItem local = new ConfigCacheItem();
            local.setKey(key);
            local.setValue(decode(localValue));
            if (item != null) {
                local.setOldValue(item.getOldValue());
            }
            return local;
        }
        return item;
    }

    private static String decode(String value) {
        try {
            return TextUtils.isEmpty(value) ? value : URLDecoder.decode(value, "UTF-8");
        } catch (Exception e) {
            return value;
        }
    }

    /**
     * Stores the synced set; each stored value becomes the old value, so version parameters show
     * what changed.
     */
    public void applySyncParams(ParamType type, String values) {
        apply(type, values, true);
    }

    /**
     * Stores the synced set but keeps the old values, so a later full sync still sees the change.
     */
    public void applyOnlySyncParams(ParamType type, String values) {
        apply(type, values, false);
    }

    private void apply(ParamType type, String values, boolean isUpdate) {
        if (type != ParamType.PConfigure || TextUtils.isEmpty(values)) {
            return;
        }
        List<ConfigCacheItem> items = parseConfigure(values);
        if (items == null) {
            return;
        }
        ConfiguresCache.getInstance().put(isUpdate, ConfiguresCache.ConfigDataState.Updated,
                items.toArray(new ConfigCacheItem[0]));
    }

    /**
     * One item per child of the root element; null when the document does not parse.
     */
    private List<ConfigCacheItem> parseConfigure(String values) {
        List<ConfigCacheItem> items = new ArrayList<>();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(values));
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG && parser.getDepth() == 2) {
                    ConfigCacheItem item = new ConfigCacheItem();
                    item.setKey(parser.getName());
                    item.setValue(parser.nextText());
                    items.add(item);
                }
                event = parser.next();
            }
        } catch (Exception e) {
            Logger.error(e);
            return null;
        }
        return items;
    }
}
