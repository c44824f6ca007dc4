package com.quatevio.product.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;

import com.quatevio.product.config.ShareHelper;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * String helpers: empty/blank checks, titles, numbers, URLs and their query parameters.
 */
public class StringUtils {

    /** True for null or "". */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNullOrEmpty(CharSequence str) {
        return isEmpty(str);
    }

    /** True for null, "" or only whitespace. */
    public static boolean isBlank(CharSequence str) {
        return str == null || str.toString().trim().length() == 0;
    }

    /** A title for a list row: line breaks and runs of whitespace become one space, ends trimmed. */
    public static String trimText(String text) {
        if (text == null) {
            return "";
        }
        return text.replaceAll("\\s+", " ").trim();
    }

    public static String formatTitle(String title) {
        return trimText(title);
    }

    public static String filterTitle(String title) {
        return trimText(title);
    }

    /** True when the text is one or more digits only. */
    public static boolean isNumeric(String str) {
        return str != null && str.matches("\\d+");
    }

    /** The text as an int, or 0 when it is not a number. */
    public static int parseInt(String str) {
        try {
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static int toInt(String str) {
        return parseInt(str);
    }

    /** True for an http or https URL with a host. */
    public static boolean isValidUrl(String url) {
        if (isBlank(url)) {
            return false;
        }
        Uri uri = Uri.parse(url.trim());
        String scheme = uri.getScheme();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) && !isEmpty(uri.getHost());
    }

    /** True when both URLs name the same host (case ignored); false when either has none. */
    public static boolean isSameHost(String url, String other) {
        if (url == null || other == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(other).getHost());
    }

    /**
     * The text as one quoted script string for a "javascript:" URL: JSON quoting escapes quotes
     * and backslashes, and "%" is escaped so that loading the URL does not decode it.
     */
    public static String toScriptString(String text) {
        return JSONObject.quote(text).replace("%", "\\u0025");
    }

    public static boolean isUrl(String url) {
        return isValidUrl(url);
    }

    /** The query parameters of a URL (decoded), e.g. "a://b?x=1&y=2" gives {x=1, y=2}. */
    public static HashMap<String, String> getUrlParams(String url) {
        HashMap<String, String> params = new HashMap<String, String>();
        if (isEmpty(url)) {
            return params;
        }
        int start = url.indexOf('?');
        String query = start >= 0 ? url.substring(start + 1) : url;
        int hash = query.indexOf('#');
        if (hash >= 0) {
            query = query.substring(0, hash);
        }
        for (String pair : query.split("&")) {
            if (pair.length() == 0) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq >= 0 ? pair.substring(0, eq) : pair;
            String value = eq >= 0 ? pair.substring(eq + 1) : "";
            params.put(Uri.decode(key), Uri.decode(value));
        }
        return params;
    }

    public static HashMap<String, String> parseUrlParams(String url) {
        return getUrlParams(url);
    }

    /**
     * Splits text into its non-empty trimmed parts. A null delimiter splits at line breaks
     * (paragraphs); otherwise at each occurrence of the delimiter.
     */
    public static List<String> splitToList(String text, String delimiter) {
        List<String> list = new ArrayList<String>();
        if (isEmpty(text)) {
            return list;
        }
        String regex = delimiter == null ? "[\\r\\n]+" : java.util.regex.Pattern.quote(delimiter);
        for (String part : text.split(regex)) {
            if (!isBlank(part)) {
                list.add(part.trim());
            }
        }
        return list;
    }

    /** Puts the text on the clipboard. */
    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    /**
     * Handles a page's "xkyapp://appShare?title=&content=&imageUrl=&url=" link: opens the share
     * panel with those values (content falls back to the title, url to the page's own URL).
     */
    public static void openAppShare(Context context, String url, WebView webView) {
        HashMap<String, String> params = getUrlParams(url);
        String title = params.get("title");
        String content = params.get("content");
        if (isEmpty(content)) {
            content = title;
        }
        String imageUrl = params.get("imageUrl");
        String shareUrl = params.get("url");
        if (isEmpty(shareUrl) && webView != null) {
            shareUrl = webView.getUrl();
        }
        ShareHelper.with(context).share(content, title, "", imageUrl, shareUrl, webView);
    }
}
