/*
 * Wraps a caller's string callback so each insert-discussion result is logged at debug level, then
 * passed unchanged to that callback; onFinish is not forwarded.
 */
package com.quatevio.product.discuss.publish

import com.quatevio.product.digital.callback.ResponseCallback
import com.founder.newaircloudCommon.util.Logger

class TopicPublishCallback(private val callBackListener: ResponseCallback<String>) : ResponseCallback<String> {

    override fun onSuccess(s: String?) {
        Logger.debug("==insertDiscuss.success.result==", s)
        callBackListener.onSuccess(s)
    }

    override fun onFail(s: String?) {
        Logger.debug("==insertDiscuss.fail.result==", s)
        callBackListener.onFail(s)
    }

    override fun onFinish() {

    }

}
