/*
 * View contract for an ask-bar list screen. It extends BaseView with callbacks for a follow
 * result, a status pair and a list, and each takes a position.
 */
package com.quatevio.product.askbarplus.view;

import com.quatevio.product.home.model.AskBarListResponse;
import com.quatevio.product.base.mvp.view.BaseView;

import java.util.ArrayList;

public interface AskBarListView extends BaseView{
    void followResult(String result,int position);
    void showAskBarState(boolean status,int status1,int position);
    void showAskBarList(ArrayList<AskBarListResponse.ListEntity> list, int position);
}
