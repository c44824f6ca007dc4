package com.quatevio.product.column.presenter;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Request signing and the decryption of values the server sends encrypted.
 * <ul>
 * <li>sign: HmacSHA256 of the UTF-8 data with the UTF-8 key, as lowercase hex.</li>
 * <li>decrypt / decode: AES/ECB/PKCS5Padding over Base64 input; the AES key is the MD5 of the
 * UTF-8 key (16 bytes), so keys of any length work.</li>
 * </ul>
 */
public class SignUtils {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public static String sign(String key, String data) throws GeneralSecurityException {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key.getBytes(UTF_8), "HmacSHA256"));
        byte[] result = mac.doFinal(data.getBytes(UTF_8));
        StringBuilder hex = new StringBuilder(result.length * 2);
        for (byte b : result) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    /**
     * Decrypts Base64 text (e.g. the OSS upload settings) into the UTF-8 plain text.
     */
    public static String decrypt(String key, String data) throws GeneralSecurityException {
        byte[] aesKey = MessageDigest.getInstance("MD5").digest(key.getBytes(UTF_8));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey, "AES"));
        byte[] plain = cipher.doFinal(Base64.decode(data, Base64.DEFAULT));
        return new String(plain, UTF_8);
    }

    /**
     * Decodes an encrypted URL (the points-mall address); same scheme as {@link #decrypt}.
     */
    public static String decode(String key, String data) throws GeneralSecurityException {
        return decrypt(key, data);
    }
}
