package com.zenneto.weather;

import android.content.Context;
import android.content.SharedPreferences;

public class WeatherSp {
    
    private static final String WEATHER_TIME = "weather_time";
    private static final String WEATHER_SITE = "weather_site";
    private static final String WEATHER_DATA = "weather_data";
    private static final String WEATHER_SP = "weathersp";

    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    public WeatherSp(Context context) {
        sp = context.getSharedPreferences(WEATHER_SP, Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    /**
     * save weather time and site id
     * 
     * @param siteId
     * @param weatherData not stored here
     * @return true if committed
     */
    public boolean saveAll(int siteId, String weatherData) {
        // The time stored is the moment of saving, not the weather's own date.
        editor.putLong(WEATHER_TIME, System.currentTimeMillis());
        editor.putInt(WEATHER_SITE, siteId);
        return editor.commit();
    }
    
    /**
     * get weather siteid
     * 
     * @return
     */
    public int getWeatherSiteId() {
        // 0 when no site has been saved.
        return sp.getInt(WEATHER_SITE, 0);
    }
    
    /**
     * get weather time
     * 
     * @return
     */
    public long getWeatherTime() {
        // 0 (the epoch) when never saved, which WeatherFactory treats as a different day.
        return sp.getLong(WEATHER_TIME, 0);
    }

}
