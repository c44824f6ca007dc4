// Stand-in for ShareSDK: (not served by Maven Central) what a platform knows of its signed-in user.
package cn.sharesdk.framework;

public class PlatformDb {
    String userId;
    String userName;
    String userIcon;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    /** The address of the user's avatar. */
    public String getUserIcon() {
        return userIcon;
    }
}
