/*
 * Wraps one Gson instance that parses AudioInfo from JSON and serializes any object to JSON.
 * Either method returns null instead of throwing when Gson raises an exception.
 */
package com.zenneto.video.audio;

import com.google.gson.Gson;

public class AudioJson {
    private Gson gson = new Gson();

    public AudioInfo getAudioInfo(String json) {
        AudioInfo audioInfo = null;
        try {
            audioInfo = gson.fromJson(json, AudioInfo.class);
        } catch (Exception e) {

        }
        return audioInfo;
    }

    public String toJsonString(Object object) {
        String jsonInfo = null;
        try {
            jsonInfo = gson.toJson(object);
        } catch (Exception e) {

        }
        return jsonInfo;
    }


}
