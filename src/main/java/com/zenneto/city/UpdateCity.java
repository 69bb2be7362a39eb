/*
 * Lazily created singleton whose getInstance is synchronized, so two threads making the first call
 * at once still end up with a single instance.
 */
package com.zenneto.city;

import android.content.Context;

/**
 * Refreshes the list of cities (sites) from the server; CitySiteFactory keeps it.
 */
public class UpdateCity {

    private static UpdateCity instance;

    private UpdateCity() {
    }

    public static synchronized UpdateCity getInstance(Context context) {
        if (instance == null) {
            instance = new UpdateCity();
        }
        return instance;
    }

    /**
     * Returns as soon as the request starts; the callbacks are empty, so the caller learns nothing
     * about success or failure.
     */
    public void updateVersion() {
        CitySiteFactory.getInstance().getCitySite(new CitySiteFactory.CityListResponse() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure() {
            }
        });
    }
}
