package com.quatevio.product.util;

import android.webkit.MimeTypeMap;

/**
 * MIME type of a file path or URL from its extension.
 */
public class FileTypeUtil {

    /** E.g. "a/b.jpg" gives "image/jpeg"; an unknown extension gives "application/octet-stream". */
    public static String getMIMETypeFromUrl(String url) {
        String type = null;
        if (url != null) {
            String path = url;
            int cut = path.indexOf('?');
            if (cut >= 0) {
                path = path.substring(0, cut);
            }
            int dot = path.lastIndexOf('.');
            if (dot >= 0 && dot > path.lastIndexOf('/')) {
                type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(path.substring(dot + 1).toLowerCase());
            }
        }
        return type == null ? "application/octet-stream" : type;
    }
}
