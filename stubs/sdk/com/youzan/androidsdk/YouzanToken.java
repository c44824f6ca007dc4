// Stand-in for the Youzan (有赞) shop SDK's token, which Maven Central does not serve: only the members the app calls.
package com.youzan.androidsdk;

/** The shop's answer for a user, as the app's server hands it out: the access token and the shop's cookie. */
public class YouzanToken {

    private String accessToken;
    private String cookieKey;
    private String cookieValue;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setCookieKey(String cookieKey) {
        this.cookieKey = cookieKey;
    }

    public String getCookieKey() {
        return cookieKey;
    }

    public void setCookieValue(String cookieValue) {
        this.cookieValue = cookieValue;
    }

    public String getCookieValue() {
        return cookieValue;
    }
}
