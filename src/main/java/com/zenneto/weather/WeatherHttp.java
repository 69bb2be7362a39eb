/*
 * Requests weather for one site and turns the JSON reply into a WeatherDetail, delivered through
 * the WeatherInfoResponse callback. getWeather sends an asynchronous GET with SiteID and flag=1 to
 * the calendar base URL plus a fixed path, and the success handler decodes the body and parses it
 * with Gson. A reply that fails to parse or has no result ends in onFailure, as does any HTTP
 * failure. The callback may be null, in which case the outcome is dropped.
 */
package com.zenneto.weather;

import com.zenneto.config.HttpURLConfig;
import com.zenneto.http.HttpManager;
import com.zenneto.org.http.AsyncHttpResponseHandler;
import com.zenneto.org.http.RequestParams;
import com.zenneto.response.WeatherInfo;
import com.zenneto.response.WeatherResponse;
import com.zenneto.response.WeatherResult;
import com.zenneto.utils.StringUtils;
import com.google.gson.Gson;

import org.apache.http.Header;

/**
 * Weather Http
 *
 */
public class WeatherHttp {

    private static String CALENDAR_URL = "/Weather/ajax.aspx";

    /**
     * getWeatherUrl
     *
     * @return
     */
    private String getWeatherUrl()
    {
        return HttpURLConfig.getInstance().getCalendarUrl() + CALENDAR_URL;
    }

    private void getWeathearSuccess(WeatherInfoResponse weatherInfoRsp,
            String src)
    {
        WeatherResponse weatherRsp = null;
        try {
            Gson gson = new Gson();
            weatherRsp = gson.fromJson(src, WeatherResponse.class);
        } catch (Exception e) {
        }

        // Parse errors are swallowed above and leave weatherRsp null, so they take the failure
        // path here instead of throwing.
        if (weatherRsp != null && weatherRsp.getResult() != null) {
            WeatherDetail weatherDetail = getWeatherDetail(weatherRsp
                    .getResult());
            if (weatherInfoRsp != null) {
                weatherInfoRsp.onSuccess(weatherDetail);
            }
        } else {
            if (weatherInfoRsp != null) {
                weatherInfoRsp.onFailure();
            }
        }
    }

    /**
     * getWeatherDetail
     *
     * @param weatherResult
     * @return
     */
    private WeatherDetail getWeatherDetail(WeatherResult weatherResult)
    {
        // Site id, current temperature and date come from the result itself. Weekday, day flag,
        // weather, wind and temperature come only from the first list entry, and stay unset when
        // the list is null or empty.
        WeatherDetail weatherDetail = new WeatherDetail();
        weatherDetail.setSiteId(weatherResult.getSiteId());
        weatherDetail.setCurrTemperature(weatherResult.getTemperature());
        weatherDetail.setDate(weatherResult.getDate());
        if (weatherResult.getWeatherInfos() != null
                && !weatherResult.getWeatherInfos().isEmpty()) {
            WeatherInfo weatherInfo = weatherResult.getWeatherInfos().get(0);
            weatherDetail.setWeekDay(weatherInfo.getWeekDay());
            weatherDetail.setDayFlag(weatherInfo.getDayFlag());
            weatherDetail.setWeather(weatherInfo.getWeather());
            weatherDetail.setWind(weatherInfo.getWind());
            weatherDetail.setTemperature(weatherInfo.getTemperature());
        }

        return weatherDetail;
    }

    /**
     * getWeather
     *
     * @param siteId
     * @param httpResponse
     */
    public void getWeather(final int siteId,
            final WeatherInfoResponse httpResponse)
    {
        RequestParams params = new RequestParams();
        // The parameter names SiteID and flag are sent exactly as written, and flag is always 1.
        params.put("SiteID", siteId);
        params.put("flag", 1);
        HttpManager.get(null, getWeatherUrl(), params,
                new AsyncHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                            byte[] responseBody)
                    {
                        // Even a successful HTTP response can end in onFailure when the body does
                        // not parse into a result.
                        getWeathearSuccess(httpResponse,
                                StringUtils.byteToString(responseBody));
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                            byte[] responseBody, Throwable error)
                    {
                        // Status, headers and error are discarded, so callers only learn that the
                        // request failed.
                        if (httpResponse != null) {
                            httpResponse.onFailure();
                        }
                    }

                });
    }

    /**
     * WeatherInfoResponse
     *
     */
    public interface WeatherInfoResponse {
        /**
         * onSuccess
         *
         * @param weatherDetail
         */
        void onSuccess(WeatherDetail weatherDetail);

        /**
         * onFailure
         *
         */
        void onFailure();
    }
}
