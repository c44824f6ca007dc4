/*
 * Gson model of a column tree: one parent ColumnBean plus a list of ColumnsBean groups that nest
 * further through their own columns lists. objectFromData parses the JSON into private fields
 * matched by name, so JSON keys must match the field names exactly. The static converters copy
 * field by field between ColumnBean and the app's NewColumn, and ColumnsBean2NewColumn adds
 * defaultSwitchPostion on top.
 */
package com.quatevio.product.welcome.beans;

import com.google.gson.Gson;

import com.quatevio.product.bean.NewColumn;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A column and its classified sub columns (getSunColumnsX): column is the parent, columns the
 * groups below it, each of which may hold columns of its own.
 */
public class ColumnClassifyResponse implements Serializable {

    /**
     * Null when the JSON has no column key.
     */
    private ColumnBean column;
    /**
     * Null when absent, and each entry's own columns list may be null as well, so walking the tree
     * needs a null check at every level.
     */
    private List<ColumnsBean> columns;

    /**
     * Any parse failure yields null instead of an exception.
     */
    public static ColumnClassifyResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, ColumnClassifyResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    public ColumnBean getColumn() {
        return column;
    }

    /**
     * Only the parent and the group list have setters; the fields inside the beans are filled by
     * Gson alone.
     */
    public void setColumn(ColumnBean column) {
        this.column = column;
    }

    public List<ColumnsBean> getColumns() {
        return columns;
    }

    public void setColumns(List<ColumnsBean> columns) {
        this.columns = columns;
    }

    public static class ColumnBean implements Serializable {
        private int columnID;
        private String columnName;
        private String columnStyle;
        private String description;
        private String imgUrl;
        private String linkUrl;
        private String channelType;
        private String keyword;
        private String fullColumn;
        /** 0 visible, 1 hidden. */
        private int isHide;
        /**
         * Primitive ints like this one parse to 0 when their key is missing.
         */
        private int topCount;
        private int hasSubColumn;
        private int colSubType;
        private String colSubRelID;
        private int linkAppType;
        private String linkmpUserName;
        private String linkmpPath;
        private String linkappAndroidpkg;

        /**
         * Copies all 18 mapped fields into a new NewColumn; the strings are shared references, not
         * copies. A null bean throws NullPointerException, and NewColumn fields not set here keep
         * their constructor values.
         */
        public static NewColumn ColumnBean2NewColumn(ColumnBean bean) {
            NewColumn column = new NewColumn();
            column.columnID = bean.columnID;
            column.columnName = bean.columnName;
            column.columnStyle = bean.columnStyle;
            column.description = bean.description;
            column.imgUrl = bean.imgUrl;
            column.linkUrl = bean.linkUrl;
            column.channelType = bean.channelType;
            column.keyword = bean.keyword;
            column.fullColumn = bean.fullColumn;
            column.isHide = bean.isHide;
            column.topCount = bean.topCount;
            column.hasSubColumn = bean.hasSubColumn;
            column.colSubType = bean.colSubType;
            column.colSubRelID = bean.colSubRelID;
            column.linkAppType = bean.linkAppType;
            column.linkmpUserName = bean.linkmpUserName;
            column.linkmpPath = bean.linkmpPath;
            column.linkappAndroidpkg = bean.linkappAndroidpkg;
            return column;
        }

        /**
         * Inverse of ColumnBean2NewColumn over the same 18 fields, so a round trip keeps them.
         * Anything else NewColumn holds, such as defaultSwitchPostion or fixedPosition, is
         * dropped, and the result is a plain ColumnBean, never a ColumnsBean.
         */
        public static ColumnBean NewColumn2ColumnBean(NewColumn column) {
            ColumnBean bean = new ColumnBean();
            bean.columnID = column.columnID;
            bean.columnName = column.columnName;
            bean.columnStyle = column.columnStyle;
            bean.description = column.description;
            bean.imgUrl = column.imgUrl;
            bean.linkUrl = column.linkUrl;
            bean.channelType = column.channelType;
            bean.keyword = column.keyword;
            bean.fullColumn = column.fullColumn;
            bean.isHide = column.isHide;
            bean.topCount = column.topCount;
            bean.hasSubColumn = column.hasSubColumn;
            bean.colSubType = column.colSubType;
            bean.colSubRelID = column.colSubRelID;
            bean.linkAppType = column.linkAppType;
            bean.linkmpUserName = column.linkmpUserName;
            bean.linkmpPath = column.linkmpPath;
            bean.linkappAndroidpkg = column.linkappAndroidpkg;
            return bean;
        }

        public int getColumnID() {
            return columnID;
        }

        public String getColumnName() {
            return columnName;
        }

        public String getColumnStyle() {
            return columnStyle;
        }

        public String getDescription() {
            return description;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public String getChannelType() {
            return channelType;
        }

        public String getKeyword() {
            return keyword;
        }

        public String getFullColumn() {
            return fullColumn;
        }

        public int getIsHide() {
            return isHide;
        }

        public int getTopCount() {
            return topCount;
        }

        public int getHasSubColumn() {
            return hasSubColumn;
        }

        public int getColSubType() {
            return colSubType;
        }

        public String getColSubRelID() {
            return colSubRelID;
        }

        public int getLinkAppType() {
            return linkAppType;
        }

        public String getLinkmpUserName() {
            return linkmpUserName;
        }

        public String getLinkmpPath() {
            return linkmpPath;
        }

        public String getLinkappAndroidpkg() {
            return linkappAndroidpkg;
        }
    }

    /**
     * A sub column; has the parent's fields plus its own sub columns.
     */
    public static class ColumnsBean extends ColumnBean {
        /** 1 makes the column the one selected at start. */
        private int defaultSwitchPostion;
        /**
         * Gson fills it recursively with the same type, so the tree can nest to any depth.
         */
        private List<ColumnsBean> columns;

        public static NewColumn ColumnsBean2NewColumn(ColumnsBean bean) {
            // Reuses the parent converter for the 18 shared fields, then adds the one field only
            // sub columns carry. This bean's own columns list is not carried over, so its children
            // need converting separately.
            NewColumn column = ColumnBean2NewColumn(bean);
            column.defaultSwitchPostion = bean.defaultSwitchPostion;
            return column;
        }

        public int getDefaultSwitchPostion() {
            return defaultSwitchPostion;
        }

        public List<ColumnsBean> getColumns() {
            // Null for a leaf whose JSON has no columns key.
            return columns;
        }
    }
}
