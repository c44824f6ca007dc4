/*
 * Handles the reply of a follow request as a ResponseCallback of String. onSuccess parses the
 * reply into a FolSubscribeBean. For each column id reported as successful, it shows that entry's
 * message as a toast and posts two EventBus events.
 */
package com.quatevio.product.home.ui.adapter;

import com.founder.newaircloudCommon.util.ToastUtil;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.common.EventState;
import com.quatevio.product.digital.callback.ResponseCallback;
import com.quatevio.product.subscribe.bean.FolSubscribeBean;
import com.quatevio.product.util.StringUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Result of the subscribe block's follow request: each followed column's message is shown and the
 * subscription screens are told to check their state again.
 */
class SubscribeCallback implements ResponseCallback<String> {
    final SubscribeClickListener listener;

    SubscribeCallback(SubscribeClickListener subscribeClickListener) {
        this.listener = subscribeClickListener;
    }

    @Override
    public void onSuccess(String result) {
        // An empty reply, a bean that does not parse, or a bean with no cids ends the call with no
        // toast and no event.
        if (StringUtils.isEmpty(result)) {
            return;
        }
        FolSubscribeBean bean = FolSubscribeBean.objectFromData(result);
        if (bean == null || bean.getCids() == null) {
            return;
        }
        for (FolSubscribeBean.CidsBean cid : bean.getCids()) {
            // Entries that did not succeed are skipped without notice, so two successful ids out
            // of three give two toasts and two pairs of events.
            if (cid.isSuccess()) {
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), "" + cid.getMsg());
                EventBus.getDefault().post(new EventState.CheckState(true));
                EventBus.getDefault().post(new EventState.Result(true, cid.getCid(), "1"));
            }
        }
    }
}
