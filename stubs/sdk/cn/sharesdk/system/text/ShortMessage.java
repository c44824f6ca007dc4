// Stand-in for ShareSDK: (not served by Maven Central) the ShortMessage platform's name.
package cn.sharesdk.system.text;

public class ShortMessage {
    public static final String NAME = "ShortMessage";
}
