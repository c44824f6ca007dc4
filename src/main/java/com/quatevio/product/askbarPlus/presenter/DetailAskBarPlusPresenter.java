/*
 * Talks to the ask bar API for one ask bar screen. loadAskBarPlusData starts the base info request
 * and then, without waiting for it, the question page, so the two replies can reach the view in
 * either order. Follow and question submission are sent as form parameters signed over the post
 * sid plus selected fields. Every callback checks the view first, and detachView clears it, so
 * replies that arrive after the screen is gone are dropped.
 */
package com.quatevio.product.askbarplus.presenter;

import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.askbarPlus.bean.AskBarPlusMainInfoResponse;
import com.quatevio.product.askbarPlus.bean.AskBarPlusQuestListResponse;
import com.quatevio.product.column.presenter.SignUtils;
import com.quatevio.product.digital.callback.ResponseCallback;
import com.quatevio.product.network.client.RequestManager;
import com.quatevio.product.newsdetail.view.DetailAskBarPlusView;
import com.quatevio.product.util.StringUtils;
import com.quatevio.product.welcome.presenter.BasePresenter;
import com.founder.newaircloudCommon.util.Logger;

import java.util.HashMap;

/**
 * Loads one ask bar (base info and its questions a page at a time), follows or stops following
 * it, and posts a question to it. Results go to the DetailAskBarPlusView until detachView.
 */
public class DetailAskBarPlusPresenter implements BasePresenter {

    private static final String HOST = "https://h5.api-host.example/api/";
    private final String signKey = "SIGN_KEY_PLACEHOLDER";
    private DetailAskBarPlusView view;

    public DetailAskBarPlusPresenter(DetailAskBarPlusView view) {
        this.view = view;
    }

    private String sid() {
        return ReaderApplication.getInstace().getResources().getString(R.string.sid);
    }

    private String postSid() {
        return ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
    }

    /**
     * Returns an empty string when signing fails, so the request still goes out with a blank sign
     * rather than none.
     */
    private String sign(String text) {
        try {
            return SignUtils.sign(signKey, text);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The ask bar's base info, then the question page pageNum.
     */
    public void loadAskBarPlusData(String aid, String uid, final String pageNum) {
        // The sid resource sits directly after the question mark, so it must hold a complete first
        // parameter; uid is appended only when non-empty.
        String url = HOST + "getAskBarPlusDetail?" + sid() + "&aid=" + aid + (StringUtils.isEmpty(uid) ? "" : "&uid=" + uid);
        Logger.d("====getAskBarPlusDetailUrl====", url);
        RequestManager.getInstance().getRequest(url, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // An empty body calls neither the info callback nor showError, so the view hears
                // nothing. A body that fails to parse gives getAskBarPlusBaseInfo a null.
                if (view != null && !StringUtils.isEmpty(result)) {
                    AskBarPlusMainInfoResponse info = null;
                    try {
                        info = AskBarPlusMainInfoResponse.objectFromData(result);
                    } catch (Exception e) {
                    }
                    view.getAskBarPlusBaseInfo(info);
                }
            }

            @Override
            public void onFailure(String error) {
                if (view != null) {
                    // Both requests started by one load report failures here, so a load with no
                    // network can show two errors.
                    view.showError(error);
                }
            }
        });
        loadMoreQuestionList(aid, uid, pageNum);
    }

    /**
     * One page of the ask bar's questions, newest first; an empty page ends the list.
     */
    public void loadMoreQuestionList(String aid, String uid, String pageNum) {
        String url = HOST + "getAskBarPlusQuestionList?" + sid() + "&aid=" + aid + "&pageNum=" + pageNum
                + (StringUtils.isEmpty(uid) ? "" : "&uid=" + uid);
        Logger.d("====getAskBarPlusQuestionListUrl====", url);
        RequestManager.getInstance().getRequest(url, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (view != null && !StringUtils.isEmpty(result)) {
                    AskBarPlusQuestListResponse page;
                    try {
                        page = AskBarPlusQuestListResponse.objectFromData(result);
                    } catch (Exception e) {
                        // A parse failure still reaches the view, as a response whose list is
                        // null, so the view must cope with a null list.
                        page = new AskBarPlusQuestListResponse();
                    }
                    view.getAskBarPlusQuestionListData(page);
                }
            }

            @Override
            public void onFailure(String error) {
                if (view != null) {
                    view.showError(error);
                }
            }
        });
    }

    /**
     * type 1 follows, 0 stops following; the reply goes to followResult with that type.
     */
    public void followAskBarPlus(String uid, String aid, String authorId, final int type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("sid", postSid());
        params.put("uid", uid);
        params.put("aid", aid);
        params.put("authorID", authorId);
        params.put("type", "" + type);
        // authorID is sent but not signed. The signed text is post sid, uid, aid and type in that
        // order, the same order as AskBarListPresenter.follow.
        params.put("sign", sign(postSid() + uid + aid + type));
        RequestManager.getInstance().putRequestWithParams(HOST + "askBarPlusFollow", params, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (view != null) {
                    // The requested type is passed back with the text so the view knows which
                    // action this reply answers. Success and error texts both land here, so the
                    // view must parse the text to tell them apart.
                    view.followResult(result, type);
                }
            }

            @Override
            public void onFailure(String error) {
                if (view != null) {
                    view.followResult(error, type);
                }
            }
        });
    }

    /**
     * Posts a question to the ask bar; on success the view is told to reload.
     */
    public void commitAskBarQuestion(String aid, String uid, String content) {
        HashMap<String, String> params = new HashMap<>();
        params.put("sid", postSid());
        params.put("aid", aid);
        params.put("uid", uid);
        params.put("content", content);
        // Here aid comes before uid in the signed text, the reverse of the follow calls, and
        // content is not signed.
        params.put("sign", sign(postSid() + aid + uid));
        RequestManager.getInstance().postRequestWithParams(HOST + "submitAskBarPlusQuestion", params, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                boolean ok = false;
                try {
                    // Only a JSON reply with success true counts as done. Any other body,
                    // including one that fails to parse, is shown as an error with its raw text.
                    ok = new org.json.JSONObject(result).optBoolean("success");
                } catch (Exception e) {
                }
                if (view != null) {
                    if (ok) {
                        view.commitAnswerSucess();
                    } else {
                        view.showError(result);
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                if (view != null) {
                    view.showError(error);
                }
            }
        });
    }

    @Override
    public void detachView() {
        view = null;
    }
}
