package com.quatevio.product.newsdetail.view;

import com.quatevio.product.base.mvp.view.BaseView;

import java.util.HashMap;

/**
 * The special-topic screen as SpecialPresenter drives it.
 */
public interface SpecialView extends BaseView {

    /**
     * "parentColumn" holds the topic column and "columnDataList" its sections, both as JSON text;
     * after a parse error the map may lack them.
     */
    void getSpecialData(HashMap<String, String> map);
}
