package com.quatevio.product.memberCenter.beans;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * The logged-in user as the account service returns it (login, register, third-party login and
 * password reset all answer with this object) and as it is kept under the cache key "login".
 * Gson fills the fields by name, so they must match the JSON keys.
 */
public class Account implements Serializable {

    private boolean success;
    private int uid;
    private String mobile;
    private String nickName;
    private String faceUrl;
    private int scores;
    private int inviteNum;
    private String address;
    /**
     * Login type: 0 for a mobile account, above 0 for a third-party account.
     */
    private int uType;
    private boolean isThirdPartyLogin;
    public String inviteCode;
    /**
     * The uid as text, filled in by pages that hand the account to web content.
     */
    public String userID;

    /**
     * Any parse failure yields null instead of an exception.
     */
    public static Account objectFromData(String str) {
        try {
            return new Gson().fromJson(str, Account.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The JSON text handed to web pages through their postUserInfo(...) function: the account's
     * identity and profile plus the stored password.
     */
    public static String getPostUserInfo(Account account, String password) {
        JSONObject json = new JSONObject();
        if (account == null) {
            return json.toString();
        }
        try {
            json.put("uid", account.getUid());
            json.put("userID", "" + account.getUid());
            json.put("nickName", account.getNickName());
            json.put("mobile", account.getMobile());
            json.put("faceUrl", account.getFaceUrl());
            json.put("uType", account.getuType());
            json.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public boolean isSuccess() {
        return success;
    }

    public int getUid() {
        return uid;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public int getScores() {
        return scores;
    }

    public void setScores(int scores) {
        this.scores = scores;
    }

    public int getInviteNum() {
        return inviteNum;
    }

    public void setInviteNum(int inviteNum) {
        this.inviteNum = inviteNum;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getuType() {
        return uType;
    }

    public boolean isIsThirdPartyLogin() {
        return isThirdPartyLogin;
    }

    public void setIsThirdPartyLogin(boolean isThirdPartyLogin) {
        this.isThirdPartyLogin = isThirdPartyLogin;
    }

    @Override
    public String toString() {
        return "Account{uid=" + uid + ", nickName='" + nickName + "', mobile='" + mobile
                + "', uType=" + uType + ", success=" + success + "}";
    }
}
