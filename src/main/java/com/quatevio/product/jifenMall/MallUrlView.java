/*
 * Receives the mall URL from MallUrlPresenter: decoded, null, or empty on failure.
 */
package com.quatevio.product.jifenMall;

public interface MallUrlView {

  void getHomeMallUrl(String mallUrl);
}
