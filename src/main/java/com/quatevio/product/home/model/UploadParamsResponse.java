/*
 * Gson model for upload settings: access key pair, bucket, endpoint, site ID, roots, directory and
 * URL fields, plus a code string. Four static parsers read either the whole string or the value
 * under a named key, as a single object or a list, each with a fresh Gson instance.
 */
package com.quatevio.product.home.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadParamsResponse implements Serializable {
    public String accessKeyId;
    public String accessKeySecret;
    public String picRoot;
    public String bucket;
    public int siteID;
    public String endpoint;
    public String webRoot;
    public String name;
    public String appKey;
    public String uploadDir;
    public String webUrl;
    public String uploadFile;

    public String code;


    /**
     * No exception is caught here, so malformed JSON reaches the caller, unlike
     * objectFromData(String), which returns null.
     */
    public static List<UploadParamsResponse> arrayUploadParamsResponseFromData(String str) {

        Type listType = new TypeToken<ArrayList<UploadParamsResponse>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public static UploadParamsResponse objectFromData(String str) {

        try {
            return new Gson().fromJson(str, UploadParamsResponse.class);
        } catch (Exception e) {
            return null;
        }
    }


    public static UploadParamsResponse objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            // A JSONException, such as a missing key, gives null; a Gson syntax error in the
            // nested value is not caught.
            return new Gson().fromJson(jsonObject.getString(key), UploadParamsResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static List<UploadParamsResponse> arrayUploadParamsResponseFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<UploadParamsResponse>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returned when the outer JSON or key lookup fails, so callers get an empty list instead
        // of null.
        return new ArrayList<>();
    }
}
