package com.quatevio.product.newsdetail.view;

import com.quatevio.product.base.mvp.view.BaseView;
import com.quatevio.product.newsdetail.bean.LivingResponse;

/**
 * The live page's list: LivingPresenter hands it the page state and items (getLiveList), once the
 * single-picture items have their sizes.
 */
public interface LivingView extends BaseView {

    void getLivingData(LivingResponse response);
}
