/*
 * Gson model holding msg, score and success, with static parsers from JSON text. Two parsers read
 * the whole string, and the keyed pair first opens it as a JSONObject and parses the value under
 * key. They differ on failure: objectFromData(str) returns null on any exception,
 * arrayJiFenResponseFromData(str) lets Gson's exception through, and the keyed versions catch only
 * JSONException, giving null or an empty list.
 */
package com.quatevio.product.common;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class JiFenResponse implements Serializable {

    private String msg;
    private int score;
    private boolean success;

    public static List<JiFenResponse> arrayJiFenResponseFromData(String str) {

        // The anonymous TypeToken subclass keeps the ArrayList<JiFenResponse> element type at
        // runtime, which erasure would drop from a plain class literal.
        Type listType = new TypeToken<ArrayList<JiFenResponse>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public static JiFenResponse objectFromData(String str) {

        try {
            return new Gson().fromJson(str, JiFenResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static JiFenResponse objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            // getString returns a nested object or array as its JSON text, which Gson then parses;
            // a missing key throws JSONException and ends in null.
            return new Gson().fromJson(jsonObject.getString(key), JiFenResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static List<JiFenResponse> arrayJiFenResponseFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<JiFenResponse>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new ArrayList();

    }
}
