/*
 * Turns the JSON text of the user's base info into a read-only object, since its fields have
 * getters but no setters. The nested InteractionEntity holds one reply counter per content kind,
 * and it is reached through getInteraction.
 */
package com.quatevio.product.memberCenter.beans;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * The user's base info (getUserBaseInfoDy): total points, invitations, profile fields and the
 * red-dot counters of the user centre. Gson fills the fields by name.
 */
public class AccountBaseInfo implements Serializable {

    /**
     * JSON keys that are missing leave these fields at their Java defaults, so 0 for the counts
     * and null for the text fields.
     */
    private int scores;
    private int inviteNum;
    private String nickName;
    private String address;
    private String faceUrl;
    /**
     * This stays null when the reply has no "interaction" object, so callers must check it before
     * reading the counters.
     */
    private InteractionEntity interaction;

    /**
     * Any parse failure returns null instead of throwing. Gson also gives null for null or empty
     * text, so callers must handle null.
     */
    public static AccountBaseInfo objectFromData(String str) {
        try {
            return new Gson().fromJson(str, AccountBaseInfo.class);
        } catch (Exception e) {
            return null;
        }
    }

    public int getScores() {
        return scores;
    }

    public int getInviteNum() {
        return inviteNum;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAddress() {
        return address;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public InteractionEntity getInteraction() {
        return interaction;
    }

    /**
     * Counts of new replies per kind; above 0 shows a red dot.
     */
    public static class InteractionEntity implements Serializable {
        /**
         * A kind whose key is absent reads 0, so it shows no red dot.
         */
        private int commentReply;
        private int couponReply;
        private int activityReply;
        private int tipoffReply;
        private int askPlusReply;
        private int topicPlusReply;

        public int getCommentReply() {
            return commentReply;
        }

        public int getCouponReply() {
            return couponReply;
        }

        public int getActivityReply() {
            return activityReply;
        }

        public int getTipoffReply() {
            return tipoffReply;
        }

        public int getAskPlusReply() {
            return askPlusReply;
        }

        public int getTopicPlusReply() {
            return topicPlusReply;
        }
    }
}
