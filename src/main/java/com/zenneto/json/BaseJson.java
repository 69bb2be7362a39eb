/*
 * Holds one Gson instance shared by the response parsers that extend it, and reports unparseable
 * bodies through CommitError.
 */
package com.zenneto.json;

import com.zenneto.log.CommitError;
import com.google.gson.Gson;

public class BaseJson {
    protected Gson gson = new Gson();

    public Gson getGson() {
        return gson;
    }

    protected void logResponse(String url, String relativeUrl, String json) {
        CommitError.commit("\u7f51\u7edc\u9519\u8bef", url, relativeUrl, json);
    }
}
