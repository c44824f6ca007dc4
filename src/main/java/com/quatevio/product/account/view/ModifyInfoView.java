package com.quatevio.product.account.view;

import com.quatevio.product.base.mvp.view.BaseView;

/**
 * The edit-profile screen as ModifyInfoPresenter sees it.
 */
public interface ModifyInfoView extends BaseView {
    /** The server's reply, or the error text. */
    void modifyInfo(String json);
}
