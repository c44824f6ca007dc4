/*
 * Fetches the detail of one ask-bar question and passes it to an AskBarDetailView. loadDetail
 * POSTs to a URL from buildDetailUrl. On success it parses the body twice, into a list entry and a
 * detail bean, and hands both to the view; on failure it hands over two nulls. After detach the
 * view reference is null, so later responses are dropped.
 */
package com.quatevio.product.askbarplus.presenter;

import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.askbarPlus.bean.AskBarPlusQuestListResponse;
import com.quatevio.product.askbarPlus.bean.AskBarQuestionDetailBean;
import com.quatevio.product.askbarplus.view.AskBarDetailView;
import com.quatevio.product.network.client.RequestManager;
import com.quatevio.product.digital.callback.ResponseCallback;
import com.quatevio.product.util.StringUtils;
import com.quatevio.product.welcome.presenter.BasePresenter;
import com.founder.newaircloudCommon.util.Logger;

import retrofit2.Call;

public class AskBarDetailPresenter implements BasePresenter {

    private AskBarDetailView detailView;
    /**
     * Holds the last detail request; detach sets it to null.
     */
    private Call detailCall;

    public AskBarDetailPresenter(AskBarDetailView detailView) {
        this.detailView = detailView;
    }

    /**
     * Puts the sid resource text right after '?'. For qid "42" the URL ends in &qid=42; a null or
     * empty qid leaves that parameter out. The URL is logged before it is returned.
     */
    private String buildDetailUrl(String qid) {
        String reqUrl = "https://h5.api-host.example/api/getAskBarPlusQuestionDetail?" +
                ReaderApplication.getInstace().getResources().getString(R.string.sid);
        if (!StringUtils.isEmpty(qid)) {
            reqUrl = reqUrl + (!StringUtils.isEmpty(qid) ? "&qid=" + qid : "");
        }

        Logger.d("====getAskBarQuestionDetailUrl====", "" + reqUrl);
        return reqUrl;
    }

    public void loadDetail(String qid) {
        // The Call is kept in detailCall; detach later clears it.
        detailCall = RequestManager.getInstance().postRequest(buildDetailUrl(qid), new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                Logger.d("=========", "===success==" + data);

                // An empty body triggers no view callback at all, so the view is never told about
                // it.
                if (detailView != null && !StringUtils.isEmpty(data)) {
                    // The same JSON string is parsed once as a list entry and once as a detail
                    // bean, and both reach the view in one call.
                    AskBarPlusQuestListResponse.ListEntity listEntity = AskBarPlusQuestListResponse.ListEntity.objectFromData(data);
                    AskBarQuestionDetailBean questionDetailBean = AskBarQuestionDetailBean.objectFromData(data);
                    detailView.getAskBarPlusQuestionDetail(listEntity, questionDetailBean);
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                Logger.d("=========", "===fail==" + errorMessage);
                // Failure is signalled by null for both arguments, so the view must treat two
                // nulls as an error.
                if (detailView != null) {
                    detailView.getAskBarPlusQuestionDetail(null, null);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Clears both references but does not cancel the request; a response that arrives later finds
     * detailView null and is ignored.
     */
    public void detach() {
        if (detailView != null) {
            detailView = null;
        }

        if (detailCall != null) {
            detailCall = null;
        }
    }
}
