package com.quatevio.product.topic;

import com.quatevio.product.ServerTestBase;
import com.quatevio.product.common.EventState;
import com.quatevio.product.memberCenter.beans.Account;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;

/** Signs in the stand-in server's user 1 the way the app keeps a login (cache "login" + sticky AccountEvent). */
abstract class TopicTestSupport extends ServerTestBase {

    static void signIn() {
        String json = "{\"success\":true,\"uid\":1,\"nickName\":\"晨跑者\",\"mobile\":\"13800000001\",\"uType\":0}";
        loginAs(json);
        EventBus.getDefault().postSticky(new EventState.AccountEvent(Account.objectFromData(json)));
    }

    @After
    public void clearStickyEvents() {
        EventBus.getDefault().removeAllStickyEvents();
        forgetLogin();
    }
}
