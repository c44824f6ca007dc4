package com.quatevio.product.home.ui;

import com.quatevio.product.R;
import com.quatevio.product.base.BaseActivity;
import com.youzan.androidsdkx5.YouzanBrowser;

/** The Youzan shop (商城) opened from the drawer: the shop's home page in a YouzanBrowser; back steps back in the shop first. */
public class YouZanBasicActivity extends BaseActivity {

    private YouzanBrowser youzanBrowser;

    @Override
    protected String getTitleText() {
        return getString(R.string.navigation_left_youzan);
    }

    @Override
    protected void initData() {
        youzanBrowser = new YouzanBrowser(this);
        setContentView(youzanBrowser);
        youzanBrowser.loadUrl(getString(R.string.youzan_shop_url));
    }

    @Override
    public void onBackPressed() {
        if (youzanBrowser == null || !youzanBrowser.pageGoBack()) {
            super.onBackPressed();
        }
    }
}
