package com.quatevio.product.newsdetail.bean;

import java.io.Serializable;

/**
 * The live item a list hands to the live screens (extra "seeLiving").
 */
public class SeeLiving implements Serializable {
    /** 文章fileId */
    public String fileId;
    /** 直播中的页面id */
    public String linkID;
    public String title;
}
