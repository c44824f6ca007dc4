/*
 * Builds the fragment's whole view as one Youzan browser and hooks the shop's auth event before
 * any page loads. On each event the current account decides between requestLogin with the user id
 * and requestToken for a visitor, both sent with the post_sid string and the header device id. A
 * successful reply is parsed into a YouzanToken and synced into the browser held in the field.
 */
package com.quatevio.product.home.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.callback.ResultCallback;
import com.quatevio.product.column.presenter.YouzanLoginPresenter;
import com.quatevio.product.common.ApiUrls;
import com.quatevio.product.memberCenter.beans.Account;
import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.event.AbsAuthEvent;
import com.youzan.androidsdkx5.YouzanBrowser;

import org.json.JSONObject;

/**
 * The 外链 tab of a Youzan shop column (keyword {"isYouZan":1}): the shop page ("url") in a
 * YouzanBrowser. HomeActivity asks it to step back in the shop's history on back. When the shop asks
 * for the user, YouzanLoginPresenter fetches the logged-in user's shop token (a visitor's when no one
 * is logged in) and the browser is synced with it.
 */
public class YouzanFragment extends Fragment {

    /**
     * Public so other classes can drive the browser; null until onCreateView runs, and replaced
     * each time the view is rebuilt.
     */
    public YouzanBrowser youzanBrowser;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        youzanBrowser = new YouzanBrowser(getContext());
        // Subscribed before loadUrl so an auth request raised by the first page already has a
        // handler.
        youzanBrowser.subscribe(new AbsAuthEvent() {
            @Override
            public void call(Context context, boolean needLogin) {
                // Read when the event fires rather than when the view is created, so a login or
                // logout in between is seen.
                Account account = ReaderApplication.getInstace().getAccountInfo();
                // A new presenter is made for each event; the second argument is this auth event,
                // not the fragment.
                YouzanLoginPresenter presenter = new YouzanLoginPresenter(context, this, new ResultCallback() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            // The reply must hold data.access_token, data.cookie_key and
                            // data.cookie_value; a missing key throws and lands in the catch,
                            // leaving the browser unsynced.
                            JSONObject data = new JSONObject(result).getJSONObject("data");
                            YouzanToken token = new YouzanToken();
                            token.setAccessToken(data.getString("access_token"));
                            token.setCookieKey(data.getString("cookie_key"));
                            token.setCookieValue(data.getString("cookie_value"));
                            youzanBrowser.sync(token);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Failures are dropped, so the shop simply stays without a user.
                    @Override
                    public void onFailure(String result) {
                    }
                });
                String sid = getString(R.string.post_sid);
                String deviceId = ApiUrls.buildHeaders().get("deviceID");
                if (account != null) {
                    presenter.requestLogin(sid, String.valueOf(account.getUid()), deviceId);
                } else {
                    presenter.requestToken(sid, deviceId);
                }
            }
        });
        // Missing arguments, a null "url" or an empty one leave the browser blank.
        String url = getArguments() != null ? getArguments().getString("url") : null;
        if (url != null && url.length() > 0) {
            youzanBrowser.loadUrl(url);
        }
        return youzanBrowser;
    }
}
