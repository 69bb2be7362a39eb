/*
 * Eagerly created singleton that holds the video filter catalogue: map pairs each filter key with
 * its display label, and orderList gives the order in which filters are shown. The constructor
 * fills both with the same sixteen keys, and the getters return the live collections, so any
 * change a caller makes is seen by every other user.
 */
package com.zenneto.video.shortvideo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class VideoFilterContainer {
    public static final String FILTER_NORMAL = "normal";
    private static VideoFilterContainer instance = new VideoFilterContainer();
    /**
     * A LinkedHashMap keeps insertion order, which here matches orderList.
     */
    private Map<String, String> map = new LinkedHashMap<>();
    private List<String> orderList = new ArrayList<>();

    private VideoFilterContainer() {
        // FILTER_NORMAL is the first entry in both collections.
        map.put(FILTER_NORMAL, "原生");
        map.put("kc", "自然");
        map.put("frog", "日系");
        map.put("dreamy", "梦幻");
        map.put("happy", "阳光");
        map.put("elegance", "优雅");
        map.put("miss", "森林");
        map.put("cold", "蓝调");
        map.put("purple", "紫霞");
        map.put("misty", "朦胧");
        map.put("west", "西部");
        map.put("print", "流年");
        map.put("waltz", "华尔兹");
        map.put("turkish", "土耳其");
        map.put("harvest", "复古");
        map.put("retro", "旧时光");

        //排序
        orderList.add(FILTER_NORMAL);
        // Entries must use the same keys as map; a key missing from map returns a null label on
        // lookup.
        orderList.add("kc");
        orderList.add("frog");
        orderList.add("dreamy");
        orderList.add("happy");
        orderList.add("elegance");
        orderList.add("miss");
        orderList.add("cold");
        orderList.add("purple");
        orderList.add("misty");
        orderList.add("west");
        orderList.add("print");
        orderList.add("waltz");
        orderList.add("turkish");
        orderList.add("harvest");
        orderList.add("retro");
    }

    public static VideoFilterContainer getInstance() {
        return instance;
    }

    public Map<String, String> getMap() {
        return map;
    }

    public List<String> getList() {
        return orderList;
    }

}
