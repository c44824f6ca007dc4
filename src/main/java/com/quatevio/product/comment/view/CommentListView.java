/*
 * View callbacks that receive hot comments and the other comment list in separate calls, plus a
 * has-more flag with a referenceYear string.
 */
package com.quatevio.product.comment.view;

import com.quatevio.product.base.mvp.view.BaseView;
import com.quatevio.product.comment.bean.NewsComment;

import java.util.List;

public interface CommentListView extends BaseView {
    void getHotCommentsData(List<NewsComment.ListEntity> data);

    void getNomalCommentsData(List<NewsComment.ListEntity> data);

    void setHasMoretData(boolean hasMore, String referenceYear);

}
