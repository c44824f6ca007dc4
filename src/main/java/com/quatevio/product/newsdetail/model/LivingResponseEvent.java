/*
 * Holds the details of a live broadcast: the title, header image, type, status, flag and replay
 * state, plus the stream and article data taken from LivingResponse.
 */
package com.quatevio.product.newsdetail.model;

import com.quatevio.product.newsdetail.bean.LivingResponse;

/**
 * 直播数据事件
 *
 */

public class LivingResponseEvent {


    public String liveTitle;

    public String headerImgUrl; //头图

    /**
     * type starts at 1 and isReplay at false unless the caller sets them.
     */
    public int type = 1;

    public int status;

    public int flag;

    public boolean isReplay = false;

    public LivingResponse.MainEntity.LiveStream liveStream;

    public LivingResponse.MainEntity.ArticleInfo articleInfo;


    @Override
    public String toString() {
        // The output leaves out type, status and isReplay.
        return "LivingResponseEvent{" +
                "liveTitle='" + liveTitle + '\'' +
                ", headerImgUrl='" + headerImgUrl + '\'' +
                ", flag=" + flag +
                ", liveStream=" + liveStream +
                ", articleInfo=" + articleInfo +
                '}';
    }
}
