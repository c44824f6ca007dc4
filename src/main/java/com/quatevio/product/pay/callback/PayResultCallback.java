package com.quatevio.product.pay.callback;

/**
 * A screen that starts a payment from a web page (the "goappreciate://" link) and is told by
 * wxapi.ShareHelper how it ended.
 */
public interface PayResultCallback {
}
