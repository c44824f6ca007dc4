package com.quatevio.product.subscribe.bean;

import com.google.gson.Gson;
import com.google.gson.JsonArray;

import java.util.List;

/**
 * Reply of subscribe/getMySubscribe: the user's followed columns, each with its newest articles.
 * sublistSize is the server's count of followed columns on this page; below 0 when the page is empty.
 */
public class HomeSubscribeBean {

    private boolean success;
    private int sublistSize;
    private List<SublistBean> sublist;

    public static HomeSubscribeBean objectFromData(String str) {
        return new Gson().fromJson(str, HomeSubscribeBean.class);
    }

    public boolean isSuccess() {
        return success;
    }

    public int getSublistSize() {
        return sublistSize;
    }

    public List<SublistBean> getSublist() {
        return sublist;
    }

    public static class SublistBean {
        private SubcolumnBean subcolumn;
        // kept as raw JSON so that Gson writes it back unchanged (SubListFragment re-reads it)
        private JsonArray subArticallist;

        public SubcolumnBean getSubcolumn() {
            return subcolumn;
        }

        public JsonArray getSubArticallist() {
            return subArticallist;
        }
    }

    public static class SubcolumnBean extends SubColumnBean {
    }
}
