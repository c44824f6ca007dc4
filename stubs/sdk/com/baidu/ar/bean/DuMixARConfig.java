// Stand-in for the Baidu DuMix AR SDK, which Maven Central does not serve: only the members the app calls.
package com.baidu.ar.bean;

/** The AR engine's credentials, set before an AR view starts. */
public class DuMixARConfig {

    private static String appId;
    private static String apiKey;
    private static String secretKey;

    private DuMixARConfig() {
    }

    public static void setAppId(String id) {
        appId = id;
    }

    public static void setAPIKey(String key) {
        apiKey = key;
    }

    public static void setSecretKey(String key) {
        secretKey = key;
    }
}
