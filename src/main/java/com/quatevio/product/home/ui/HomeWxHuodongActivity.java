/*
 * Takes a WxListEntity from the launch arguments, shows its title and image, and on each button
 * tap sends a subscribe request through WxSubscribePresenter. The reply's success flag picks the
 * toast. Without an entity, the screen closes as soon as initData runs.
 */
package com.quatevio.product.home.ui;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.founder.newaircloudCommon.util.ToastUtil;
import com.quatevio.product.R;
import com.quatevio.product.base.BaseActivity;
import com.quatevio.product.callback.WxSubMsgView;
import com.quatevio.product.column.presenter.WxSubscribePresenter;
import com.quatevio.product.home.model.HomeWxResponse;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * A WeChat activity shown from the home screen's icon ("wx_activity_key"): its title and picture,
 * and a button that subscribes to its WeChat message (sendWxSubMsg with the message template).
 */
public class HomeWxHuodongActivity extends BaseActivity implements WxSubMsgView {

    private HomeWxResponse.WxListEntity entity;
    private WxSubscribePresenter presenter;

    @Override
    protected void handleArguments(Bundle bundle) {
        entity = (HomeWxResponse.WxListEntity) bundle.getSerializable("wx_activity_key");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wx_huodong;
    }

    @Override
    protected String getTitleText() {
        // Null-safe because entity is null when the arguments had no "wx_activity_key".
        return entity != null ? entity.getWxMsgTitle() : "";
    }

    @Override
    protected void initData() {
        if (entity == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.wx_huodong_title)).setText(entity.getWxMsgTitle());
        Glide.with(this).load(entity.getWxMsgImg()).into((ImageView) findViewById(R.id.wx_huodong_img));
        // Casting this to the interface it already implements selects the presenter constructor
        // that takes a WxSubMsgView.
        presenter = new WxSubscribePresenter(this, (WxSubMsgView) this);
        Button subscribe = findViewById(R.id.wx_huodong_subscribe);
        subscribe.setOnClickListener(v -> {
            HashMap<String, String> params = new HashMap<>();
            // Each tap sends the entity's template id and its numeric id as text; for example,
            // wxMsgID 7 is sent as "7".
            params.put("templateId", entity.getTemplateID());
            params.put("wxMsgID", String.valueOf(entity.getWxMsgID()));
            presenter.sendWxSubMsg(params);
        });
    }

    @Override
    public void sendWxSubMsgResult(String result) {
        boolean ok = false;
        try {
            // optBoolean gives false when "success" is absent or not a boolean, and a null or
            // non-JSON reply throws and is treated as a failure too.
            ok = new JSONObject(result).optBoolean("success");
        } catch (Exception e) {
            ok = false;
        }
        ToastUtil.show(this, getString(ok ? R.string.wx_huodong_subscribed : R.string.wx_huodong_failed));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Cancels the pending subscribe request so its reply does not reach a finished
            // activity.
            presenter.cancelRequest();
        }
    }
}
