// Stand-in for the unserved Aliyun Log Service (SLS) Android SDK.
package com.aliyun.sls.android.sdk.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class LogGroup {
    private String topic = "";
    private final List<Log> logs = new ArrayList<>();

    public void PutTopic(String topic) {
        this.topic = topic;
    }

    public void PutLog(Log log) {
        logs.add(log);
    }

    /** The group in the web-tracking body form. */
    public String toJson() {
        try {
            JSONArray array = new JSONArray();
            for (Log log : logs) {
                array.put(new JSONObject(log.GetContent()));
            }
            // No __source__ field is written, unlike the SDK's group, which also carries a source.
            return new JSONObject().put("__topic__", topic).put("__logs__", array).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
