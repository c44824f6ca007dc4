/*
 * Loads TV programme data for a column and for a parent ID, each as a chain of fetchAppToken
 * followed by a signed post. Both chains sign the tenant, nonce, timeStamp, version, ID, deviceID
 * and source header values with the token, send that same header map, and cache raw replies under
 * "cache_allColumns_" plus the ID. A failure message mentioning appToken removes "app_token" and
 * reruns the chain once, guarded by retried. The programme chain reports problems through
 * showError and the other through showEmpty; release cancels the held calls and detaches the view.
 */
package com.quatevio.product.tvcast.presenter;

import android.content.Context;

import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.common.ApiUrls;
import com.quatevio.product.core.cache.CacheManager;
import com.quatevio.product.digital.callback.ResponseCallback;
import com.quatevio.product.network.client.RequestManager;
import com.quatevio.product.column.presenter.SignUtils;
import com.quatevio.product.tvcast.bean.TvcastProgrammeBean;
import com.quatevio.product.tvcast.view.TvcastProgrammeView;
import com.quatevio.product.util.StringUtils;
import com.quatevio.product.welcome.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;

public class TvcastProgrammePresenter implements BasePresenter {

    private TvcastProgrammeView view;
    /**
     * The ID that is signed, sent in the programme URL and used in that list's cache key.
     */
    private int columnId;

    /**
     * Array returned by postRequestWithHeaders; release cancels its first element only.
     */
    private Call[] programmeCalls;
    private Call[] svaCalls;
    /**
     * Used only to look up the fallback error text when building the programme request throws.
     */
    private Context context;

    /**
     * Holds raw replies and the "app_token" entry; removing that entry is how a rejected token is
     * dropped before the rerun.
     */
    private CacheManager cache;

    public TvcastProgrammePresenter(Context context, TvcastProgrammeView view, int columnId, ReaderApplication mApplication) {
        this.context = context;
        this.view = view;
        this.columnId = columnId;
        // The cache comes from ReaderApplication.applicationContext, not from the context
        // argument.
        cache = CacheManager.getInstance(ReaderApplication.applicationContext);
    }

    public void loadAllColumns() {
        // Starts with retried false, so one token rerun is allowed.
        loadAllColumns(false);
    }

