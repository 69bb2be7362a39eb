/*
 * Reads the bundled asset named "citysite" into one string for the last fallback in
 * CitySiteFactory; writing does nothing.
 */
package com.zenneto.city;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;

import com.zenneto.utils.Utility;

import java.io.IOException;
import java.io.InputStream;

/**
 * 从 asset 读取城市列表数据
 */
public class CityStorageByAsset implements ICityStorage {
    private Resources res;
    private AssetManager am;
    private String sCities;
    /**
     * The shared instance keeps the resources of whatever context first created it.
     */
    private static CityStorageByAsset storage = null;

    private CityStorageByAsset(Context context) {
        this.res = context.getResources();
        am = res.getAssets();
    }

    public static CityStorageByAsset getInstance(Context context) {
        if (storage == null) {
            storage = new CityStorageByAsset(context);
        }
        return storage;
    }

    @Override
    public String read() {
        InputStream inputStream = null;
        try {
            inputStream = am.open("citysite");
            sCities = Utility.inputStreamToString(inputStream);
        } catch (IOException e) {
            // On a read error the method returns sCities from an earlier successful read, or null
            // if there was none.
            e.printStackTrace();
        }
        return sCities;
    }

    @Override
    public void write(String msg, AsyListener listener) {
    }
}
