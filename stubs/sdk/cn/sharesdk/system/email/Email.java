// Stand-in for ShareSDK: (not served by Maven Central) the Email platform's name.
package cn.sharesdk.system.email;

public class Email {
    public static final String NAME = "Email";
}