    /**
     * On the rerun retried is true, so a second appToken rejection goes to onFailure instead of
     * looping.
     */
    private void loadAllColumns(final boolean retried) {
        RequestManager.getInstance().fetchAppToken(new ResponseCallback<String>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String appToken) {
                //获取最新头部
                HashMap hashMap = ApiUrls.buildHeaders();
                try {
                    // Because the same map is signed here and sent as headers below, the signed
                    // values match the sent ones; columnId 12 is inserted as "12" between version
                    // and deviceID.
                    String signInfo = SignUtils.sign(appToken,
                            (String) hashMap.get("tenant")
                                    + (String) hashMap.get("nonce")
                                    + (String) hashMap.get("timeStamp")
                                    + (String) hashMap.get("version")
                                    + columnId
                                    + (String) hashMap.get("deviceID")
                                    + (String) hashMap.get("source"));
                    // The URL carries sid, the column ID, deviceID, uid, source and the signature.
                    String programmeUrl = ApiUrls.getSvaProListUrl((String) hashMap.get("sid"),
                            columnId + "",
                            (String) hashMap.get("deviceID"),
                            (String) hashMap.get("uid"),
                            (String) hashMap.get("source"),
                            signInfo);
                    programmeCalls = RequestManager.getInstance().postRequestWithHeaders(programmeUrl, hashMap, appToken, new ResponseCallback<String>() {

                        @Override
                        public void onStart() {
                            if (view != null) {
                                view.showLoading();
                            }
                        }

                        @Override
                        public void onSuccess(String result) {
                            boolean useCache = false;


                            if (view != null) {

                                // The loader is hidden before parsing, so every later branch,
                                // success or error, leaves it hidden.
                                view.hideLoading();
                            }

                            if (!StringUtils.isEmpty(result)) {
                                //用做判断Json数据是否有问题
                                try {
                                    // The first character decides the path: "{" means a status
                                    // object, anything else is treated as programme data. The
                                    // isEmpty check above guarantees at least one character here.
                                    if (result.substring(0, 1).equalsIgnoreCase("{")) {
                                        JSONObject jsonObject = new JSONObject(result);
                                        // An object lacking either success or msg matches no
                                        // branch, so the view gets no further callback.
                                        if (jsonObject.has("success") && jsonObject.has("msg")) {
                                            if (!jsonObject.optBoolean("success")) {
                                                String msg = jsonObject.optString("msg");
                                                // rejected token: drop the cached one and load again
                                                if (msg.contains("appToken") && !retried) {
                                                    cache.remove("app_token");
                                                    // An appToken rejection starts one full reload with
                                                    // a new token fetch; a repeated rejection is
                                                    // reported to the view.
                                                    loadAllColumns(true);
                                                } else {
                                                    onFailure(msg);
                                                }
                                            } else {
                                                // A status object reporting success is still a
                                                // failure here, because only a body not starting
                                                // with "{" is read as programme data.
                                                onFailure("");
                                            }
                                        }
                                    } else {
                                        // The raw body is stored before parsing, so a body that
                                        // later fails to parse is cached as well.
                                        cache.put("cache_allColumns_" + columnId, result);
                                        if (!useCache) {
                                            try {
                                                ArrayList<TvcastProgrammeBean> data = TvcastProgrammeBean.objectFromData2(result);
                                                view.showProgrammeList(data);

                                            } catch (Exception e) {
                                                // Parse errors are printed and reported to the view.
                                                onFailure("");
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    // Catches a malformed "{" body that JSONObject cannot parse,
                                    // among other errors.
                                    onFailure("");
                                    e.printStackTrace();
                                }


                            } else {
                                onFailure("");
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            // msg can be "" from the parse and status paths, so the view must
                            // handle an empty error.
                            if (view != null) {
                                view.showError(msg);
                            }

                        }
                    });
                } catch (Exception e) {
                    // Signing or URL building failed: the cached list for this column is dropped
                    // and a fixed no-data message is shown, only if a view is still attached.
                    e.printStackTrace();
                    if (view != null) {
                        cache.remove("cache_allColumns_" + columnId);
                        view.showError(context.getResources().getString(R.string.no_program_data_content));
                    }
                }
            }

            // A failed token fetch for the programme list is reported to the view.
            @Override
            public void onFailure(String msg) {
                if (view != null) {
                    view.showError(msg);
                }
            }
        });


    }

    public void loadSvaList(final int parentId) {
        // Starts with retried false, allowing one rerun after a rejected token.
        loadSvaList(parentId, false);
    }

    private void loadSvaList(final int parentId, final boolean retried) {
        RequestManager.getInstance().fetchAppToken(new ResponseCallback<String>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String appToken) {
                //获取最新头部
                HashMap hashMap = ApiUrls.buildHeaders();
                try {
                    // Same scheme as the programme list, with parentId in the ID slot.
                    String signInfo = SignUtils.sign(appToken,
                            (String) hashMap.get("tenant")
                                    + (String) hashMap.get("nonce")
                                    + (String) hashMap.get("timeStamp")
                                    + (String) hashMap.get("version")
                                    + parentId
                                    + (String) hashMap.get("deviceID")
                                    + (String) hashMap.get("source"));
                    String svaUrl = ApiUrls.getSvaListUrl((String) hashMap.get("sid"),
                            parentId + "",
                            (String) hashMap.get("deviceID"),
                            (String) hashMap.get("uid"),
                            (String) hashMap.get("source"),
                            signInfo);
                    // Replaces any earlier held call; release cancels its first element.
                    svaCalls = RequestManager.getInstance().postRequestWithHeaders(svaUrl, hashMap, appToken, new ResponseCallback<String>() {

                        @Override
                        public void onSuccess(String result) {
                            boolean useCache = false;

                            if (result != null) {
                                if (!StringUtils.isEmpty(result)) {
                                    //用做判断Json数据是否有问题
                                    if (result.substring(0, 1).equalsIgnoreCase("[")) {
                                        try {
                                            // Shares the "cache_allColumns_" prefix with the
                                            // programme list, so a parentId equal to a columnId
                                            // uses the same entry.
                                            cache.put("cache_allColumns_" + parentId, result);
                                            if (!useCache) {
                                                ArrayList<TvcastProgrammeBean.SvaListBean> svas =TvcastProgrammeBean.SvaListBean.arrayTvcastListBeanFromData(result);

                                                if (view != null) {
                                                    // A parsed but empty array shows the empty state
                                                    // rather than an empty list.
                                                    if (svas.size() > 0) {
                                                        view.showSvaList(svas);
                                                    } else {
                                                        view.showEmpty();
                                                    }
                                                }
                                            }

                                        } catch (Exception e) {
                                            onFailure("");
                                            e.printStackTrace();
                                        }
                                    } else {
                                        try {
                                            JSONObject jsonObject = new JSONObject(result);
                                            // As with the programme list, an object lacking
                                            // success or msg produces no view callback.
                                            if (jsonObject.has("success") && jsonObject.has("msg")) {
                                                if (!jsonObject.optBoolean("success")) {
                                                    String msg = jsonObject.optString("msg");
                                                    // rejected token: drop the cached one and load
                                                    // again once; a repeated rejection shows the
                                                    // empty state
                                                    if (msg.contains("appToken") && !retried) {
                                                        cache.remove("app_token");
                                                        loadSvaList(parentId, true);
                                                    } else {
                                                        onFailure(msg);
                                                    }
                                                } else {
                                                    onFailure("");
                                                }
                                            }
                                        } catch (Exception e) {
                                            onFailure("");
                                            e.printStackTrace();
                                        }

                                    }
                                } else {
                                    onFailure("");
                                }
                            } else {
                                onFailure("");
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            // Every failure here, including a second token rejection, ends in
                            // showEmpty and the message is discarded.
                            if (view != null) {
                                view.showEmpty();
                            }
                        }

                        @Override
                        public void onStart() {
                        }
                    });
                } catch (Exception e) {
                    // Build errors in this chain are only printed; the view is not told.
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(String msg) {
                if (view != null) {
                    view.showEmpty();
                }
            }

        });
    }

    @Override
    public void start() {
        // Starting the presenter loads only the programme list; loadSvaList must be called
        // separately.
        loadAllColumns();
    }

    /**
     * Only the two post calls are held, so a token fetch already running is not cancelled;
     * callbacks that check the view do nothing once it is cleared here.
     */
    public void release() {
        if (programmeCalls != null) {
            programmeCalls[0].cancel();
            programmeCalls = null;
        }

        if (svaCalls != null) {
            svaCalls[0].cancel();
            svaCalls = null;
        }

        if (view != null) {
            view = null;
        }
    }
}
