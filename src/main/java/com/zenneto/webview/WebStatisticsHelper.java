/*
 * Turns a JSON string from a page into a custom statistics event. pageName, eventName and
 * realTimeFlag are picked out, and all other keys become string parameters. The flag chooses which
 * of two logging helpers receives the event.
 */
package com.zenneto.webview;

import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.log.alilog.bean.AliLogParams;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WebStatisticsHelper {
    public static void postWebStatistics(String sparam) {
        if (sparam == null) {
            return;
        }
        String eventName = "";
        String pageName = "";
        Map<String, String> map = new HashMap<String, String>();
        boolean realTimeFlag = false;
        try {
            JSONObject jsonobject = new JSONObject(sparam);
            Iterator<String> it = jsonobject.keys();
            while (it.hasNext()) {
                String key = it.next();
                // Keys match without regard to case, so PageName or EVENTNAME are taken too; every
                // other value is read with getString.
                if (key.equalsIgnoreCase("pageName")) {
                    pageName = jsonobject.getString(key);
                } else if (key.equalsIgnoreCase("eventName")) {
                    eventName = jsonobject.getString(key);
                } else if (key.equalsIgnoreCase("realTimeFlag")) {
                    realTimeFlag = jsonobject.getBoolean(key);
                } else {
                    map.put(key, jsonobject.getString(key));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (realTimeFlag) {
            AliLogParams aliLogParams = new AliLogParams();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                aliLogParams.put(entry.getKey(), entry.getValue());
            }
            AliLogHelper.getInstance().customEvent(pageName, eventName, aliLogParams);
        } else {
            AliyunStatisticsUtil.getInstance().aLiYunCustomEvent(eventName, pageName, map);
        }

    }
}
