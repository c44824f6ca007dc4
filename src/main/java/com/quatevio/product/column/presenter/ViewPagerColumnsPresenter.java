/*
 * Fetches the child columns of one column type and gives the view the parent column and its
 * children, or an empty column and list on failure. start triggers the request, onStart shows
 * loading, and both outcomes hide it. No cancel method exists here, so callbacks always reach the
 * view.
 */
package com.quatevio.product.column.presenter;

import android.content.Context;

import com.quatevio.product.network.client.RequestManager;
import com.quatevio.product.bean.NewColumn;
import com.quatevio.product.callback.ServiceViewPagerView;
import com.quatevio.product.digital.callback.ResponseCallback;
import com.quatevio.product.welcome.beans.ColumnsResponse;
import com.quatevio.product.welcome.presenter.BasePresenter;
import com.founder.newaircloudCommon.util.Logger;

import java.util.ArrayList;

/**
 * 获取各个ViewPager页面下的子栏目
 */
public class ViewPagerColumnsPresenter implements BasePresenter {

    private ServiceViewPagerView view;
    /**
     * Sent as the id argument of the signed request.
     */
    private String columnType;

    public ViewPagerColumnsPresenter(Context context, String columnType, ServiceViewPagerView view) {
        this.columnType = columnType;
        this.view = view;
    }

    @Override
    public void start() {
        loadViewPagerColumns();
    }

    /**
     * 获取各个ViewPager页面下的子栏目
     */
    private void loadViewPagerColumns() {
        RequestManager.getInstance().getSignedRequest(columnType, "", new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                Logger.debug("getColumn", "-getServiceViewPagerNewsListColumns-result-:" + data);
                ColumnsResponse columnsResponse = ColumnsResponse.objectFromData(data);

                // A null response or a null list skips getServiceViewPagerColumns entirely, unlike
                // onFail, which sends empty values. The view then only receives hideLoading.
                if (null != columnsResponse) {
                    if (null != columnsResponse.columns) {
                        view.getServiceViewPagerColumns(columnsResponse.column, columnsResponse.columns);
                    }

                }
                view.hideLoading();
            }

            @Override
            public void onStart() {
                view.showLoading();
            }

            @Override
            public void onFail(String errorMsg) {
                // Here loading is hidden before the empty results arrive, the reverse of the
                // success order.
                view.hideLoading();
                view.getServiceViewPagerColumns(new NewColumn(), new ArrayList<>());
            }
        });


    }


}
