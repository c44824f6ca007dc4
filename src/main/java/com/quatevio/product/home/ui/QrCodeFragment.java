/*
 * Runs a camera QR scanner and acts on each decoded text. onResume subscribes to EventBus and
 * starts the camera, scan box and spotting. onPause stops spotting and unsubscribes, onStop closes
 * the camera, and onDestroy releases the view. Results come either from the view's delegate
 * callback or from a sticky TextResult event decoded off the main thread. Both go through
 * handleScanResult, which opens URLs in a web view screen with account and device parameters
 * added, or shows other text in a Snackbar that offers a copy action.
 */
package com.quatevio.product.home.ui;

import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.Bind;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.ThemeData;
import com.quatevio.product.base.AccountBaseFragment;
import com.quatevio.product.common.EventState;
import com.quatevio.product.config.ApiBaseUrl;
import com.quatevio.product.home.ui.service.HomeServiceWebViewActivity;
import com.quatevio.product.column.presenter.SignUtils;
import com.quatevio.product.util.StringUtils;
import com.founder.newaircloudCommon.util.Logger;
import com.founder.newaircloudCommon.util.ToastUtil;
import com.google.android.material.snackbar.Snackbar;
import com.igexin.sdk.PushManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 二维码扫描界面
 */
public class QrCodeFragment extends AccountBaseFragment implements QRCodeView.Delegate {
    @Bind(R.id.zxingview)
    QRCodeView mQRCodeView;
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Stays 0 below Lollipop, because only that branch of initViews assigns it.
     */
    int themeColorInt;

    /**
     * Key passed to SignUtils.sign together with the push client id to build the xky_sign value.
     */
    private String signKey = "YOUR_SIGN_KEY";

    @Override
    protected void handleArguments(Bundle arguments) {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onStartVisible() {

    }

    @Override
    protected void onStopVisible() {

    }

    @Override
    public void onDestroy() {
        if (mQRCodeView != null) {
            mQRCodeView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mQRCodeView != null) {
            mQRCodeView.stopSpot();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        // Registered before super.onResume and released in onPause, so sticky TextResult events
        // posted while paused are delivered on return.
        EventBus.getDefault().register(this);
        super.onResume();
        if (mQRCodeView != null) {
            mQRCodeView.startCamera();
            mQRCodeView.showScanRect();
            mQRCodeView.startSpot();
        }
    }

    @Override
    public void onStop() {
        // The camera is closed here rather than in onPause, so it stays open while the fragment is
        // paused but still started.
        if (mQRCodeView != null) {
            mQRCodeView.stopCamera();
        }
        super.onStop();
    }

    @Override
    public void onScanQRCodeSuccess(final String result) {
        Logger.info(tag, tag + "result:" + result);
        // Spotting restarts only for empty or non-URL text; after a URL opens another screen,
        // spotting restarts through onResume when this fragment comes back.
        handleScanResult(result);
    }


    @Override
    public void onScanQRCodeOpenCameraError() {
        Logger.error(tag, tag + "打开相机出错");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_qr_code;
    }

    @Override
    protected void initViews() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (theme.themeGray == 1) {
                themeColorInt = getResources().getColor(R.color.one_key_grey);
            } else if (theme.themeGray == 0) {
                themeColorInt = Color.parseColor(theme.themeColor);
            } else {
                themeColorInt = getResources().getColor(R.color.theme_color);
            }
        }

        // The scan line and corners take the theme color, and setDelegate routes results to
        // onScanQRCodeSuccess.
        mQRCodeView.getScanBoxView().setScanLineColor(themeColorInt);
        mQRCodeView.getScanBoxView().setCornerColor(themeColorInt);
        mQRCodeView.setDelegate(this);

    }

