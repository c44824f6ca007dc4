package com.quatevio.product.home.ui.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.bean.RecSubColumn;
import com.quatevio.product.column.presenter.SignUtils;
import com.quatevio.product.memberCenter.beans.Account;
import com.quatevio.product.memberCenter.ui.NewLoginActivity;
import com.quatevio.product.memberCenter.ui.NewRegisterActivity2;
import com.quatevio.product.network.client.RequestManager;
import com.quatevio.product.util.StringUtils;
import com.founder.newaircloudCommon.util.ToastUtil;
import com.igexin.sdk.PushManager;

import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.List;

/**
 * Handles a tap on a recommended column's subscribe button. A logged-in user with an acceptable
 * phone status sends a signed follow or unfollow request, a user who must still bind a phone is
 * sent to the bind-phone screen, and anyone else is sent to the login screen. The request flips
 * the bean's current state, and its reply goes to an ItemSubscribeCallback built from this
 * listener, which reads the adapter, holder and list fields below.
 */
class ItemSubscribeClickListener implements View.OnClickListener {
    final RvNewsAdapter adapter;
    final RecSubColumn.RecSubsBean bean;
    final RvNewsAdapter.ViewHolderOneSubRec holder;
    /**
     * Raw list of the row's items; ItemSubscribeCallback casts its elements to RecSubsBean.
     */
    final List list;

    ItemSubscribeClickListener(RvNewsAdapter rvNewsAdapter, RecSubColumn.RecSubsBean recSubsBean, RvNewsAdapter.ViewHolderOneSubRec viewHolderOneSubRec, List list) {
        this.adapter = rvNewsAdapter;
        this.bean = recSubsBean;
        this.holder = viewHolderOneSubRec;
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // Needs both the logged-in flag and a non-null account; if either is missing, the login
        // screen opens.
        if (ReaderApplication.getInstace().isLogins && ReaderApplication.getInstace().getAccountInfo() != null) {
            Account account = ReaderApplication.getInstace().getAccountInfo();
            // The request goes ahead if the account type is 0 or below, a mobile number is set, or
            // the isMustBingPhone resource is not 1; only an account with a positive type and no
            // mobile number, with binding required, falls through to the bind screen.
            if (account == null || account.getuType() <= 0 || !StringUtils.isEmpty(account.getMobile()) || !this.adapter.context.getResources().getString(R.string.isMustBingPhone).equals("1")) {
                String userId = String.valueOf(account.getUid());
                String cid = String.valueOf(this.bean.getColumnID());
                // The type is the opposite of the current state: 0 asks to unfollow a subscribed
                // column, 1 asks to follow.
                String type = this.bean.isIsSubscribed() ? "0" : "1";
                String clientId = PushManager.getInstance().getClientid(ReaderApplication.getInstace().applicationContext);
                HashMap hashMap = new HashMap<>();
                try {
                    // The signed text joins sid, uid, cid, device id and type in that order; sid
                    // 10, uid 5, cid 7, device d and type 1 give 1057d1. The same values are also
                    // sent as parameters.
                    String digest = SignUtils.sign("YOUR_SIGN_SECRET", ((this.adapter.context.getResources().getString(R.string.post_sid) + userId) + cid) + clientId + type);
                    hashMap.put("sid", this.adapter.context.getResources().getString(R.string.post_sid));
                    hashMap.put("cid", cid);
                    hashMap.put("uid", userId);
                    hashMap.put("type", type);
                    hashMap.put("deviceID", clientId);
                    hashMap.put("sign", digest);
                    // Removes the api/ segment from the base address before adding the follow
                    // path.
                    RequestManager.getInstance().putRequestWithParams("https://h5.newsapp.example/api/".replace("api/", "") + "subscribe/subColFollow?", hashMap, new ItemSubscribeCallback(this));
                    return;
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                    return;
                }
            }
            // Opens the registration screen in bind-phone mode and shows a toast asking the user
            // to bind a phone.
            Bundle bundle = new Bundle();
            bundle.putBoolean("isBingPhone", true);
            bundle.putBoolean("isChangePhone", false);
            intent.putExtras(bundle);
            intent.setClass(this.adapter.context, NewRegisterActivity2.class);
            this.adapter.context.startActivity(intent);
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), this.adapter.context.getResources().getString(R.string.please_bing_phone_msg));
            return;
        }
        intent.setClass(this.adapter.context, NewLoginActivity.class);
        this.adapter.context.startActivity(intent);
        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), this.adapter.context.getResources().getString(R.string.please_login));
    }
}
