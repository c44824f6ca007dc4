/*
 * Gson fills this tree from the categories reply, matching fields by name. Each SortSubColsBean
 * pairs a category's own column with the columns listed under it.
 */
package com.quatevio.product.subscribe.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of subscribe/getSubColumns: the categories under a column, each with its followable
 * columns. Passed whole to MoreSubscribeFragment in its arguments.
 */
public class MoreSubscribeBean implements Serializable {

    private boolean success;
    private List<SortSubColsBean> sortSubCols;

    /**
     * Gson throws on malformed JSON, and callers catch that.
     */
    public static MoreSubscribeBean objectFromData(String str) {
        return new Gson().fromJson(str, MoreSubscribeBean.class);
    }

    public boolean isSuccess() {
        return success;
    }

    public List<SortSubColsBean> getSortSubCols() {
        return sortSubCols;
    }

    /**
     * This class is Serializable, like its parent and SubColumnBean, because Java serialization of
     * the outer bean writes every object it reaches.
     */
    public static class SortSubColsBean implements Serializable {
        private SubColsBean sortSubColum;
        private List<SubColsBean> subCols;

        public SubColsBean getSortSubColum() {
            return sortSubColum;
        }

        public List<SubColsBean> getSubCols() {
            return subCols;
        }
    }

    public static class SubColsBean extends SubColumnBean {
    }
}
