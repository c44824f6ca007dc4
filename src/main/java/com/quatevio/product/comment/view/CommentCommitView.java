/*
 * Callback reporting whether a comment submission succeeded, with newsId.
 */
package com.quatevio.product.comment.view;

import com.quatevio.product.base.mvp.view.BaseView;

public interface CommentCommitView extends BaseView {

    void isCommitCommentSucess(boolean isSucess, int newsId);
}
