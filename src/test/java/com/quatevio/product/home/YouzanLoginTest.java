package com.quatevio.product.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quatevio.product.ServerTestBase;
import com.quatevio.product.callback.ResultCallback;
import com.quatevio.product.column.presenter.YouzanLoginPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** J40: the shop's log-in calls reach the server and report success and failure the right way round. */
@RunWith(RobolectricTestRunner.class)
public class YouzanLoginTest extends ServerTestBase {

    private final List<String> outcomes = new ArrayList<>();
    private final YouzanLoginPresenter presenter = new YouzanLoginPresenter(RuntimeEnvironment.getApplication(), null, new ResultCallback() {
        @Override
        public void onSuccess(String result) {
            outcomes.add("success " + result);
        }

        @Override
        public void onFailure(String result) {
            outcomes.add("failure " + result);
        }
    });

    @Test
    public void theUsersShopTokenIsASuccess() throws Exception {
        presenter.requestLogin("sid", "1", "device-1");
        waitFor(() -> !outcomes.isEmpty());
        assertTrue(outcomes.get(0), outcomes.get(0).startsWith("success ") && outcomes.get(0).contains("access_token"));
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("/youzanLogin")));
    }

    @Test
    public void aTokenRefusedByTheServerIsAFailure() throws Exception {
        presenter.requestToken("sid", "");
        waitFor(() -> !outcomes.isEmpty());
        assertEquals(1, outcomes.size());
        assertTrue(outcomes.get(0), outcomes.get(0).startsWith("failure"));
    }
}
