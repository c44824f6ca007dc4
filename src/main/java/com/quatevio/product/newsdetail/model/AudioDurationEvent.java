/*
 * Carries audio playback progress: a flag, the duration as text and as an int, the playing and
 * kill states, and a map of details about the current news item. It also converts to and from JSON
 * with Gson. The parse helpers differ in how they fail: one returns null on any error, one throws,
 * and the keyed variants return null or an empty list on JSON errors.
 */
package com.quatevio.product.newsdetail.model;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 音频进度时间事件
 *
 */

public class AudioDurationEvent implements Serializable {

    public int flag;

    public String duration;

    public int durationInt;

    public boolean isCurPlaying;

    public boolean isKill;

    public HashMap<String,String> curNewsDetailInfo;
    /**
     * Nothing is caught here, so malformed JSON throws from Gson. A null or empty string gives
     * null.
     */
    public static List<AudioDurationEvent> arrayAudioDurationEventFromData(String str) {

        Type listType = new com.google.gson.reflect.TypeToken<ArrayList<AudioDurationEvent>>() {
        }.getType();

        return new com.google.gson.Gson().fromJson(str, listType);
    }

    /**
     * Any exception gives null, so a caller cannot tell bad input apart from a JSON null.
     */
    public static AudioDurationEvent objectFromData(String str) {
        try {
            return new com.google.gson.Gson().fromJson(str, AudioDurationEvent.class);
        } catch (Exception e) {
        }
        return null;

    }

    public static String objectToString(AudioDurationEvent  audioDurationEvent){
        return new com.google.gson.Gson().toJson(audioDurationEvent);
    }

    /**
     * getString reads the value under key as text, which Gson then parses. Invalid outer JSON or a
     * missing key gives null, but a Gson parse error on the inner text is not caught.
     */
    public static AudioDurationEvent objectFromData(String str, String key) {


        try {
            JSONObject jsonObject = new JSONObject(str);

            return new com.google.gson.Gson().fromJson(jsonObject.getString(key),
                    AudioDurationEvent.class);
        } catch (JSONException e) {

            e.printStackTrace();
        }


        return null;
    }

    /**
     * This does the same keyed lookup for a list, but a JSON error gives an empty list instead of
     * null.
     */
    public static List<AudioDurationEvent> arrayAudioDurationEventFromData(String str, String key) {


        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new com.google.gson.reflect.TypeToken<ArrayList<AudioDurationEvent>>() {
            }.getType();

            return new com.google.gson.Gson().fromJson(jsonObject.getString(key),
                    listType);
        } catch (JSONException e) {

            e.printStackTrace();
        }

        return new ArrayList<AudioDurationEvent>();
    }
}
