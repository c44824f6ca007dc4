/*
 * Plain Gson models for programmes and their past shows. Gson fills the public fields by name from
 * the JSON, and the two static helpers parse a JSON array into an ArrayList of the matching type.
 * Both classes are Serializable so they can be put in a Bundle.
 */
package com.quatevio.product.tvcast.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A programme of a TV or radio column (getSvaProListDy), with the sva list of its past shows
 * (getSvaListDy) as SvaListBean.
 */
public class TvcastProgrammeBean implements Serializable {
    public int programmeID;
    public int columnID;
    public String programmeName;
    public String title;
    public String imgUrl;
    public int linkId;
    public String liveUrl;
    public String startTime;
    public String endTime;

    public static ArrayList<TvcastProgrammeBean> objectFromData2(String str) {
        // The anonymous TypeToken subclass keeps the generic element type that erasure would
        // otherwise drop, so Gson builds TvcastProgrammeBean elements rather than maps.
        return new Gson().fromJson(str, new TypeToken<ArrayList<TvcastProgrammeBean>>() {
        }.getType());
    }

    public static class SvaListBean implements Serializable {
        public int svaID;
        public int linkId;
        public String title;
        public String imgUrl;
        public String videoUrl;
        public String publishTime;

        public static ArrayList<SvaListBean> arrayTvcastListBeanFromData(String str) {
            // Same TypeToken technique, producing SvaListBean elements.
            return new Gson().fromJson(str, new TypeToken<ArrayList<SvaListBean>>() {
            }.getType());
        }
    }
}
