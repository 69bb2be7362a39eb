/*
 * Fetches a site's weather over HTTP and caches the latest result for reuse. updateWeather and
 * getRemoteWeather both go through getWeather, which hands the parsed WeatherDetail to
 * getWeatherSuccess. That method notifies the optional listener, records the save time and site id
 * in WeatherSp, and writes the JSON form to a file on external storage. getLocalWeather reads that
 * cache back only when it belongs to the requested site, was saved on the same calendar day and is
 * at most six hours old. The preferences store is bound to the application context in the
 * constructor.
 */
package com.zenneto.weather;

import android.os.Environment;

import com.zenneto.ui.activity.MyApplication;
import com.zenneto.utils.FileUtil;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;

/**
 * 获取天气
 * 
 *
 */
public class WeatherFactory {
    
    private static final String FILE_NAME = "weather";
    
    /**
     * 6*60*60*1000 = 21,600,000 ms, well within int range.
     */
    private static int EXPIRED_TIME = 6*60*60*1000; //六小时
    private WeatherSp sp;
    
    public interface WeatherListener {
        /** success */
        void onSuccess(WeatherDetail weatherDetail);
        
        /** failure */
        void onFailure();
    }
    
    public WeatherFactory() {
        sp = new WeatherSp(MyApplication.getInstance().getBaseContext());
    }
    
    /**
     * update weather
     * 
     */
    public void updateWeather(final int siteId) {
        getWeather(siteId, null);
    }
    
    /**
     * 是否是同天
     * 
     * @param saveTime
     * @param currTime
     * @return
     */
    private boolean isSameDay(long saveTime, long currTime) {
        // Compares local calendar dates in the default time zone. A cache saved at 23:00 is
        // therefore rejected at 01:00, even though only two hours have passed.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        String sfSaveTime = sf.format(saveTime);
        String sfCurrTime = sf.format(currTime); 
        return sfSaveTime.equals(sfCurrTime) ? true : false;
    }
    /**
     * get local weather
     * 
     * @return cached weather, or null
     */
    public WeatherDetail getLocalWeather(int siteId) {
        WeatherDetail weatherDetail = null;
        // With nothing saved, the stored id and time both default to 0. Time 0 never falls on
        // today's date, so even a request for site 0 yields null.
        int saveSiteId = sp.getWeatherSiteId();
        if (saveSiteId != siteId) { //判断是否是同一个站点
            weatherDetail = null;
        } else {
            long saveTime = sp.getWeatherTime();
            long currTime = System.currentTimeMillis();
            if (!isSameDay(saveTime, currTime)) {
                weatherDetail = null;
            } else {
                // Example: saved at 08:00 and checked at 13:00 the same day gives 5 hours, which
                // is within the limit, so the file is read.
                if (currTime - saveTime > EXPIRED_TIME) { //判断是否过期
                    weatherDetail = null;
                } else {//读取本地的天气信息
                    String weatherData = getWeatherData();
                    weatherDetail = fromJson(weatherData);
                    // The file is checked again because preferences and file are written
                    // separately, so the file may be missing, unparsable or from another site.
                    if (weatherDetail == null || weatherDetail.getSiteId() != siteId) {
                        weatherDetail = null;
                    }
                }
            }
        }
        return weatherDetail;
    }
    
    private String toJson(WeatherDetail weatherDetail) {
        String result = null;
        try {
            Gson gson = new Gson();
            result = gson.toJson(weatherDetail);
        } catch (Exception e) {
        }
        return result;
    }
    
    private WeatherDetail fromJson(String weatherData) {
        WeatherDetail result = null;
        try {
            Gson gson = new Gson();
            result = gson.fromJson(weatherData, WeatherDetail.class);
        } catch (Exception e) {
        }
        return result;
    }
    
    /** 
     * get the weather info
     * 
     * @param siteId
     * @param weatherListener
     */
    public void getRemoteWeather(final int siteId, final WeatherListener weatherListener) {
        getWeather(siteId, weatherListener);
    }
    
    /**
     * get weather success
     * 
     * @param weatherDetail
     * @param weatherListener
     */
    private void getWeatherSuccess(final WeatherDetail weatherDetail, final WeatherListener weatherListener) {
        // The listener is called before caching, so callers get data even if serialization or the
        // file write fails. updateWeather passes no listener and only refreshes the cache.
        if (weatherListener != null) {
            weatherListener.onSuccess(weatherDetail);
        }
        String weatherData = toJson(weatherDetail);
        if (weatherData != null) {
            // The saved time is taken at this moment, so the six-hour window counts from when the
            // reply arrived.
            sp.saveAll(weatherDetail.getSiteId(), weatherData); //save time and site to sp, data to file
            saveWeatherData(weatherData);
        }
    }
    
    /**
     * http get the weather info
     * 
     */
    private void getWeather(final int siteId, final WeatherListener weatherListener) {
        WeatherHttp weatherHttp = new WeatherHttp();
        weatherHttp.getWeather(siteId, new WeatherHttp.WeatherInfoResponse() {
            
            @Override
            public void onSuccess(WeatherDetail weatherDetail) {
                getWeatherSuccess(weatherDetail, weatherListener);
            }
            
            @Override
            public void onFailure() {
                if (weatherListener != null) {
                    weatherListener.onFailure();
                }
            }
        });
    }
    
    /**
     * getFilePath
     * 
     * @return
     */
    private String getFilePath() {
        return Environment.getExternalStorageDirectory() + "/108sq/" + FILE_NAME;
    }
    
    /**
     * save to file
     * 
     * @param weatherData
     */
    private void saveWeatherData(String weatherData) {
        String filePath = getFilePath();
        try {
            FileUtil.getInstance().writeFile(filePath, weatherData.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * get weather data
     * 
     * @return file content, or null on failure
     */
    private String getWeatherData() {
        String filePath = getFilePath();
        String weatherData = null;
        try {
            // A read failure returns null, which fromJson turns into null, so getLocalWeather
            // treats the cache as absent.
            weatherData = FileUtil.getInstance().readFile(filePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return weatherData;
    }
    
}
