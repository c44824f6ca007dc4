/*
 * Fetches the hot list and the normal-list pages by GET through RequestManager. Each reply is
 * turned into a list through NewsComment and handed to CommentListView. detachView clears the
 * view, so answers that arrive later are dropped.
 */
package com.quatevio.product.comments.presenter;

import com.quatevio.product.comment.bean.NewsComment;
import com.quatevio.product.comment.view.CommentListView;
import com.quatevio.product.digital.callback.ResponseCallback;
import com.quatevio.product.network.client.RequestManager;
import com.quatevio.product.welcome.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the hot list and the pages of the normal list of comments. A full page (PAGE_SIZE rows)
 * means another page may follow.
 */
public class CommentListPresenter implements BasePresenter {
    public static final int PAGE_SIZE = 20;
    private CommentListView view;

    public CommentListPresenter(CommentListView view) {
        this.view = view;
    }

    /**
     * The hot list shows no loading state. A failure delivers an empty list, so the view clears
     * its hot comments instead of showing an error.
     */
    public void loadHotComments(String url) {
        RequestManager.getInstance().getRequest(url, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (view != null) {
                    view.getHotCommentsData(parse(result));
                }
            }

            @Override
            public void onFailure(String error) {
                if (view != null) {
                    view.getHotCommentsData(new ArrayList<NewsComment.ListEntity>());
                }
            }
        });
    }

    public void loadNormalComments(String url) {
        RequestManager.getInstance().getRequest(url, new ResponseCallback<String>() {
            @Override
            public void onStart() {
                if (view != null) {
                    view.showLoading();
                }
            }

            @Override
            public void onSuccess(String result) {
                if (view != null) {
                    List<NewsComment.ListEntity> list = parse(result);
                    // has-more is sent before the data, so the view can lay out with it. 20 rows
                    // give true; 19 give false and end paging.
                    view.setHasMoretData(list.size() >= PAGE_SIZE, "");
                    view.getNomalCommentsData(list);
                    view.hideLoading();
                }
            }

            @Override
            public void onFailure(String error) {
                if (view != null) {
                    view.hideLoading();
                    view.showError(error);
                }
            }
        });
    }

    /** The normal list under its other name. */
    public void loadComments(String url) {
        loadNormalComments(url);
    }

    /**
     * The result is never null: unparseable JSON or a missing list gives an empty list.
     */
    private static List<NewsComment.ListEntity> parse(String result) {
        NewsComment comment = NewsComment.objectFromData(result);
        if (comment == null || comment.getList() == null) {
            return new ArrayList<>();
        }
        return comment.getList();
    }

    @Override
    public void detachView() {
        view = null;
    }
}
