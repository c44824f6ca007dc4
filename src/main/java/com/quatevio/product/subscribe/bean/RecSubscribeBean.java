package com.quatevio.product.subscribe.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * Reply of subscribe/getRecSubColumns and subscribe/searchSubColumns: the columns one can follow,
 * each marked with whether the user follows it.
 */
public class RecSubscribeBean {

    private boolean success;
    private List<RecSubColsBean> recSubCols;

    public static RecSubscribeBean objectFromData(String str) {
        return new Gson().fromJson(str, RecSubscribeBean.class);
    }

    public boolean isSuccess() {
        return success;
    }

    public List<RecSubColsBean> getRecSubCols() {
        return recSubCols;
    }

    public static class RecSubColsBean extends SubColumnBean {
    }
}
