/*
 * A view contract for the programme page: it receives a programme list, a list of SvaListBean
 * items, or the empty state.
 */
package com.quatevio.product.tvcast.view;

import com.quatevio.product.base.mvp.view.BaseView;
import com.quatevio.product.tvcast.bean.TvcastProgrammeBean;

import java.util.ArrayList;

public interface TvcastProgrammeView extends BaseView {

    void showProgrammeList(ArrayList<TvcastProgrammeBean> programmes);

    void showSvaList(ArrayList<TvcastProgrammeBean.SvaListBean> svas);

    void showEmpty();
}
