/*
 * Fetches the column list for a system id with a signed request and passes the parsed result, or
 * an error, to a ColumnsView. fetchColumns stamps each request with an incremented generation
 * counter, so its callbacks can tell whether a newer fetch has replaced them. cancel detaches the
 * view, and the null checks in every callback then turn late replies into no-ops.
 */
package com.quatevio.product.column.presenter;

import com.quatevio.product.network.client.RequestManager;
import com.quatevio.product.callback.ColumnsView;
import com.quatevio.product.digital.callback.ResponseCallback;
import com.quatevio.product.welcome.beans.ColumnsResponse;
import com.quatevio.product.welcome.presenter.BasePresenter;

import java.util.ArrayList;

import retrofit2.Call;

public class ColumnFetchPresenter implements BasePresenter {
    private Call[] requestCalls;
    private Call pendingCall;
    private int fetchGeneration;

    private ColumnsView view;

    public ColumnFetchPresenter(ColumnsView view) {
        new ArrayList<>();
        this.view = view;
    }

    public void fetchColumns(int sysId) {
        // Each fetch cancels every call of the previous one before replacing requestCalls, and
        // callbacks of earlier fetches are ignored. cancel() acts only on the first entry.
        if (requestCalls != null) {
            for (Call call : requestCalls) {
                if (call != null)
                    call.cancel();
            }
        }
        // Captured as a final local so the anonymous callback can compare its own stamp with the
        // current field. For example, the first fetch gets 1 and a second gets 2; a late reply for
        // fetch 1 then returns early.
        final int generation = ++fetchGeneration;
        requestCalls = RequestManager.getInstance().getSignedRequest(String.valueOf(sysId), "", new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (generation != fetchGeneration)
                    return;
                // A null parse result counts as a bad payload, and the raw response text itself is
                // passed to showError.
                ColumnsResponse columnsResponse = ColumnsResponse.objectFromData(data);
                if (columnsResponse != null) {
                    if (view != null) {
                        view.showColumns(columnsResponse);
                        view.hideLoading();
                    }
                } else {
                    if (view != null)
                        view.showError(data);
                }
            }

            @Override
            public void onStart() {
                // Unlike the other two callbacks, this one has no generation check.
                if (view != null)
                    view.showLoading();
            }

            @Override
            public void onFail(String errorMsg) {
                if (generation != fetchGeneration)
                    return;
                if (view != null)
                    view.showError(errorMsg);
            }
        });
    }

    @Override
    public void start() {

    }

    /**
     * Clearing view first means callbacks that arrive after cancel find it null and do nothing,
     * even for requests that cancel did not reach.
     */
    public void cancel() {
        if (view != null)
            view = null;
        if (requestCalls != null && requestCalls.length > 0 && requestCalls[0] != null) {
            requestCalls[0].cancel();
        }
        if (null != pendingCall) {
            pendingCall.cancel();
        }

    }
}
