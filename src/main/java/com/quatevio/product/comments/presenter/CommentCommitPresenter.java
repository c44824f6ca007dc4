/*
 * Posts a comment or reply through RequestManager and tells CommentCommitView whether it worked,
 * along with the rootID it was sent under. detachView drops the view and cancels the request in
 * flight, so a late answer reaches nobody.
 */
package com.quatevio.product.comments.presenter;

import com.quatevio.product.comment.view.CommentCommitView;
import com.quatevio.product.digital.callback.ResponseCallback;
import com.quatevio.product.network.client.RequestManager;
import com.quatevio.product.welcome.presenter.BasePresenter;

import org.json.JSONObject;

import java.util.HashMap;

import retrofit2.Call;

/**
 * Posts a comment or a reply: {sid, rootID, parentID?, sourceType, articleType, topic, content,
 * userID, userName}.
 */
public class CommentCommitPresenter implements BasePresenter {
    private CommentCommitView view;
    private Call call;

    public CommentCommitPresenter(CommentCommitView view) {
        this.view = view;
    }

    private String buildCommitUrl() {
        return "https://h5.newsportal.example/api/submitComment";
    }

    /** Reports success only when the answer says "success": true. */
    public void commitComment(final HashMap params) {
        // The rootID is read before the request so both callbacks can report it. A missing or
        // non-numeric value, including null, which becomes "null", gives -1.
        final int rootId = parseInt(params.get("rootID"));
        call = RequestManager.getInstance().postRequestWithParams(buildCommitUrl(), params, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                boolean success = false;
                try {
                    // A reply that is not JSON, or has no boolean "success", counts as a failure.
                    success = new JSONObject(result).optBoolean("success");
                } catch (Exception e) {
                    success = false;
                }
                if (view != null) {
                    // The view is checked each time because detachView may clear it while the
                    // request is still running.
                    view.isCommitCommentSucess(success, rootId);
                }
            }

            @Override
            public void onFailure(String error) {
                if (view != null) {
                    view.isCommitCommentSucess(false, rootId);
                }
            }
        });
    }

    private static int parseInt(Object value) {
        try {
            return Integer.parseInt(String.valueOf(value));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    @Override
    public void detachView() {
        view = null;
        if (call != null) {
            call.cancel();
        }
    }
}
