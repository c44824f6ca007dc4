/*
 * Holds one page of topics and its config, parsed by Gson; objectFromData gives null on a parse
 * failure or empty text. Its entries are the rows TopicColumnListAdapter shows, and the config's
 * follow word goes on that adapter's follow button and count line.
 */
package com.quatevio.product.topicPlus.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * One page of topics (topicApi/getTopicList, topicApi/getMyFollowList): {list, config}.
 */
public class TopicListBean implements Serializable {

    private List<ListBean> list;
    /**
     * Null when the reply has no config, and the adapter then falls back to its own follow word.
     */
    private ConfigBean config;

    /**
     * Returns null for text that is not a topic list.
     */
    public static TopicListBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, TopicListBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    public List<ListBean> getList() {
        return list;
    }

    public ConfigBean getConfig() {
        return config;
    }

    public static class ListBean implements Serializable {
        private int topicID;
        private String title;
        private String description;
        private String imgUrl;
        private String createTime;
        private String endTime;
        private int interestCount;
        private int discussCount;
        /** 1 when the user follows the topic. */
        private int isFollow;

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

        public String getEndTime() {
            return endTime;
        }

        public int getInterestCount() {
            return interestCount;
        }

        /**
         * Setters for the two values a follow reply changes: MyTopicPlusActivity writes the new
         * state and follower count here, so the row redraws without a reload.
         */
        public void setInterestCount(int interestCount) {
            this.interestCount = interestCount;
        }

        public int getDiscussCount() {
            return discussCount;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }
    }

    /**
     * The words the server uses for following and taking part.
     */
    public static class ConfigBean implements Serializable {
        /**
         * attention is the follow word the adapter puts on buttons and count lines, and an empty
         * word counts as missing there.
         */
        private String attention;
        private String discuss;

        public String getAttention() {
            return attention;
        }

        public String getDiscuss() {
            return discuss;
        }
    }
}
