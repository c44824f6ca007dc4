package com.quatevio.product.digital.util;

import com.google.gson.Gson;
import com.quatevio.product.home.model.BaoliaoPostBean;

/**
 * A tip-off's attachment (pictures, videos, video covers) as the JSON text sent with it.
 */
public class AttachmentJsonUtil {

    public static String toJson(BaoliaoPostBean.AttachmentBean attachment) {
        return new Gson().toJson(attachment);
    }
}
