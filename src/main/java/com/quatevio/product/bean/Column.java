package com.quatevio.product.bean;

import java.io.Serializable;

/**
 * A column as the list and detail screens take it (in a Bundle under "column"). Built from a
 * NewColumn or a classify response by ExchangeColumnBean and the callers.
 */
public class Column implements Serializable {

    public int columnId;
    public String columnName;
    public String columnStyle;
    public String keyword;
    public int topCount;
    public int hasSubColumn;
    /** "1" shows read counts / publish times in the column's lists. */
    public String showColRead;
    public String showColPubTime;
    /** Background image of a 生活 (life) column's list. */
    public String colLifeBg;
    private String columnType;
    private String description;
    private String linkUrl;
    private String columnImgUrl;
    private String fullNodeName;

    public int getColumnId() {
        return columnId;
    }

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getColumnStyle() {
        return columnStyle;
    }

    public void setColumnStyle(String columnStyle) {
        this.columnStyle = columnStyle;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getTopCount() {
        return topCount;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    public String getColumnType() {
        return columnType;
    }

    public void setColumnType(String columnType) {
        this.columnType = columnType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getColumnImgUrl() {
        return columnImgUrl;
    }

    public void setColumnImgUrl(String columnImgUrl) {
        this.columnImgUrl = columnImgUrl;
    }

    public String getFullNodeName() {
        return fullNodeName;
    }

    public void setFullNodeName(String fullNodeName) {
        this.fullNodeName = fullNodeName;
    }
}
