/*
 * Fetches the mall address from the server and hands the view a decoded URL. The request URL
 * carries the sid resource and optional Uri-encoded uid and redirect values; the JSON reply's
 * mallUrl is decoded with SignUtils.decode and the secretKey field. The view gets null when the
 * reply reports no success or cannot be parsed, and an empty string when the request fails.
 */
package com.quatevio.product.jifenMall;

import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.digital.callback.ResponseCallback;
import com.quatevio.product.network.client.RequestManager;
import com.quatevio.product.column.presenter.SignUtils;
import com.quatevio.product.util.StringUtils;
import com.quatevio.product.welcome.presenter.BasePresenter;
import com.founder.newaircloudCommon.util.Logger;

import android.net.Uri;

import org.json.JSONObject;

public class MallUrlPresenter implements BasePresenter {

  private MallUrlView view;
  // 获取商城地址密钥
  private String secretKey = "YOUR_SECRET_KEY";

  public MallUrlPresenter(MallUrlView mallUrlView) {
    this.view = mallUrlView;
  }

  private String buildMallUrl(String uid, String redirect) {
    // Parameters are joined with "&&", and an empty uid or redirect is left out; Uri.encode
    // escapes reserved characters in both values.
    return "https://h5.portal.example/api/getMall?"
        + ReaderApplication.getInstace().getResources().getString(R.string.sid)
        + (StringUtils.isEmpty(uid) ? "" : "&&uid=" + Uri.encode(uid))
        + (StringUtils.isEmpty(redirect) ? "" : "&&redirect=" + Uri.encode(redirect));
  }

  public void loadHomeMallUrl(String uid, String redirect) {
    RequestManager.getInstance().postRequest(buildMallUrl(uid, redirect), new ResponseCallback<String>() {
      @Override
      public void onSuccess(String response) {
        String mallUrlReal = null;
        try {
          JSONObject object = new JSONObject(response);
          // getBoolean throws when "success" is missing, which lands in the catch and yields null.
          boolean success = object.getBoolean("success");
          if (success) {
            String smallUrl = object.getString("mallUrl");
            mallUrlReal = SignUtils.decode(secretKey, smallUrl);
          }
          Logger.info("getHomeMallUrl", "-getHomeMallUrl-realUrl-" + mallUrlReal);
        } catch (Exception ex) {
          // 解析失败时返回空地址
          mallUrlReal = null;
        }
        if (view != null) {
          view.getHomeMallUrl(mallUrlReal);
        }
      }

      @Override
      public void onFailure(String message) {
        if (view != null) {
          view.getHomeMallUrl("");
        }
      }

      @Override
      public void onStart() {

      }

    });
  }

  @Override
  public void onDestroy() {

  }
}
