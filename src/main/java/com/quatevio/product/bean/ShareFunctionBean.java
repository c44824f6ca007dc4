package com.quatevio.product.bean;

import android.app.Dialog;

import java.util.HashMap;

/**
 * One function of the share dialog (collect, comment): its icon and name, the row it acts on,
 * and the dialog to close after it.
 */
public class ShareFunctionBean {
    public int shareFunctioImg;
    public String shareFunctioTitle;
    private int position;
    private HashMap<String, String> itemMap;
    private Dialog dialog;

    public ShareFunctionBean(int shareFunctionImg, String shareFunctionTitle, int position, HashMap<String, String> itemMap) {
        this.shareFunctioImg = shareFunctionImg;
        this.shareFunctioTitle = shareFunctionTitle;
        this.position = position;
        this.itemMap = itemMap;
    }

    public HashMap<String, String> getItemMap() { return itemMap; }

    public Dialog getDialog() { return dialog; }

    public void setDialog(Dialog dialog) { this.dialog = dialog; }
}
