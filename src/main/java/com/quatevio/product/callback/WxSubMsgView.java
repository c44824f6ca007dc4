/*
 * Standalone callback, outside BaseView, given one raw result string.
 */
package com.quatevio.product.callback;

public interface WxSubMsgView {
    void sendWxSubMsgResult(String result);
}
