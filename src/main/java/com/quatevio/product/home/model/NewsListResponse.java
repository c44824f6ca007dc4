/*
 * Gson model for a news list payload: a list under the JSON key abstract, a notFind flag and the
 * main list. Static helpers parse either the whole string or the value under a named key, as one
 * object or as a list.
 */
package com.quatevio.product.home.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsListResponse implements Serializable {

    /**
     * The rename is needed because abstract is a Java keyword; list elements are untyped, so Gson
     * fills them with its generic maps, lists, strings and numbers.
     */
    @SerializedName("abstract")
    public List<Object> adv;
    public boolean notFind;
    public List<Object> list;

    public static NewsListResponse objectFromData(String str) {

        try {
            return new Gson().fromJson(str, NewsListResponse.class);
        } catch (Exception e) {
            return null;
        }
    }


    public static NewsListResponse objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            // getString returns a nested object's JSON text, which Gson then parses; a JSON error
            // gives null, but a Gson parse error still propagates.
            return new Gson().fromJson(jsonObject.getString(key), NewsListResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static List<NewsListResponse> arrayNewsListResponseFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<NewsListResponse>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A missing key or malformed outer JSON yields an empty list rather than null.
        return new ArrayList<>();
    }

    // Model for list
    public static List<NewsListResponse> arrayNewsListResponseFromData(String str) {

        Type listType = new TypeToken<ArrayList<NewsListResponse>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

}
