/*
 * Calls WxSubscribePresenter directly with a view that adds each reply to a list, waits for the
 * first reply and checks it. It must be a success with two entries, the first at position 0 with
 * id 1 and an image address on the test server.
 */
package com.quatevio.product.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quatevio.product.ServerTestBase;
import com.quatevio.product.callback.WxActivityView;
import com.quatevio.product.column.presenter.WxSubscribePresenter;
import com.quatevio.product.home.model.HomeWxResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The WeChat activities the home screen asks for. */
@RunWith(RobolectricTestRunner.class)
public class WxActivitiesTest extends ServerTestBase {

    @Test
    public void theActivitiesComeWithTheOnePlacedOnTheHomeScreen() throws Exception {
        List<HomeWxResponse> got = new ArrayList<>();
        // The cast lets got::add serve as the view's single callback method.
        new WxSubscribePresenter(RuntimeEnvironment.getApplication(), (WxActivityView) got::add).loadWxActivities();
        waitFor(() -> !got.isEmpty());
        HomeWxResponse reply = got.get(0);
        assertTrue(reply.isSuccess());
        assertEquals(2, reply.getWxList().size());
        HomeWxResponse.WxListEntity home = reply.getWxList().get(0);
        assertEquals(0, home.getWxMsgPos());
        assertEquals(1, home.getWxMsgID());
        assertTrue(home.getWxMsgImg(), home.getWxMsgImg().startsWith(server.url()));
    }
}
