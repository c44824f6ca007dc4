/*
 * Requests image metadata for a storage URL and reports the parsed bean, or null on failure, to a
 * callback. loadImageInfo starts the call and keeps a reference to it, so that cancel can stop the
 * call and drop the callback.
 */
package com.quatevio.product.common.OssImageInfoCommon;

import com.quatevio.product.digital.callback.ResponseCallback;
import com.quatevio.product.network.client.RequestManager;
import com.quatevio.product.util.StringUtils;

import retrofit2.Call;

public class OssImageInfoLoader {
  /**
   * Static, so every loader shares this count, and both success and failure add one before the
   * callback sees it.
   */
  public static int requestCount = 0;
  private OssImageInfoCallback callback;
  private Call pendingCall;

  public OssImageInfoLoader(OssImageInfoCallback callback) {
    this.callback = callback;
  }

  private String buildInfoUrl(String ossPathUrl) {
    // 获取oss 文件信息
    String ossUrl = ossPathUrl + "?x-oss-process=image/info";
    return ossUrl;
  }

  public void loadImageInfo(String ossPathUrl) {
    String ossUrl = buildInfoUrl(ossPathUrl);
    pendingCall = RequestManager.getInstance().postRequest(ossUrl,
        new ResponseCallback<String>() {
          @Override public void onFinish() {

          }

          @Override public void onSuccess(String data) {
            requestCount++;
            // A success with an empty body still increments the count but never reaches the
            // callback.
            if (!StringUtils.isEmpty(data)) {
              if (callback != null) {
                OssImageInfoBean bean = OssImageInfoBean.objectFromData(data);
                callback.getOssImageInfo(bean, requestCount);
              }
            }
          }

          @Override public void onFailure(String msg) {
            requestCount++;
            if (callback != null) {
              callback.getOssImageInfo(null, requestCount);
            }
          }
        });
  }

  public void cancel() {//取消请求中的任务
    if (callback != null) {
      // Clearing the callback stops a response that arrives after cancelling from being reported.
      callback = null;
    }
    if (pendingCall != null) {
      pendingCall.cancel();
    }
  }
}
