package com.quatevio.product.account.view;

import com.quatevio.product.base.mvp.view.BaseView;
import com.quatevio.product.memberCenter.beans.MyComment;

import java.util.ArrayList;

/**
 * The my-comments list as MyCommentPresenter sees it.
 */
public interface MyCommentView extends BaseView {
    void updateLoadState(boolean refreshing, boolean loadingMore);

    void setHasMoreData(boolean hasMore);

    /** Replaces the list; null clears it. */
    void showCommentList(ArrayList<MyComment.ListEntity> list);

    /** Adds a page to the list; null adds nothing. */
    void appendCommentList(ArrayList<MyComment.ListEntity> list);
}
