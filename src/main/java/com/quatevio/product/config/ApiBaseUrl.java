/*
 * Supplies the base web address for network requests through one lazily created shared instance.
 * getBaseUrl returns the static cachedUrl once it is non-empty. Until then, loadBaseUrl reads the
 * "cache_config" JSON from a CacheManager, parses it into a ConfigResponse and stores its webUrl
 * in cachedUrl. The default address is returned but never stored, so every call without a usable
 * config rereads the cache.
 */
package com.quatevio.product.config;

import com.quatevio.product.ReaderApplication;
import com.quatevio.product.core.cache.CacheManager;
import com.quatevio.product.welcome.beans.ConfigResponse;

public class ApiBaseUrl {
    private static final String FALLBACK_BASE = "https://h5.reader-portal.example/api/";

    private static volatile ApiBaseUrl instance;
    private static String cachedUrl = "";

    public CacheManager cacheStore;

    private ApiBaseUrl() {
    }

    public static ApiBaseUrl getInstance() {
        if (instance == null) {
            synchronized (ApiBaseUrl.class) {
                if (instance == null) {
                    instance = new ApiBaseUrl();
                }
            }
        }
        return instance;
    }

    // Uses the web address from the cached config, or the default address if none is set.
    private String loadBaseUrl() {
        if (cacheStore == null) {
            cacheStore = CacheManager.get(ReaderApplication.getInstace());
        }

        String configCache = cacheStore.getAsString("cache_config");
        ConfigResponse config = null;

        if (configCache != null && configCache.length() > 0) {
            config = ConfigResponse.objectFromData(configCache);
        }

        // A webUrl holding the text "null", in any letter case, counts as absent and falls through
        // to the default.
        if (config != null && config.webUrl != null && !config.webUrl.equalsIgnoreCase("null")) {
            cachedUrl = config.webUrl;
            return cachedUrl;
        }

        return FALLBACK_BASE;
    }

    public String getBaseUrl() {
        if (cachedUrl.length() <= 0) {
            return loadBaseUrl();
        }

        return cachedUrl;
    }
}
