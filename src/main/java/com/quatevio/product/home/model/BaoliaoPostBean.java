package com.quatevio.product.home.model;

import java.util.ArrayList;

/**
 * One tip-off (爆料) as posted to tipOffDy. HomeBaoliaoFragment fills the user's text,
 * BaoliaoPostPresenter the uploaded media, the ids and the sign; Gson writes it as the JSON body.
 * attachment is the JSON text of attachmentBean, and it is that text which is signed.
 */
public class BaoliaoPostBean {
    public String sid;
    public String userID;
    public String userName;
    public String phone;
    public String topic;
    public String content;
    public String attachment;
    public String deviceID;
    public String source;
    public String sign;
    public AttachmentBean attachmentBean;

    /** OSS URLs of the uploaded files. */
    public static class AttachmentBean {
        public ArrayList<String> pics;
        public ArrayList<String> videos;
        public ArrayList<String> videoPics;
    }
}
