/*
 * Fetches topic details, the topic's discussion list and a single discussion's content over POST,
 * and submits new discussions with PUT. Each constructor fills a different view, so a presenter
 * serves only the view it was built with; the TopicMarkerView constructor sets none. loadTopicInfo
 * shows loading and, on a non-empty response, delivers the info and chains loadDiscussList with
 * the same arguments, which hides loading once the list arrives. Stored Calls let cancelRequests
 * stop pending loads and detach the detail view.
 */
package com.quatevio.product.discuss.publish;

import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.digital.callback.ResponseCallback;
import com.quatevio.product.topicplus.view.TopicDetailView;
import com.quatevio.product.topicplus.view.TopicDiscussContentView;
import com.quatevio.product.topicplus.view.TopicMarkerView;
import com.quatevio.product.network.client.RequestManager;
import com.quatevio.product.column.presenter.SignUtils;
import com.quatevio.product.topicPlus.bean.TopicDetailDiscussListResponse;
import com.quatevio.product.topicPlus.bean.TopicDetailMainInfoResponse;
import com.quatevio.product.topicPlus.bean.TopicDiscussContentResponse;
import com.quatevio.product.util.StringUtils;
import com.quatevio.product.welcome.presenter.BasePresenter;
import com.founder.newaircloudCommon.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

public class TopicDiscussPresenter implements BasePresenter {

  /**
   * Detail view used by both loadTopicInfo and loadDiscussList; cleared by cancelRequests.
   */
  private TopicDetailView discussView;
  private Call topicInfoCall;
  private Call discussListCall;
  private TopicDiscussContentView contentView;
  private Call discussContentCall;

  public TopicDiscussPresenter(TopicDetailView detailView) {
    this.discussView = detailView;
  }

  private String buildTopicInfoUrl(String topicId, String uid) {
    String topicInfoUrl = "https://h5.portal.example/api/".replace("api/", "");
    topicInfoUrl = topicInfoUrl + "topicApi/getTopicInfo?";
    topicInfoUrl += "&sid=" + ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
    topicInfoUrl += StringUtils.isEmpty(topicId) ? "" : "&topicID=" + topicId;
    topicInfoUrl += StringUtils.isEmpty(uid) ? "" : "&uid=" + uid;

    return topicInfoUrl;
  }

  /**
   * uid is not part of this URL; an empty pageNum omits the page parameter.
   */
  private String buildDiscussListUrl(String topicId, String pageNum) {
    String discussListUrl = "https://h5.portal.example/api/".replace("api/", "");
    discussListUrl = discussListUrl + "topicApi/getDiscussList?";
    discussListUrl += "&sid=" + ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
    discussListUrl += StringUtils.isEmpty(topicId) ? "" : "&topicID=" + topicId;
    discussListUrl += StringUtils.isEmpty(pageNum) ? "" : "&pageNum=" + pageNum;

    return discussListUrl;
  }

  public void loadTopicInfo(final String topicId, final String uid, final String pageNum) {
    topicInfoCall = RequestManager.getInstance().postRequest(buildTopicInfoUrl(topicId, uid), new ResponseCallback<String>() {
      @Override
      public void onStart() {
        if (discussView != null) {
          discussView.showLoading();
        }
      }

      @Override
      public void onSuccess(String response) {
        if (discussView != null) {
          // An empty response neither delivers data nor hides loading, and the list is not
          // requested.
          if (!StringUtils.isEmpty(response)) {
            TopicDetailMainInfoResponse topicDetailResponse = TopicDetailMainInfoResponse.objectFromData(response);
            discussView.setTopicDetailBaseInfo(topicDetailResponse);

            // The list is requested only after the topic info has arrived and been delivered.
            loadDiscussList(topicId, uid, pageNum);
          }
        }
      }

      @Override
      public void onFailure(String message) {
        if (discussView != null) {
          // A failed info load passes null for the base info, then hides loading and shows the
          // message.
          discussView.setTopicDetailBaseInfo(null);
          discussView.hideLoading();
          discussView.showError(message);
        }
      }
    });
  }

  /**
   * Takes a marker view but stores nothing, so every view field stays null and every guarded
   * callback does nothing.
   */
  public TopicDiscussPresenter(final TopicMarkerView markerView) {

  }

  public void loadDiscussList(final String topicId, final String uid, final String pageNum) {
    discussListCall = RequestManager.getInstance().postRequest(buildDiscussListUrl(topicId, pageNum), new ResponseCallback<String>() {
      @Override
      public void onStart() {

      }

      @Override
      public void onSuccess(String response) {
        if (discussView != null) {
          if (!StringUtils.isEmpty(response)) {
            TopicDetailDiscussListResponse discussListResponse = TopicDetailDiscussListResponse.objectFromData(response);
            discussView.setTopicDetailDiscussListData(discussListResponse);
            // Loading is hidden only after list data is delivered; an empty response leaves it
            // shown.
            discussView.hideLoading();
          }
        }
      }

      @Override
      public void onFailure(String message) {
        if (discussView != null) {
          discussView.hideLoading();
          discussView.showError(message);
        }
      }
    });
  }

