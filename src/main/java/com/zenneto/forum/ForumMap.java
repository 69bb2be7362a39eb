/*
 * Eagerly created singleton that maps forum icon names to bundled drawable resources. It serves as
 * the last fallback when an icon cannot be loaded. The map is filled once in the constructor and
 * handed out directly, so every caller shares the same instance.
 */
package com.zenneto.forum;

import com.zenneto.ui.R;

import java.util.LinkedHashMap;
import java.util.Map;

public class ForumMap {
    /**
     * Created when the class loads, so getInstance needs no locking.
     */
    static private ForumMap instance = new ForumMap();
    private Map<String, Integer> map;

    private ForumMap() {
        // LinkedHashMap keeps insertion order, so iteration follows the listing below.
        map = new LinkedHashMap<String, Integer>();
        map.put("aixingongyi", R.drawable.aixingongyi);
        map.put("cheyouhui", R.drawable.cheyouhui);
        map.put("chongwu", R.drawable.chongwu);
        map.put("ershouxianzhi", R.drawable.ershouxianzhi);
        map.put("gaoxiao", R.drawable.gaoxiao);
        map.put("guangergaozhi", R.drawable.guangergaozhi);
        map.put("jiankang", R.drawable.jiankang);
        map.put("jiehun", R.drawable.jiehun);
        map.put("meishi", R.drawable.meishi);
        map.put("qinggan", R.drawable.qinggan);
        map.put("qinzi", R.drawable.qinzi);
        map.put("shunfengche", R.drawable.shunfengche);
        map.put("tongchenghuzhu", R.drawable.tongchenghuzhu);
        map.put("xinxianshi", R.drawable.xinxianshi);
        map.put("yundonghuwai", R.drawable.yundonghuwai);
        map.put("zhaoduixiang", R.drawable.zhaoduixiang);
        map.put("zhaogongzuo", R.drawable.zhaogongzuo);
        map.put("zipai", R.drawable.zipai);
        map.put("zufang", R.drawable.zufang);
        map.put("shipin", R.drawable.shipin);
        map.put("jiazhuang", R.drawable.jiazhuang);
        map.put("xinwenzixun", R.drawable.xinwenzixun);
    }

    public static ForumMap getInstance() {
        return instance;
    }

    /**
     * Returns the live map, not a copy; looking up an unknown name gives null.
     */
    public Map<String, Integer> get() {
        return map;
    }
}
