/*
 * Submits member-info changes through MemberCenterApi.fetchMemberInfo and reports the raw outcome
 * to a ModifyInfoView, acting as its own callback.
 */
package com.quatevio.product.account;

import com.quatevio.product.api.MemberCenterApi;
import com.quatevio.product.account.view.ModifyInfoView;
import com.quatevio.product.digital.callback.ResponseCallback;
import com.quatevio.product.welcome.presenter.BasePresenter;
import com.founder.newaircloudCommon.util.Logger;

import java.util.HashMap;

public class ModifyInfoPresenter implements BasePresenter, ResponseCallback<String> {

    private ModifyInfoView view;

    public ModifyInfoPresenter(ModifyInfoView view) {
        this.view = view;
    }

    /**
     * Success and failure both hide loading and pass a string to modifyInfo. The view gets either
     * the JSON reply or the error text through the same method.
     */
    @Override
    public void onSuccess(String json) {
        view.hideLoading();
        view.modifyInfo(json);
    }


    @Override
    public void onRefresh() {

    }


    public void submitInfo(HashMap params) {
        // The null check only guards the log call. A null params map is still passed on to the
        // API.
        if(params!=null){
            Logger.verbose("modifyLoginInfo",""+params.toString());
        }
        MemberCenterApi.getInstance().fetchMemberInfo(params, this);

    }

    @Override
    public void onStart() {
        view.showLoading();
    }

    @Override
    public void onFail(String error) {
        view.hideLoading();
        view.modifyInfo(error);
    }
}
