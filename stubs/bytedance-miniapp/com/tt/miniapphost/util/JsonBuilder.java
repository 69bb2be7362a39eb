// Stand-in for the unserved ByteDance mini-app runtime, for com.tt.miniapp.GameModuleManagerServiceImpl.
package com.tt.miniapphost.util;

import org.json.JSONException;
import org.json.JSONObject;

/** Builds a JSONObject from a copy of the given one (or of the given JSON text; empty if absent or invalid). */
public class JsonBuilder {
    private final JSONObject object;

    public JsonBuilder(JSONObject source) {
        object = copy(source == null ? null : source.toString());
    }

    public JsonBuilder(String source) {
        object = copy(source);
    }

    private static JSONObject copy(String json) {
        try {
            return json == null ? new JSONObject() : new JSONObject(json);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public JsonBuilder put(String key, Object value) {
        try {
            object.put(key, value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    public JSONObject build() {
        return object;
    }
}
