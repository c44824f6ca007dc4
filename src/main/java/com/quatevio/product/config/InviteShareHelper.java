package com.quatevio.product.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.quatevio.product.R;
import com.founder.newaircloudCommon.util.ToastUtil;
import com.tencent.smtt.sdk.WebView;

/**
 * Shares an invite code page, and opens the other apps a service column links to (a WeChat mini
 * program or an installed Android app).
 */
public class InviteShareHelper {

    /** WeChat's package: mini programs open inside it. */
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    private final Context context;

    private InviteShareHelper(Context context) {
        this.context = context;
    }

    public static InviteShareHelper getInstance(Context context) {
        return new InviteShareHelper(context);
    }

    /**
     * Shares the invite page through {@link ShareHelper}. The share sheet lets the user pick the
     * target, so the page's share type only travels in the url the page built.
     *
     * @param title     the title (may be empty)
     * @param desc      the invite text
     * @param extra     unused (callers pass "")
     * @param imageUrl  the invite picture
     * @param url       the invite link
     * @param shareType the target the page asked for
     * @param webView   the page, whose url is shared when url is empty
     */
    public void share(String title, String desc, String extra, String imageUrl, String url, int shareType, WebView webView) {
        ShareHelper.getInstance(context).share(desc, title, extra, imageUrl, url, webView);
    }

    /**
     * Opens a WeChat mini program. Without the WeChat SDK the program's user name and path cannot
     * be handed over, so WeChat itself is opened; a toast tells when WeChat is not installed.
     */
    public static void openMiniProgram(Context context, String title, String userName, String path) {
        if (!launch(context, WECHAT_PACKAGE)) {
            ToastUtil.show(context, context.getString(R.string.quick_app_not_installed,
                    context.getString(R.string.quick_wechat)));
        }
    }

    /** Opens the installed app of the package; a toast names the column when it is not installed. */
    public static void openAndroidApp(Context context, String packageName, String columnName) {
        if (!launch(context, packageName)) {
            ToastUtil.show(context, context.getString(R.string.quick_app_not_installed, columnName));
        }
    }

    /** The same as {@link #openAndroidApp}. */
    public static void openAppPackage(Context context, String packageName, String columnName) {
        openAndroidApp(context, packageName, columnName);
    }

    /** The same as {@link #openAndroidApp}. */
    public static void openApp(Context context, String packageName, String columnName) {
        openAndroidApp(context, packageName, columnName);
    }

    private static boolean launch(Context context, String packageName) {
        if (packageName == null || packageName.length() == 0) {
            return false;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }
}
