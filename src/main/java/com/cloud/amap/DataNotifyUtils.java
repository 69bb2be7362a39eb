/*
 * Posts the chosen city name on the event bus under a fixed key.
 */
package com.cloud.amap;

import com.cloud.ebus.EBus;

public class DataNotifyUtils {
    public static void notifySelectedCity(String cityName) {
        EBus.getInstance().post("cl_amap_selected_city_name", cityName);
    }
}
