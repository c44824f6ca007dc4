package com.quatevio.product.welcome.beans;

import com.google.gson.Gson;

import com.quatevio.product.bean.NewColumn;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A parent column and its child columns, as the column list service answers. Also cached whole
 * (the selected / unselected columns of the column editor).
 */
public class ColumnsResponse implements Serializable {

    public NewColumn column;
    public ArrayList<NewColumn> columns;
    /** "1" asks the app to close itself. */
    public String closeApp;

    /**
     * Any parse failure yields null instead of an exception.
     */
    public static ColumnsResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, ColumnsResponse.class);
        } catch (Exception e) {
            return null;
        }
    }
}