  private String buildInsertUrl() {
    String insertUrl = "https://h5.portal.example/api/".replace("api/", "");
    insertUrl = insertUrl + "topicApi/insertDiscuss";
    return insertUrl;
  }

  public void insertDiscuss(String content, String uid, String status, String topicId, ArrayList<String> picUrls,
                            final ResponseCallback<String> callback) {
    // The returned Call is not stored, so cancelRequests cannot cancel an insert. Results go
    // straight to the caller's callback without any view check, so that callback must not be null.
    RequestManager.getInstance().putRequestWithParams(buildInsertUrl(), buildInsertParams(content, uid, status, topicId, picUrls), new ResponseCallback<String>() {
      @Override
      public void onStart() {

      }

      @Override
      public void onSuccess(String response) {
        callback.onSuccess(response);
      }

      @Override
      public void onFailure(String message) {
        callback.onFailure(message);
      }
    });
  }

  /**
   * Example with pictures "a" and "b": attUrls becomes {"pics":[{"url":"a"},{"url":"b"}]}; with no
   * pictures the attUrls key is absent. The map is raw-typed and holds strings only.
   */
  private HashMap buildInsertParams(String content, String uid, String status, String topicId, ArrayList<String> picUrls) {
    HashMap requestMap = new HashMap<String, String>();
    try {
      // 签名内容：sid+uid+topicID+content
      String sign = SignUtils.sign("YOUR_SECRET_KEY",
          ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + uid + topicId + content);

      requestMap.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
      requestMap.put("topicID", topicId);
      requestMap.put("uid", uid);
      requestMap.put("publishStatus", status);
      requestMap.put("content", content);
      requestMap.put("sign", sign);

      if (picUrls != null && picUrls.size() > 0) {
        JSONObject jsonObject = new JSONObject();
        JSONArray attJson = new JSONArray();
        for (String url : picUrls) {
          JSONObject urlObj = new JSONObject();
          urlObj.put("url", url);
          attJson.put(urlObj);
        }

        jsonObject.put("pics", attJson);
        requestMap.put("attUrls", jsonObject.toString());
      }

      Logger.info("getUpdataArticalHashMapInfo", "getCommitTopicDiscussContentHashMap:" + requestMap.toString());
    } catch (Exception ex) {
      // 出错时返回已填入的参数
    }
    return requestMap;
  }

  /**
   * Presenter built this way only delivers through loadDiscussContent, and cancelRequests leaves
   * this view attached.
   */
  public TopicDiscussPresenter(TopicDiscussContentView contentView) {
    this.contentView = contentView;
  }

  private String buildDiscussContentUrl(String discussId) {
    String discussContentUrl = "https://h5.portal.example/api/".replace("api/", "");
    discussContentUrl = discussContentUrl + "topicApi/getTopicDiscussContent?";
    discussContentUrl += "&sid=" + ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
    discussContentUrl += StringUtils.isEmpty(discussId) ? "" : "&discussID=" + discussId;

    return discussContentUrl;
  }

  public void loadDiscussContent(String discussId) {
    discussContentCall = RequestManager.getInstance().postRequest(buildDiscussContentUrl(discussId), new ResponseCallback<String>() {
      @Override
      public void onStart() {

      }

      @Override
      public void onSuccess(String response) {
        // Empty responses are ignored, while failures deliver null.
        if (!StringUtils.isEmpty(response)) {
          if (contentView != null) {
            TopicDiscussContentResponse discussContentResponse = TopicDiscussContentResponse.objectFromData(response);
            contentView.setTopicDiscussContent(discussContentResponse);
          }
        }
      }

      @Override
      public void onFailure(String message) {
        if (contentView != null) {
          contentView.setTopicDiscussContent(null);
        }
      }
    });
  }

  @Override
  public void onDestroy() {

  }

  /**
   * Each cancelled Call is nulled, so a second call skips it; the insert request is not tracked
   * here.
   */
  public void cancelRequests() {
    if (discussView != null) {
      discussView = null;
    }

    if (topicInfoCall != null) {
      topicInfoCall.cancel();
      topicInfoCall = null;
    }

    if (discussListCall != null) {
      discussListCall.cancel();
      discussListCall = null;
    }

    if (discussContentCall != null) {
      discussContentCall.cancel();
      discussContentCall = null;
    }
  }
}
