/*
 * Callback reporting a result string on success or on failure.
 */
package com.quatevio.product.callback;

public interface ResultCallback {
    void onSuccess(String result);
    void onFailure(String result);
}
