// Stand-in for the app's backend: one answer (status, content type and bytes).
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** An answer. JSON text may hold "{base}", which is replaced by the server's own address. */
public final class Reply {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    final int status;
    final String type;
    final byte[] bytes;
    final String text;

    private Reply(int status, String type, byte[] bytes, String text) {
        this.status = status;
        this.type = type;
        this.bytes = bytes;
        this.text = text;
    }

    public static Reply json(Object value) {
        String s = value instanceof JsonElement ? GSON.toJson((JsonElement) value) : GSON.toJson(value);
        return new Reply(200, "application/json; charset=utf-8", null, s);
    }

    public static Reply text(String type, String s) {
        return new Reply(200, type, null, s);
    }

    public static Reply bytes(String type, byte[] b) {
        return new Reply(200, type, b, null);
    }

    public static Reply status(int status, String s) {
        return new Reply(status, "text/plain; charset=utf-8", null, s);
    }

    /** The envelope the app treats as an error: both success and msg, success false. */
    public static Reply error(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("msg", msg);
        return json(o);
    }

    /** The envelope for a done action (success true with msg; most callers only read success). */
    public static Reply ok(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("msg", msg);
        return json(o);
    }

    /** The reply that makes the app drop its cached token and fetch a new one. */
    public static Reply badToken() {
        return error("appToken is missing, unknown or expired");
    }

    byte[] body(String base) {
        if (bytes != null) {
            return bytes;
        }
        return text.replace("{base}", base).getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Encrypts a value the way the app's SignUtils.decrypt reads it: AES/ECB/PKCS5Padding with the MD5
     * of the shared key, as Base64.
     */
    public static String encrypt(String key, String plain) {
        try {
            byte[] aesKey = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey, "AES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