    /**
     * Vibrates first, so every result, even an empty one, gives feedback.
     */
    private void handleScanResult(String result) {
        vibrate();
        if (StringUtils.isEmpty(result)) {
            // For an empty result, a toast is shown and spotting restarts so the user can scan
            // again.
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.arcode_no_find));
            mQRCodeView.startSpot();
        } else {
            if (!StringUtils.isEmpty(result) && StringUtils.isUrl(result)) {
                Logger.info(tag, tag + "-startRrcodeResult-");
                appendClientParams(result);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("columnName", getResources().getString(R.string.arcode_title));
                // The web view gets arcode_title as its page title, and url carries the parameters
                // added by appendClientParams.
                bundle.putString("url", appendClientParams(result));
                intent.putExtras(bundle);
                intent.setClass(context, HomeServiceWebViewActivity.class);
                startActivity(intent);
            } else {
                final String finalResult = result;
                Snackbar snackbar = Snackbar.make(mQRCodeView, result, Snackbar.LENGTH_LONG);
                snackbar.setAction(getResources().getString(R.string.arcode_copy), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StringUtils.copyToClipboard(context.getApplicationContext(), finalResult);
                    }
                });
                // When the Snackbar closes, whether it timed out, was swiped or the copy action
                // was tapped, spotting restarts.
                snackbar.addCallback(new Snackbar.Callback() {
                    @Override
                    public void onDismissed(Snackbar snackbar, int event) {
                        super.onDismissed(snackbar, event);
                        Logger.info(tag, tag + "-SnackBar-onDismissed");
                        mQRCodeView.startSpot();
                    }

                    @Override
                    public void onShown(Snackbar snackbar) {
                        super.onShown(snackbar);
                        Logger.info(tag, tag + "-SnackBar-onShown");
                    }
                });
                snackbar.show();
            }
        }
    }

    /**
     * 修改网址，添加用户id、设备ID（个推ClientId，不存在时为空）和签名；只加给本应用网页主机的网址，已带 xky_deviceid 或 xky_sign 的网址不变
     */
    private String appendClientParams(String url) {
        // uid stays 0 when getAccountInfo returns null.
        int uid = 0;
        if (getAccountInfo() != null) {
            uid = getAccountInfo().getUid();
        }
        try {
            String clientid = "";
            // clientid stays empty when the push SDK has no id, and the signature is still
            // computed over that empty value.
            if (!StringUtils.isEmpty(PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext()))) {
                clientid = PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext());
            }
            String sign = SignUtils.sign(signKey, clientid);
            Logger.info(tag, tag + "-xky_deviceid-" + clientid);
            if (!url.contains("xky_deviceid")
                    && !url.contains("xky_sign")
                    && StringUtils.isSameHost(url, ApiBaseUrl.getInstance().getBaseUrl())) {
                url = url + (url.contains("?") ? "&" : "?") + "uid=" + uid + "&xky_deviceid=" + clientid + "&xky_sign=" + sign;
            }

        } catch (Exception e) {
            // Any exception leaves url unchanged, because it is reassigned only in the final step.
            Logger.info(tag, tag + "-verifyQRCodeResult-" + e.getMessage());
        }
        return url;
    }


    private void vibrate() {
        Vibrator vibrator = (Vibrator) context.getSystemService(Service.VIBRATOR_SERVICE);
        // Vibrates for 200 milliseconds.
        vibrator.vibrate(200);
    }

    /**
     * Sticky, so an event posted before registration is still received; ASYNC runs the decode on a
     * background thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.ASYNC)
    public void syncDecodeQRCode(EventState.TextResult text) {
        if (text.success && !StringUtils.isEmpty(text.text)) {
            final String decoded = QRCodeDecoder.syncDecodeQRCode(text.text);
            // View and Snackbar work must run on the main thread, so the decoded text is handed
            // back through runOnUiThread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mQRCodeView.showScanRect();
                    handleScanResult(decoded);
                }
            });
        }
        // Removing the sticky event, whether or not it was decoded, stops it from being delivered
        // again at the next registration in onResume.
        EventBus.getDefault().removeStickyEvent(text);


    }
}
