/*
 * Holds one topic parsed by Gson from the reply text, with its counts, follow state and config;
 * objectFromData gives null when parsing fails or the text is empty.
 */
package com.quatevio.product.topicPlus.bean;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * One topic with its config (topicApi/getTopicInfo).
 */
public class TopicDetailMainInfoResponse implements Serializable {

    private int topicID;
    private String title;
    private String description;
    private String imgUrl;
    private int interestCount;
    private int discussCount;
    /**
     * Zero when the key is missing, since Gson leaves int fields at their default.
     */
    private int isFollow;
    /**
     * Uses the config type of TopicDiscussContentResponse, so the topic reply and the discussion
     * reply share one set of words.
     */
    private TopicDiscussContentResponse.ConfigEntity config;

    /**
     * Returns null for text that is not a topic.
     */
    public static TopicDetailMainInfoResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, TopicDetailMainInfoResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    public int getTopicID() {
        return topicID;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getInterestCount() {
        return interestCount;
    }

    public int getDiscussCount() {
        return discussCount;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public TopicDiscussContentResponse.ConfigEntity getConfig() {
        return config;
    }
}
