package com.quatevio.product.newsdetail.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * The article file ("var gArticleJson = {...}" without its prefix): title, body, pictures and
 * counts the detail screen and the audio player show.
 */
public class NewsDetailResponse implements Serializable {

    public int fileID;
    public String title;
    /** The audio title, shown in the audio bar in place of the title. */
    public String 音频标题;
    public String content;
    public String source;
    public String publishTime;
    public String pic1;
    /** 音频文件 */
    public String audioUrl;
    public int discussClosed;
    /** Kept as text: the screens compare it with "null" and "0". */
    public String countDiscuss;
    public int countPraise;
    public List<ImagesBean> images;

    /**
     * Any parse failure yields null instead of an exception.
     */
    public static NewsDetailResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, NewsDetailResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    /** One picture group of the article; imagearray holds its pictures. */
    public static class ImagesBean implements Serializable {
        public String imageUrl;
        public String ref;
        public String summary;
        public List<ImagearrayBean> imagearray;

        public static class ImagearrayBean implements Serializable {
            public String imageUrl;
            public String ref;
            public String summary;
        }
    }
}
