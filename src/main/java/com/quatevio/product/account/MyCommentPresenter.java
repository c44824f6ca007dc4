/*
 * Loads a user's comments page by page through UserApi.loadComment and feeds them to a
 * MyCommentView. refreshPage and loadMore set the refreshing and loadingMore flags before each
 * request. onSuccess uses those flags to replace or append the list, and a full page of 20 marks
 * more data as available. cancelRequest drops the view and cancels the last request saved by
 * refreshPage. Every later view call is guarded by a null check, so callbacks arriving afterwards
 * do nothing visible.
 */
package com.quatevio.product.account;

import android.content.Context;

import com.quatevio.product.ReaderApplication;
import com.quatevio.product.api.UserApi;
import com.quatevio.product.account.view.MyCommentView;
import com.quatevio.product.digital.callback.ResponseCallback;
import com.quatevio.product.memberCenter.beans.MyComment;
import com.quatevio.product.welcome.presenter.BasePresenter;

import java.util.ArrayList;

import retrofit2.Call;

public class MyCommentPresenter implements BasePresenter, ResponseCallback<String> {

    private MyCommentView view;
    private String userId;
    boolean refreshing = false;
    boolean loadingMore = false;
    private Call request = null;

    public MyCommentPresenter(Context context, ReaderApplication application, MyCommentView view, String userId) {
        this.view = view;
        this.userId = userId;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads from page index 0.
        this.refreshPage(0);
    }

    public void cancelRequest() {
        if (view != null) {
            view = null;
        }
        if (request != null) {
            request.cancel();
        }
    }

    @Override
    public void onStart() {

        if (view != null) {
            view.showLoading();
            // Passes both flags so the view can tell a refresh from a load-more.
            view.updateLoadState(refreshing, loadingMore);
        }
    }


    public void refreshPage(int _pageIndex) {
        refreshing = true;
        loadingMore = false;

        request = UserApi.getInstance().loadComment(_pageIndex, userId, this);
    }

    @Override
    public void onFail(String errror) {

        if (view != null) {
            view.showError(errror);
            view.hideLoading();
        }
    }

    /**
     * Example: a refresh returning 20 items sets hasMoreData to true and replaces the list, while
     * a load-more returning 7 sets it to false and appends them. An empty or null list shows an
     * empty list on refresh. On load-more, it appends null and clears hasMoreData.
     */
    @Override
    public void onSuccess(String json) {
        MyComment myComment = MyComment.objectFromData(json);
        ArrayList<MyComment.ListEntity> myCommentsList = (ArrayList) myComment.getList();
        if (myCommentsList != null && myCommentsList.size() > 0) {
            if (view != null) {
                // 满一页（20条）时认为还有更多
                if (myCommentsList.size() == 20) {
                    view.setHasMoreData(true);
                } else {
                    view.setHasMoreData(false);
                }
            }
            if (refreshing) {
                if (view != null) {
                    view.showCommentList(myCommentsList);
                }
            }
            if (loadingMore) {
                if (view != null) {
                    view.appendCommentList(myCommentsList);
                }
            }
        } else {

            if (view != null) {
                if (refreshing) {
                    view.showCommentList(null);
                } else if (loadingMore) {
                    view.appendCommentList(null);
                    view.setHasMoreData(false);
                }

            }
        }
        if (view != null) {

            view.hideLoading();
        }
    }

    public void loadMore(int pageIndex) {
        refreshing = false;
        loadingMore = true;

        UserApi.getInstance().loadComment(pageIndex, userId, this);
    }


}
