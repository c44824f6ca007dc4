package com.quatevio.product.home.ui.adapter;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.column.presenter.SignUtils;
import com.quatevio.product.digital.util.ClickUtils;
import com.quatevio.product.network.client.RequestManager;
import com.quatevio.product.subscribe.ui.SubMoreActivity;
import com.igexin.sdk.PushManager;

import java.security.GeneralSecurityException;
import java.util.HashMap;

/**
 * Handles taps on a section's subscribe or more control in the news list and ignores rapid repeat
 * taps. When the adapter has a footer, it sends a signed follow request for the section, and
 * SubscribeCallback handles the reply; otherwise it opens SubMoreActivity for the adapter's
 * column.
 */
class SubscribeClickListener implements View.OnClickListener {
    final RvNewsAdapter adapter;
    final RecyclerView.ViewHolder holder;

    SubscribeClickListener(RvNewsAdapter rvNewsAdapter, RecyclerView.ViewHolder viewHolder) {
        this.adapter = rvNewsAdapter;
        this.holder = viewHolder;
    }

    @Override
    public void onClick(View view) {
        if (!ClickUtils.isFastDoubleClick()) {
            if (this.adapter.hasFooter) {
                // uid stays empty when there is no account, so the request and its signature then
                // use an empty user id.
                String uid = "";
                if (this.adapter.themeData.getAccountInfo() != null) {
                    uid = uid + this.adapter.themeData.getAccountInfo().getUid();
                }
                String str = uid;
                HashMap hashMap = new HashMap<>();
                String post_sid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
                String digest = null;
                try {
                    // request signature over sid, uid, cid, device id and type
                    digest = SignUtils.sign("YOUR_SIGN_SECRET", (post_sid + str) + this.adapter.sectionTitle + PushManager.getInstance().getClientid(ReaderApplication.getInstace().applicationContext) + "1");
                } catch (GeneralSecurityException e) {
                    // A failed signature leaves digest null, and the request below is still sent
                    // with that null sign value.
                    e.printStackTrace();
                }
                hashMap.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
                // The section title is sent as the column id, the same value used in the
                // signature.
                hashMap.put("cid", this.adapter.sectionTitle);
                hashMap.put("uid", str);
                // Type is always 1 here, so this path only ever follows.
                hashMap.put("type", "1");
                hashMap.put("deviceID", PushManager.getInstance().getClientid(ReaderApplication.getInstace().applicationContext));
                hashMap.put("sign", digest);
                // Uses the same endpoint as the single-column follow, with the api/ segment
                // removed from the base address.
                RequestManager.getInstance().putRequestWithParams("https://h5.newsapp.example/api/".replace("api/", "") + "subscribe/subColFollow?", hashMap, new SubscribeCallback(this));
                return;
            }
            Intent intent = new Intent();
            intent.setClass(this.adapter.context, SubMoreActivity.class);
            // Passes the column id as a string extra under the key cid.
            intent.putExtra("cid", String.valueOf(this.adapter.column.columnId));
            this.adapter.context.startActivity(intent);
        }
    }
}
