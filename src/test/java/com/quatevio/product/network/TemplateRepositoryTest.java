package com.quatevio.product.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quatevio.product.ServerTestBase;
import com.quatevio.product.config.ApiBaseUrl;
import com.quatevio.product.digital.callback.ResponseCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TemplateRepositoryTest extends ServerTestBase {

    @Test
    public void configComesFromTheServerAndNamesItAsTheBaseUrl() throws Exception {
        String[] config = new String[1];
        TemplateRepository.getInstance().loadConfig(new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                config[0] = result;
            }
        });
        waitFor(() -> config[0] != null);
        assertTrue(config[0], config[0].contains("\"webUrl\""));
        assertEquals(server.url(), ApiBaseUrl.getInstance().getBaseUrl());
        assertEquals(config[0], TemplateRepository.getInstance().cache.getAsString("cache_config"));
    }
}
