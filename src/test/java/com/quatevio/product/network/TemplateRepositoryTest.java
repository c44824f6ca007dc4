/*
 * Runs TemplateRepository's singleton against the test server. Loading the config must return JSON
 * with a "webUrl" field, point ApiBaseUrl at the server and store the reply in the repository's
 * cache. Loading columns after the tokens expire must fetch one new token and repeat the columns
 * request.
 */
package com.quatevio.product.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quatevio.product.ServerTestBase;
import com.quatevio.product.config.ApiBaseUrl;
import com.quatevio.product.digital.callback.ResponseCallback;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TemplateRepositoryTest extends ServerTestBase {

    @Test
    public void configComesFromTheServerAndNamesItAsTheBaseUrl() throws Exception {
        // A one-slot array lets the anonymous callback write the result that the test thread then
        // waits for.
        String[] config = new String[1];
        TemplateRepository.getInstance().loadConfig(new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                config[0] = result;
            }
        });
        waitFor(() -> config[0] != null);
        assertTrue(config[0], config[0].contains("\"webUrl\""));
        // After loading, the base URL the app uses equals the server's own URL.
        assertEquals(server.url(), ApiBaseUrl.getInstance().getBaseUrl());
        assertEquals(config[0], TemplateRepository.getInstance().cache.getAsString("cache_config"));
    }

    @Test
    public void anExpiredTokenIsFetchedAgainAndTheColumnsCallRepeated() throws Exception {
        List<String> replies = new ArrayList<>();
        ResponseCallback<String> callback = new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                replies.add(result);
            }
        };
        TemplateRepository.getInstance().loadAllColumns("1", callback);
        waitFor(() -> !replies.isEmpty());
        assertTrue(replies.get(0), replies.get(0).contains("推荐"));

        server.expireTokens();
        // The counts are taken after expiry, so the checks below measure only the second load: one
        // extra getAppToken and two extra getColumnsDy calls, the first attempt and its repeat.
        long tokensBefore = requestsTo("getAppToken");
        long columnsBefore = requestsTo("getColumnsDy");
        // Cleared so that replies.get(1) below is the second reply of this load, not of the first.
        replies.clear();
        TemplateRepository.getInstance().loadAllColumns("1", callback);
        // the cached list, again after the new token, and the columns call repeated with it
        waitFor(() -> replies.size() >= 2 && requestsTo("getColumnsDy") == columnsBefore + 2);
        assertEquals(tokensBefore + 1, requestsTo("getAppToken"));
        assertEquals(columnsBefore + 2, requestsTo("getColumnsDy"));
        assertTrue(replies.get(1).contains("推荐"));
    }
}
