/*
 * Loads the user's own discussion list and followed-topic list with GET requests and passes the
 * parsed results to the matching view. Each load method builds its URL from a host string, the sid
 * string resource, uid and page number, starts the request through RequestManager and keeps the
 * returned Call. Which views exist depends on the constructor used, so every callback checks its
 * view for null before delivering. cancelRequests detaches both views and cancels the stored
 * calls, after which late responses are dropped.
 */
package com.quatevio.product.discuss.publish;

import android.content.Context;

import com.quatevio.product.R;
import com.quatevio.product.digital.callback.ResponseCallback;
import com.quatevio.product.topicplus.view.TopicDiscussListView;
import com.quatevio.product.topicplus.view.TopicFollowView;
import com.quatevio.product.network.client.RequestManager;
import com.quatevio.product.topicPlus.bean.TopicDetailDiscussListResponse;
import com.quatevio.product.topicPlus.bean.TopicListBean;
import com.quatevio.product.util.StringUtils;
import com.quatevio.product.welcome.presenter.BasePresenter;

import retrofit2.Call;

public class MyDiscussFollowPresenter implements BasePresenter {

  private Context context;
  private TopicDiscussListView discussView;
  private TopicFollowView followView;
  /**
   * Only the Call from the latest loadMyDiscussList is kept; a new load overwrites the earlier
   * one, so cancelRequests cancels the most recent request only.
   */
  private Call myDiscussCall;
  private Call myFollowCall;

  public MyDiscussFollowPresenter(Context context, TopicDiscussListView discussListView, TopicFollowView followView) {
    this.context = context;
    this.discussView = discussListView;
    this.followView = followView;
  }

  public MyDiscussFollowPresenter(Context context, TopicDiscussListView discussListView) {
    this.context = context;
    this.discussView = discussListView;
  }

  public MyDiscussFollowPresenter(Context context, TopicFollowView followView) {
    this.context = context;
    this.followView = followView;
  }

  private String buildMyDiscussUrl(String uid, String pageNum) {
    String myDiscussUrl = null;
    try {
      myDiscussUrl = "https://h5.portal.example/api/".replace("api/", "");
      myDiscussUrl = myDiscussUrl + "topicApi/getMyDiscussList?";
      // uid and pageNum are concatenated without encoding, and a null argument appears as the text
      // "null".
      myDiscussUrl += context.getString(R.string.sid) + "&uid=" + uid + "&pageNum=" + pageNum;
    } catch (Exception ex) {
      myDiscussUrl = null;
    }
    return myDiscussUrl;
  }

  /**
   * Same shape as buildMyDiscussUrl, with the getMyFollowList path instead.
   */
  private String buildMyFollowUrl(String uid, String pageNum) {
    String myFollowUrl = null;
    try {
      myFollowUrl = "https://h5.portal.example/api/".replace("api/", "");
      myFollowUrl = myFollowUrl + "topicApi/getMyFollowList?";
      myFollowUrl += context.getString(R.string.sid) + "&uid=" + uid + "&pageNum=" + pageNum;
    } catch (Exception ex) {
      myFollowUrl = null;
    }
    return myFollowUrl;
  }

  public void loadMyDiscussList(String uid, String pageNum) {
    myDiscussCall = RequestManager.getInstance().getRequest(buildMyDiscussUrl(uid, pageNum), new ResponseCallback<String>() {
      @Override public void onStart() {

      }

      // An empty response gives the view no call at all, whereas a failure delivers null, so the
      // view is not told about every load.
      @Override public void onSuccess(String response) {
        if (discussView != null) {
          if (!StringUtils.isEmpty(response)) {
            TopicDetailDiscussListResponse discussListResponse = TopicDetailDiscussListResponse.objectFromData(response);
            discussView.getTopicDiscussList(discussListResponse);
          }
        }
      }

      @Override public void onFailure(String message) {
        if (discussView != null) {
          discussView.getTopicDiscussList(null);
        }
      }
    });
  }

  public void loadMyFollowList(String uid, String pageNum) {
    myFollowCall = RequestManager.getInstance().getRequest(buildMyFollowUrl(uid, pageNum), new ResponseCallback<String>() {
      @Override public void onStart() {

      }

      @Override public void onSuccess(String response) {
        if (followView != null) {
          if (!StringUtils.isEmpty(response)) {
            TopicListBean followTopicList = TopicListBean.objectFromData(response);
            followView.getTopicFollow(followTopicList);
          }
        }
      }

      @Override public void onFailure(String message) {
        if (followView != null) {
          followView.getTopicFollow(null);
        }
      }
    });
  }

  @Override
  public void onDestroy() {

  }

  /**
   * Views are cleared before the calls are cancelled, so any callback that still arrives finds a
   * null view and does nothing. The Call fields stay set, so a later call cancels them again.
   */
  public void cancelRequests() {
    if (discussView != null) {
      discussView = null;
    }
    if (followView != null) {
      followView = null;
    }
    if (myDiscussCall != null) {
      myDiscussCall.cancel();
    }
    if (myFollowCall != null) {
      myFollowCall.cancel();
    }
  }
}
