package com.quatevio.product.newsdetail.view;

import com.quatevio.product.base.mvp.view.BaseView;
import com.quatevio.product.newsdetail.bean.ArticalStatCountBean;
import com.quatevio.product.newsdetail.bean.ImageViewDetailResponse;

/**
 * The picture-article screen as ArticlePresenter drives it.
 */
public interface ArticleView extends BaseView {

    /** The parsed picture article; null when the answer could not be parsed. */
    void getImageViewData(ImageViewDetailResponse response);

    /** The article's counts; null when they could not be fetched. */
    void getArticleStatCount(ArticalStatCountBean articalStatCount);
}
