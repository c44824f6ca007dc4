/*
 * Looks up the device's IP-based location once and stores it in
 * ReaderApplication.iplbsAddressBean, then tells the registered listener. loadIpLocation first
 * fetches an app token through RequestManager, signs header values with it through SignUtils, and
 * sends a Retrofit request whose reply is handled asynchronously. A reply naming appToken clears
 * the cached token and restarts the flow once; a valid IpLocationBean is stored, after which later
 * calls send nothing. A listener has to be set before the reply arrives to be notified.
 */
package com.quatevio.product.common;

import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.core.cache.CacheManager;
import com.quatevio.product.column.presenter.SignUtils;
import com.quatevio.product.digital.callback.ResponseCallback;
import com.quatevio.product.network.http.api.ApiService;
import com.quatevio.product.network.http.api.ServiceFactory;
import com.quatevio.product.network.client.RequestManager;
import com.quatevio.product.util.StringUtils;
import com.quatevio.product.welcome.beans.IpLocationBean;
import com.founder.newaircloudCommon.util.Logger;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * ip定位
 */
public class IpLocationLoader {
    /**
     * Volatile so the double-checked lock in getInstance never hands another thread a partly built
     * object.
     */
    private static volatile IpLocationLoader instance;
    /**
     * Read when the loader is constructed; used for the resource flag that enables the lookup.
     */
    ReaderApplication app = ReaderApplication.getInstace();
    /**
     * A single listener slot; setListener replaces any earlier one and null turns notification
     * off.
     */
    private IpLocationLoader.IpLocationListener listener;
    /**
     * Built on the first successful token fetch and reused for later requests from this instance.
     */
    private ApiService ipService = null;

    public static IpLocationLoader getInstance() {
        if (instance == null) {
            synchronized (IpLocationLoader.class) {
                if (instance == null) {
                    instance = new IpLocationLoader();
                }
            }
        }
        return instance;
    }

    public void loadIpLocation() {
        loadIpLocation(false);
    }

    /**
     * tokenRetried is false on the first attempt and true after the token was dropped, which stops
     * a second token retry.
     */
    private void loadIpLocation(final boolean tokenRetried) {
        // Sends nothing unless the isAutoCheckLocationColumn resource is true and no location has
        // been stored yet, so once one is stored every later call returns at once.
        if (app.getResources().getBoolean(R.bool.isAutoCheckLocationColumn) &&
                ReaderApplication.iplbsAddressBean == null) {
            RequestManager.getInstance().fetchAppToken(new ResponseCallback<String>() {
                @Override
                public void onSuccess(String appToken) {
                    // The header map is built once, so the nonce and timestamp that are signed are
                    // the same ones sent with the request.
                    HashMap header = ApiUrls.buildHeaders();
                    // Values are joined with no separator in the order tenant, nonce, timeStamp,
                    // version, deviceID, source; changing the order changes the signature.
                    String beforeMD5 = (String) header.get("tenant") + (String) header.get("nonce") +
                            (String) header.get("timeStamp") + (String) header.get("version") +
                            (String) header.get("deviceID") + (String) header.get("source");
                    try {
                        // A GeneralSecurityException here skips the request entirely and only
                        // prints the stack trace.
                        String sign = SignUtils.sign(appToken, beforeMD5);

                        // 加载IP定位信息
                        if (ipService == null) {
                            ipService = ServiceFactory.create(ApiService.class);
                        }
                        // sid, deviceID, source "4" and the sign travel in the URL; tenant, token,
                        // timestamp, nonce, version and user agent go as separate arguments.
                        ipService.getIpLocation(
                                buildIpLocationUrl((String) header.get("sid"), (String) header.get("deviceID"), "4", sign),
                                (String) header.get("tenant"),
                                appToken,
                                (String) header.get("timeStamp"),
                                (String) header.get("nonce"),
                                (String) header.get("version"),
                                (String) header.get("UserAgent")
                        ).enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, Throwable t) {
                                Logger.info("ipaddress:", "result is failure!");
                            }

                            @Override
                            public void onResponse(Call call, Response response) {
                                // A null or non-2xx response is routed to onFailure, which only
                                // logs, so nothing is stored and a later call may try again.
                                if (response == null || !response.isSuccessful()) {
                                    Logger.info("ipaddress:", "result is failure!");
                                    onFailure(null, null);
                                    return;
                                }
                                String result = response.body().toString();
                                if (StringUtils.isBlank(result)) {
                                    Logger.info("ipaddress:", "result is blank!");
                                    return;
                                }

                                try {
                                    JSONObject jsObj = new JSONObject(result);
                                    // A body with both success and msg is handled as a status
                                    // envelope; even success true there counts as failure, and
                                    // only a body without both keys is parsed as a location.
                                    if (jsObj.has("success") && jsObj.has("msg")) {
                                        if (!jsObj.optBoolean("success")) {
                                            String optString = jsObj.optString("msg");
                                            // A msg naming appToken drops the cached token and
                                            // restarts the lookup once, which fetches a new token.
                                            // A second such reply ends like any failure.
                                            if (optString.contains("appToken") && !tokenRetried) {
                                                CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                                                loadIpLocation(true);
                                            } else {
                                                onFailure(null, null);
                                            }
                                        } else {
                                            onFailure(null, null);
                                        }
                                    } else {
                                        // An invalid bean only logs its message; iplbsAddressBean
                                        // stays null, so the next loadIpLocation call will request
                                        // again.
                                        IpLocationBean ipLocationBean = IpLocationBean.objectFromData(result);
                                        Logger.info("ipaddress", "==========" + ipLocationBean);
                                        if (ipLocationBean.isValid()) {
                                            if (ipLocationBean != null) {
                                                // Storing the bean here is what closes the gate at
                                                // the top of loadIpLocation for every later call.
                                                ReaderApplication.iplbsAddressBean = ipLocationBean;
                                                if (listener != null) {
                                                    listener.onIpLocated(ReaderApplication.iplbsAddressBean);
                                                }
                                            }
                                        } else {
                                            Logger.info("ipaddress", ipLocationBean.getMessage());
                                        }
                                    }
                                } catch (Exception e) {
                                    // Any parse or listener exception is logged and treated as a
                                    // failure.
                                    Logger.debug("JSON", "JSON:" + e.getMessage());
                                    onFailure(null, null);
                                }

                            }
                        });
                    } catch (GeneralSecurityException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String error) {
                    // A failed token fetch only logs; no retry is scheduled.
                    Logger.info("ipaddress:", error);
                }

                @Override
                public void onComplete() {
                }
            });
        }
    }

    /**
     * Joins the fixed endpoint with a query string in the order sid, deviceID, source, sign.
     */
    private static String buildIpLocationUrl(String sid, String deviceID, String source, String sign) {
        StringBuilder builder = new StringBuilder()
                .append("https://h5.newsapp.example/api/appIPLBSAddress")
                .append("?sid=").append(sid)
                .append("&deviceID=").append(deviceID)
                .append("&source=").append(source)
                .append("&sign=").append(sign);
        return builder.toString();
    }

    public void setListener(IpLocationListener listener) {
        this.listener = listener;
    }

    public interface IpLocationListener {
        public void onIpLocated(IpLocationBean locationBean);
    }

    /**
     * Only clears the static reference; the next getInstance builds a fresh loader with no
     * listener and no service, while holders of the old object can still use it.
     */
    public void clearInstance() {
        if (instance != null) {
            instance = null;
        }
    }
}
