/*
 * Drives an ask bar list screen through AskBarListView. loadAskBarList GETs one page of a column's
 * ask bars, and follow PUTs a follow or unfollow for one row. Every callback checks the view
 * first, and detachView clears it, so late replies are dropped. Parse errors are swallowed, so a
 * bad page looks empty and a bad follow reply counts as a failure.
 */
package com.quatevio.product.askbarplus.presenter;

import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.askbarplus.view.AskBarListView;
import com.quatevio.product.column.presenter.SignUtils;
import com.quatevio.product.digital.callback.ResponseCallback;
import com.quatevio.product.home.model.AskBarListResponse;
import com.quatevio.product.network.client.RequestManager;
import com.quatevio.product.util.StringUtils;
import com.quatevio.product.welcome.presenter.BasePresenter;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The ask bars of a column, a page at a time, and following one of them from the list.
 */
public class AskBarListPresenter implements BasePresenter {

    private static final String HOST = "https://h5.api-host.example/api/";
    private AskBarListView view;

    public AskBarListPresenter(AskBarListView view) {
        this.view = view;
    }

    /** Page pageNum (from 0) of column cid's ask bars, each marked with uid's follow state. */
    public void loadAskBarList(String cid, String uid, final int pageNum) {
        // The sid resource is pasted straight after the question mark, so it must carry its own
        // key as well as its value. uid is left out entirely when empty rather than sent blank.
        String url = HOST + "getAskBarPlusList?" + ReaderApplication.getInstace().getResources().getString(R.string.sid)
                + "&cid=" + cid + "&pageNum=" + pageNum + (StringUtils.isEmpty(uid) ? "" : "&uid=" + uid);
        RequestManager.getInstance().getRequest(url, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ArrayList<AskBarListResponse.ListEntity> list = null;
                try {
                    // A malformed reply, or one without a list, leaves list null. An empty list is
                    // then sent instead, and a view that sizes pages by count reads that as the
                    // end.
                    list = AskBarListResponse.objectFromData(result).getList();
                } catch (Exception e) {
                }
                if (view != null) {
                    view.showAskBarList(list != null ? list : new ArrayList<AskBarListResponse.ListEntity>(), pageNum);
                }
            }

            @Override
            public void onFailure(String error) {
                if (view != null) {
                    view.showError(error);
                }
            }
        });
    }

    /** type 1 follows the ask bar at list position, 0 stops following it. */
    public void follow(String uid, String aid, final int type, final int position) {
        String postSid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
        HashMap<String, String> params = new HashMap<>();
        params.put("sid", postSid);
        params.put("uid", uid);
        params.put("aid", aid);
        params.put("type", "" + type);
        try {
            // The signed text is sid, uid, aid and type joined with no separator, in that order.
            // For uid 12, aid 5 and type 1 it is the post sid followed by 1251. If signing throws,
            // the request goes out without a sign parameter.
            params.put("sign", SignUtils.sign("SIGN_KEY_PLACEHOLDER", postSid + uid + aid + type));
        } catch (Exception e) {
        }
        RequestManager.getInstance().putRequestWithParams(HOST + "askBarPlusFollow", params, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (view != null) {
                    boolean ok = false;
                    try {
                        ok = new JSONObject(result).optBoolean("success");
                    } catch (Exception e) {
                    }
                    // The raw reply goes to followResult first, then showAskBarState gets the
                    // parsed success flag and the requested type, so the row changes only on a
                    // confirmed success.
                    view.followResult(result, position);
                    view.showAskBarState(ok, type, position);
                }
            }

            @Override
            public void onFailure(String error) {
                if (view != null) {
                    view.followResult(error, position);
                    view.showAskBarState(false, type, position);
                }
            }
        });
    }

    @Override
    public void detachView() {
        view = null;
    }
}
