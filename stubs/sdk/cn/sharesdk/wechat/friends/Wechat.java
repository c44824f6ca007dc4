// Stand-in for ShareSDK: (not served by Maven Central) the Wechat platform's name.
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
