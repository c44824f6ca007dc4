/*
 * Loads one page of topics: it builds a query URL, posts it, parses the reply into a TopicListBean
 * and tells the view whether another page exists and which topic ID to send as lastId next. The
 * loading indicator is shown in onStart and hidden again on both success and failure.
 * cancelRequest detaches the view and cancels the latest call, after which every callback returns
 * early.
 */
package com.quatevio.product.discuss.publish;

import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.digital.callback.ResponseCallback;
import com.quatevio.product.network.client.RequestManager;
import com.quatevio.product.topicPlus.bean.TopicListBean;
import com.quatevio.product.topicplus.view.TopicListView;
import com.quatevio.product.util.StringUtils;
import com.quatevio.product.welcome.presenter.BasePresenter;
import com.founder.newaircloudCommon.util.Logger;

import retrofit2.Call;

public class TopicListPresenter implements BasePresenter {

    private TopicListView view;
    /**
     * Latest list request; a new loadTopicList replaces it.
     */
    private Call call;

    public TopicListPresenter(TopicListView view) {
        this.view = view;
    }

    @Override
    public void start() {

    }

    public void cancelRequest() {
        if (view != null) {
            view = null;
        }
        if (call != null) {
            call.cancel();
        }
    }

    /**
     * The sid resource text goes straight after the "?", followed by the paging fields. uid is
     * trimmed, so it must not be null, and it is left out when blank: uid "  ", rnum 10, lastId 0,
     * catalogId 5 gives "...?<sid>&rowNumber=10&lastID=0&catalogID=5".
     */
    private String buildTopicListUrl(String uid, int rnum, int lastId, int catalogId) {
        String baseUrl = "https://h5.portal.example/api/";
        String COLUMN_SVA_URL = baseUrl.replace("api/", "") + "topicApi/getTopicList?";

        String url = COLUMN_SVA_URL + ReaderApplication.getInstace().getResources().getString(R.string.sid) +
                "&rowNumber=" + rnum +
                "&lastID=" + lastId +
                (StringUtils.isEmpty(uid.trim()) ? "":"&uid="+uid) +
                "&catalogID=" + catalogId;

        Logger.info("==url==", url);

        return url;
    }

    public void loadTopicList(String uid, int rnum, int lastId, int catalogId) {
        String url = buildTopicListUrl(uid, rnum, lastId, catalogId);
        call = RequestManager.getInstance().postRequest(url, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (view == null) return;
                if (!StringUtils.isEmpty(result)) {
                    TopicListBean temp = TopicListBean.objectFromData(result);
                    // Paging needs a parsed bean with at least one item, because the next lastId
                    // is read from the last element.
                    if(temp != null && temp.getList() != null && temp.getList().size() > 0) {
                        // hasNext is true when the page holds 10 or more items, whatever rnum was
                        // asked for; for example 10 items ending with topicID 345 gives
                        // showTopicListPage(true, 345, temp).
                        view.showTopicListPage(temp.getList().size() >= 10, temp.getList().get(temp.getList().size() - 1).getTopicID(), temp);
                        view.showTopicList(temp);
                    } else {
                        // An empty or unparsable list ends paging with lastId 0, and temp may
                        // itself be null here.
                        view.showTopicListPage(false, 0, temp);
                        view.showTopicList(null);
                    }
                } else {
                    // An empty reply only clears the list; page state is not updated.
                    view.showTopicList(null);
                }

                // Reached after every branch above, so the loader is hidden for any success reply.
                view.hideLoading();

            }

            @Override
            public void onStart() {
                if (view == null) return;
                view.showLoading();
            }

            @Override
            public void onFailure(String msg) {
                if (view == null) return;
                // On failure the list is cleared and the loader hidden before the error is shown.
                view.showTopicList(null);
                view.hideLoading();
                view.showError(msg);
            }
        });
    }
}
