/*
 * Supplies HTTP header values for the app. getRefererHeader and getHeaders return a one-entry
 * Referer map for WebView loads. getUserAgent builds a User-Agent from the WebView default agent
 * plus the device brand, the app version name and the post_sid resource, and ApiUrls.buildHeaders
 * uses it. Non-printable and non-ASCII characters are escaped so the result can travel in a
 * header.
 */
package com.quatevio.product.common;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.founder.newaircloudCommon.util.Logger;
import com.tencent.smtt.sdk.WebSettings;

import java.util.HashMap;
import java.util.Map;

public class UserAgentUtil {
    public static Map<String, String> getRefererHeader(String referer){
        Map<String, String> header = new HashMap<>();
        header.put("Referer", referer);
        return header;
    }

    /** Headers for WebView.loadUrl: the page being left as Referer. */
    public static Map<String, String> getHeaders(String referer) {
        return getRefererHeader(referer);
    }
    /*
     * 获取版本名称
     */
    private static String getAppVersionName() {
        // If the package lookup throws NameNotFoundException, the version name falls back to
        // "0.0.0".
        PackageManager packageManager = ReaderApplication.getInstace().getApplicationContext().getPackageManager();
        String versionName;
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(ReaderApplication.getInstace().getApplicationContext().getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "0.0.0";
        }
        return versionName;
    }

    public static String getUserAgent() {
        String defaultUA;
        // The WebView default agent is used only from API 17 on. If that call throws, or the
        // device runs an older API, the http.agent system property is used instead.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
            try {
                defaultUA = WebSettings.getDefaultUserAgent(ReaderApplication.getInstace().getApplicationContext());
            }catch (Exception e){
                defaultUA = System.getProperty("http.agent");
            }
        }else {
            defaultUA = System.getProperty("http.agent");
        }

        StringBuffer sb = new StringBuffer();
        int length = defaultUA.length();
        char c;
        for (int i = 0; i < length; i++) {
            c = defaultUA.charAt(i);
            if (c > 0x1F && c < 0x7f) {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }

        defaultUA = sb.toString();
        // The suffix is rebuilt and logged on every call, and it includes a fixed okhttp/3.8.1
        // token regardless of the library actually in use.
        defaultUA = defaultUA + " DeviceBrand/" + android.os.Build.BRAND + " VersionName/" + getAppVersionName()
                + " okhttp/3.8.1 sid/" + ReaderApplication.getInstace().getApplicationContext().getResources().
                getString(R.string.post_sid) + " xkyApp";
        Logger.info("ua:", defaultUA);
        return defaultUA;
    }
}
