/*
 * Eagerly built singleton that maps weather key strings to drawable resource ids for icons. The
 * constructor fills a LinkedHashMap with 33 keys over 13 distinct drawables, so iteration follows
 * the insertion order below. get() hands out the map itself rather than a copy, so a change made
 * by any caller is seen by every other user.
 */
package com.zenneto.weather;

import com.zenneto.ui.R;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 天气map
 * 
 *
 */
public class WeatherMap {
    
    /**
     * Created when the class loads, so getInstance never returns null and needs no locking.
     */
    private static WeatherMap instance = new WeatherMap();
    
    private Map<String, Integer> map;
    
    private WeatherMap() {
        map = new LinkedHashMap<String, Integer>();
        // Variant keys that share an icon map to the same id; seven of the nine keys in this group
        // use weather_baoxue.
        map.put("baoxue", R.drawable.weather_baoxue);
        map.put("daxue", R.drawable.weather_baoxue);
        map.put("daxuezhuanbaoxue", R.drawable.weather_baoxue);
        map.put("xiaoxue", R.drawable.weather_baoxue);
        map.put("xiaoxuezhuanzhongxue", R.drawable.weather_baoxue);
        map.put("zhongxue", R.drawable.weather_baoxue);
        map.put("zhongxuezhuandaxue", R.drawable.weather_baoxue);
        map.put("yujiaxue", R.drawable.weather_yujiaxue);
        map.put("zhenxue", R.drawable.weather_zhenxue);
        
        map.put("baoyu", R.drawable.weather_baoyu);
        map.put("baoyuzhuandabaoyu", R.drawable.weather_baoyu);
        map.put("dabaoyu", R.drawable.weather_baoyu);
        map.put("dabaoyuzhuantedabaoyu", R.drawable.weather_baoyu);
        map.put("dayu", R.drawable.weather_baoyu);
        map.put("dayuzhuanbaoyu", R.drawable.weather_baoyu);
        map.put("tedabaoyu", R.drawable.weather_baoyu);
        map.put("zhongyuzhuandayu", R.drawable.weather_baoyu);
        
        map.put("dongyu", R.drawable.weather_dongyu);
        map.put("leizhenyu", R.drawable.weather_leizhenyu);
        map.put("leizhenyubanyoubingbao", R.drawable.weather_leizhenyu);

        map.put("xiaoyu", R.drawable.weather_xiaoyu);
        map.put("xiaoyuzhuanzhongyu", R.drawable.weather_xiaoyu);
        map.put("zhongyu", R.drawable.weather_xiaoyu);
        
        map.put("zhenyu", R.drawable.weather_zhenyu);
        
        map.put("fuchen", R.drawable.weather_fuchen);
        map.put("qiangshachenbao", R.drawable.weather_fuchen);
        map.put("shachenbao", R.drawable.weather_fuchen);
        map.put("yangsha", R.drawable.weather_fuchen);
        
        map.put("wu", R.drawable.weather_wu);
        map.put("mai", R.drawable.weather_wu);
        
        map.put("duoyun", R.drawable.weather_duoyun);
        map.put("yin", R.drawable.weather_yin);
        map.put("qing", R.drawable.weather_qing);
    }
    
    public static WeatherMap getInstance() {
        return instance;
    }
    
    /**
     * Keys must be spelled exactly as listed. An unlisted key yields null, and unboxing that to
     * int would throw.
     */
    public Map<String, Integer> get() {
        return map;
    }
}
