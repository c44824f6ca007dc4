package com.quatevio.product.subscribe.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * Reply of subscribe/subColFollow: one entry per column id sent, each with its own success and
 * message; type echoes the request ("1" follow, "0" stop).
 */
public class FolSubscribeBean {

    private boolean success;
    private String type;
    private List<CidsBean> cids;

    public static FolSubscribeBean objectFromData(String str) {
        return new Gson().fromJson(str, FolSubscribeBean.class);
    }

    public boolean isSuccess() {
        return success;
    }

    public String getType() {
        return type;
    }

    public List<CidsBean> getCids() {
        return cids;
    }

    public static class CidsBean {
        private String cid;
        private boolean success;
        private String msg;

        public String getCid() {
            return cid;
        }

        public boolean isSuccess() {
            return success;
        }

        public String getMsg() {
            return msg;
        }
    }
}
