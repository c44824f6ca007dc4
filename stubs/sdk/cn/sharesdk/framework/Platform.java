// Stand-in for ShareSDK: (not served by Maven Central) a share platform known by its name; no native client is present.
package cn.sharesdk.framework;

public class Platform {
    private final String name;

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
}
