/*
 * Holds the info string from a JSON response; objectFromData returns null instead of throwing when
 * Gson cannot parse the input.
 */
package com.quatevio.product.home.model;

import com.google.gson.Gson;

import java.io.Serializable;

public class UploadEnCodingResponse implements Serializable {
    public String info;

    public static UploadEnCodingResponse objectFromData(String str) {

        try {
            return new Gson().fromJson(str, UploadEnCodingResponse.class);
        } catch (Exception e) {
            return null;
        }
    }
}
