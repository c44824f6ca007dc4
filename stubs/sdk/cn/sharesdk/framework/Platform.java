// Stand-in for ShareSDK: (not served by Maven Central) a share platform known by its name; no native client is present.
// Sign-in is not rebuilt: asked for its user, a platform answers with a plain user of its own whose avatar is a
// picture on the stand-in server (the system property quatevio.server), on a thread of its own.
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {
    private static final int SHOW_USER = 1;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** Whether the platform's own app is installed; the stand-in has none. */
    public boolean isClientValid() {
        return false;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public PlatformDb getDb() {
        return db;
    }

    /** Reads the signed-in user (account null: the platform's own) into getDb() and tells the listener. */
    public void showUser(String account) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String server = System.getProperty("quatevio.server");
                db.userId = name.toLowerCase() + "-user";
                db.userName = name + "用户";
                db.userIcon = server == null ? "" : server + "/media/pic/face_" + db.userId + ".png";
                if (listener != null) {
                    listener.onComplete(Platform.this, SHOW_USER, new HashMap<String, Object>());
                }
            }
        }).start();
    }
}
