package com.quatevio.product.newsdetail.view;

import com.quatevio.product.newsdetail.bean.ArticalStatCountBean;

/**
 * What the article-detail presenters call on the detail screens.
 */
public interface NewsDetailView {

    void setLoading(boolean isLoading);

    void showError(boolean isError, Throwable e);

    void showContentLayout(boolean isShow);

    /** The parsed article (a NewsDetailResponse). */
    void refreshView(Object object);

    /** The article's counts; null when they could not be fetched. */
    void getArticleStatCount(ArticalStatCountBean articalStatCount);

    void showToast(String msg);
}
