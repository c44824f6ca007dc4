/*
 * Handles the reply to the config request. A body that lacks "success" or "msg" counts as the
 * config itself: it is stored under "cache_config" and handed to the listener's callback. Error
 * replies, parse failures and network failures fall back to the last cached config, or to onError
 * when none is cached. An appToken error reply triggers one token refetch through RequestManager
 * with a fresh ConfigFetchListener. The listener supplies the shared state: its repository's cache
 * and its callback.
 */
package com.quatevio.product.network;

import com.quatevio.product.network.client.RequestManager;
import com.quatevio.product.util.StringUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ConfigCallback implements Callback {
    final ConfigFetchListener listener;
    /**
     * When true, a reply only refreshes the cache; neither success nor failure reaches the
     * callback.
     */
    final boolean fromCache;

    ConfigCallback(ConfigFetchListener listener, boolean fromCache) {
        this.listener = listener;
        this.fromCache = fromCache;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        if (!this.fromCache) {
            if (this.listener.callback != null) {
                String config = this.listener.repository.cache.getAsString("cache_config");
                // The literal text "null" counts as no cache, and so does an empty string.
                if (config != null && !"null".equalsIgnoreCase(config) && config.length() > 0) {
                    this.listener.callback.onSuccess(config);
                } else {
                    this.listener.callback.onError("");
                }
            }
        }

    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public void onResponse(Call call, Response response) {
        String responseStr;
        if (response != null && response.isSuccessful()) {
            // The body is used through toString, so it must yield the JSON text for the parsing
            // below to work.
            responseStr = response.body().toString();
            if (!StringUtils.isEmpty(responseStr)) {
                try {
                    JSONObject jsonResponse = new JSONObject(responseStr);
                    // Example: {"columns":[]} lacks both keys and is cached as config, while
                    // {"success":false,"msg":"bad"} goes on to the error checks.
                    if (!jsonResponse.has("success") || !jsonResponse.has("msg")) {
                        this.listener.repository.cache.put("cache_config", responseStr);
                        if (!this.fromCache && this.listener.callback != null) {
                            this.listener.callback.onSuccess(responseStr);
                        }

                        return;
                    }

                    if (!jsonResponse.optBoolean("success")) {
                        String msgValue = jsonResponse.optString("msg");
                        // Drops the cached token and restarts the load once, which fetches a new
                        // token. The callback then gets onStart again. A second appToken reply
                        // falls back like any failure.
                        if (msgValue.contains("appToken") && !this.listener.tokenRetried) {
                            this.listener.repository.cache.remove("app_token");
                            ConfigFetchListener retry = new ConfigFetchListener(this.listener.repository, this.listener.callback);
                            retry.tokenRetried = true;
                            RequestManager.getInstance().fetchAppToken(retry);
                            return;
                        }

                        // Non-token error messages end here too.
                        this.onFailure((Call) null, (Throwable) null);
                        return;
                    }

                    // A reply with success true that still carries msg is not treated as config
                    // and takes the fallback.
                    this.onFailure((Call) null, (Throwable) null);
                } catch (Exception e) {
                    this.onFailure((Call) null, (Throwable) null);
                    e.printStackTrace();
                }
            } else {
                this.onFailure((Call) null, (Throwable) null);
            }

        } else {
            this.onFailure((Call) null, (Throwable) null);
        }
    }
}
