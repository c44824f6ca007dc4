/*
 * Stores each key's value as bytes in its own file under the application cache directory. The
 * typed put methods turn strings (UTF-8), objects (Java serialization) and bitmaps (PNG) into
 * bytes and hand them to write, and the typed getters decode what read returns. write, read and
 * remove are synchronized on the single instance, so through this class a read never sees a file
 * that another call is still writing. get, getInstance and init all return the one instance,
 * created lazily with double-checked locking.
 */
package com.quatevio.product.core.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * On-disk key/value cache (one file per key under the app's cache directory). Strings, serializable
 * objects and bitmaps share one store; an entry may carry a lifetime in seconds, after which it
 * reads as null and is deleted.
 * Each file holds the expiry time in milliseconds (0 = never) followed by the value's bytes.
 */
public class CacheManager {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    /**
     * volatile so that a thread which passes the unlocked null check in get sees a fully
     * constructed instance.
     */
    private static volatile CacheManager instance;

    private final File cacheDir;

    private CacheManager(File cacheDir) {
        this.cacheDir = cacheDir;
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
    }

    /**
     * One instance per process, kept in the application's cache directory whatever context is
     * passed.
     */
    public static CacheManager get(Context context) {
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance == null) {
                    // The application context is preferred so the singleton holds no activity; the
                    // context passed on any later call is ignored.
                    Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
                    instance = new CacheManager(new File(app.getCacheDir(), "ACache"));
                }
            }
        }
        return instance;
    }

    public static CacheManager getInstance(Context context) {
        return get(context);
    }

    public static CacheManager init(Context context) {
        return get(context);
    }

    // ---- strings ----

    public void put(String key, String value) {
        put(key, value, 0);
    }

    /**
     * @param saveTime lifetime in seconds; 0 or less keeps the entry until it is removed
     */
    public void put(String key, String value, int saveTime) {
        // A null value deletes the stored entry instead of writing one, so reading the key
        // afterwards gives null.
        if (value == null) {
            remove(key);
            return;
        }
        write(key, value.getBytes(UTF_8), saveTime);
    }

    public String getAsString(String key) {
        byte[] data = read(key);
        return data == null ? null : new String(data, UTF_8);
    }

    public String get(String key) {
        return getAsString(key);
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public String getString(String key) {
        return getAsString(key);
    }

    // ---- serializable objects ----

    public void put(String key, Serializable value) {
        put(key, value, 0);
    }

    public void put(String key, Serializable value, int saveTime) {
        if (value == null) {
            remove(key);
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            // A non-serializable object in the graph throws NotSerializableException, an
            // IOException; it is printed, nothing is written and any older entry for the key
            // stays.
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            write(key, bytes.toByteArray(), saveTime);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public Object getAsObject(String key) {
        byte[] data = read(key);
        if (data == null) {
            return null;
        }
        try {
            // Any failure, such as ClassNotFoundException, InvalidClassException or bytes that are
            // not a serialized object, yields null.
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data));
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // ---- bitmaps (stored as PNG) ----

    public void put(String key, Bitmap value) {
        put(key, value, 0);
    }

    public void put(String key, Bitmap value, int saveTime) {
        if (value == null) {
            remove(key);
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        value.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        write(key, bytes.toByteArray(), saveTime);
    }

    public Bitmap getAsBitmap(String key) {
        byte[] data = read(key);
        // decodeByteArray returns null when the bytes are not an image, for example when the key
        // holds a string.
        return data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    // ---- removal ----

    public synchronized boolean remove(String key) {
        return fileFor(key).delete();
    }

    // ---- storage ----

    private synchronized void write(String key, byte[] data, int saveTime) {
        // The multiply is done in long so large lifetimes do not overflow int: saveTime 3 000 000
        // gives 3 000 000 000 ms. saveTime 60 gives now + 60 000 ms.
        long expiresAt = saveTime > 0 ? System.currentTimeMillis() + saveTime * 1000L : 0L;
        // Checked again because the directory may have been removed since the constructor created
        // it.
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        DataOutputStream out = null;
        try {
            out = new DataOutputStream(new FileOutputStream(fileFor(key)));
            out.writeLong(expiresAt);
            out.write(data);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The stored bytes, or null when the key is absent, unreadable or expired (an expired entry is
     * deleted).
     */
    private synchronized byte[] read(String key) {
        File file = fileFor(key);
        if (!file.exists()) {
            return null;
        }
        DataInputStream in = null;
        try {
            in = new DataInputStream(new FileInputStream(file));
            // A file shorter than 8 bytes makes readLong throw EOFException, which is caught below
            // and reads as a miss.
            long expiresAt = in.readLong();
            // 0 means no expiry; an entry still reads on its expiry millisecond and only misses
            // after it.
            if (expiresAt > 0 && System.currentTimeMillis() > expiresAt) {
                // Closed and nulled before delete so the finally block does not close the stream a
                // second time.
                in.close();
                in = null;
                file.delete();
                return null;
            }
            // The payload is the file length minus the 8-byte expiry header written first by
            // write; a 20-byte file yields 12 bytes.
            byte[] data = new byte[(int) file.length() - 8];
            in.readFully(data);
            return data;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Keys may hold any characters (URLs are used as keys), so the file name is the key's MD5.
     */
    private File fileFor(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(UTF_8));
            StringBuilder name = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff maps the signed byte to 0..255 so negative bytes print as two hex
                // digits; the 16 digest bytes give a 32-character name.
                name.append(String.format("%02x", b & 0xff));
            }
            return new File(cacheDir, name.toString());
        } catch (NoSuchAlgorithmException e) {
            // Fallback name from hashCode: two keys with the same hash would share one file here.
            return new File(cacheDir, String.valueOf(key.hashCode()));
        }
    }
}
