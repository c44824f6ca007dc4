/*
 * Builds a new Column from a NewColumn, a special topic's column entity or a NoticeColumn. Each
 * method copies only the fields its source has, so the rest keep Java defaults (0 or null).
 */
package com.quatevio.product.bean;

/**
 * Converts the other column beans into the Column the list and detail screens take.
 */
public class ExchangeColumnBean {

    /**
     * Field names differ between the beans: channelType becomes columnType, imgUrl becomes
     * columnImgUrl and fullColumn becomes fullNodeName.
     */
    public static Column exchangeNewColumn(NewColumn newColumn) {
        Column column = new Column();
        column.setColumnId(newColumn.columnID);
        column.setColumnName(newColumn.columnName);
        column.setColumnStyle(newColumn.columnStyle);
        column.setColumnType(newColumn.channelType);
        column.setDescription(newColumn.description);
        column.setLinkUrl(newColumn.linkUrl);
        column.setColumnImgUrl(newColumn.imgUrl);
        column.setTopCount(newColumn.topCount);
        column.hasSubColumn = newColumn.hasSubColumn;
        column.setKeyword(newColumn.keyword);
        column.setFullNodeName(newColumn.fullColumn);
        column.showColRead = newColumn.showColRead;
        column.showColPubTime = newColumn.showColPubTime;
        return column;
    }

    /**
     * A special topic's section column, for the rows of its articles.
     */
    public static Column exchangeSpecialColumn(com.quatevio.product.newsdetail.bean.NewsSpecialDataResponse.ColumnEntity columnEntity) {
        // Unlike exchangeNewColumn, this sets no column type, topCount or hasSubColumn, so they
        // stay null and 0.
        Column column = new Column();
        column.setColumnId(columnEntity.columnID);
        column.setColumnName(columnEntity.columnName);
        column.setColumnStyle(columnEntity.columnStyle);
        column.setDescription(columnEntity.description);
        column.setLinkUrl(columnEntity.linkUrl);
        column.setColumnImgUrl(columnEntity.imgUrl);
        column.setKeyword(columnEntity.keyword);
        column.setFullNodeName(columnEntity.fullColumn);
        column.showColRead = columnEntity.showColRead;
        column.showColPubTime = columnEntity.showColPubTime;
        return column;
    }

    /**
     * A notice (quick news) column, for its "more" list.
     */
    public static Column exchangeNoticeColumn(NoticeColumn noticeColumn) {
        // Only the id, name and image are copied; the notice's type, count and articles stay in
        // the NoticeColumn.
        Column column = new Column();
        column.setColumnId(noticeColumn.getColumn().getColumnID());
        column.setColumnName(noticeColumn.getColumn().getColumnName());
        column.setColumnImgUrl(noticeColumn.getColumn().getImgUrl());
        return column;
    }
}
