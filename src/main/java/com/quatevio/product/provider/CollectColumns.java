/*
 * Names the columns of a favourite row; PROJECTION lists all seven, and CollectProvider falls back
 * to it when a query passes no projection.
 */
package com.quatevio.product.provider;

/**
 * The columns of a collected (favourite) item, as CollectDao writes and queries them.
 */
public class CollectColumns {
    /**
     * CollectProvider.insert fills _id from its own counter.
     */
    public static final String ID = "_id";
    public static final String COLLECT_TITLE = "COLLECT_TITLE";
    public static final String COLLECT_ICON = "COLLECT_ICON";
    public static final String COLLECT_NEWSID = "COLLECT_NEWSID";
    public static final String COLLECT_DATATYPE = "COLLECT_DATATYPE";
    public static final String COLLECT_URL = "COLLECT_URL";
    public static final String COLUMN_ID = "columnId";

    public static final String[] PROJECTION = {ID, COLLECT_TITLE, COLLECT_ICON, COLLECT_NEWSID,
            COLLECT_DATATYPE, COLLECT_URL, COLUMN_ID};
}
