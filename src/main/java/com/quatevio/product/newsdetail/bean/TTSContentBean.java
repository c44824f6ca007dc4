package com.quatevio.product.newsdetail.bean;

/**
 * One sentence of an article for read-aloud: its position and text.
 */
public class TTSContentBean {
    private final String index;
    private final String content;

    public TTSContentBean(String index, String content) {
        this.index = index;
        this.content = content;
    }

    public String getIndex() {
        return index;
    }

    public String getContent() {
        return content;
    }
}
