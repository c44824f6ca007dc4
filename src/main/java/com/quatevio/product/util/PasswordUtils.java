package com.quatevio.product.util;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * encode: Base64 (no line wrap) of the UTF-8 text, used for the request "tenant" header.
 * hash: lowercase hex MD5 of the UTF-8 text, the form in which a password is sent.
 */
public class PasswordUtils {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static String encode(String text) {
        if (text == null) {
            return "";
        }
        return Base64.encodeToString(text.getBytes(UTF8), Base64.NO_WRAP);
    }

    public static String hash(String password) {
        if (password == null) {
            password = "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(password.getBytes(UTF8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
