// Stand-in for the app's backend: the app tokens it has handed out, each with its expiry.
package stubs.server;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** Issues app tokens and tells live ones from missing, unknown or expired ones. */
final class Tokens {
    private final Map<String, Long> expiry = new HashMap<>();
    final int expiresIn;

    Tokens(int expiresIn) {
        this.expiresIn = expiresIn;
    }

    synchronized String issue() {
        String t = UUID.randomUUID().toString().replace("-", "");
        expiry.put(t, System.currentTimeMillis() + expiresIn * 1000L);
        return t;
    }

    /** Ends every token handed out so far; the next call with one of them is refused. */
    synchronized void expireAll() {
        expiry.replaceAll((t, until) -> 0L);
    }

    /** True when some header (whatever its name) or the token/appToken field carries a live token. */
    synchronized boolean valid(Req r) {
        long now = System.currentTimeMillis();
        java.util.List<String> values = r.headerValues();
        String q = r.any("token", "appToken", "authtoken");
        if (q != null) {
            values.add(q);
        }
        for (String v : values) {
            Long until = expiry.get(v);
            if (until != null && until > now) {
                return true;
            }
        }
        return false;
    }
}
