/*
 * Receives one parsed image-info result with the running request count.
 */
package com.quatevio.product.common.OssImageInfoCommon;

public interface OssImageInfoCallback {

   void getOssImageInfo(OssImageInfoBean bean, int count);
}
