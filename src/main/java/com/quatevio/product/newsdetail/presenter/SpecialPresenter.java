/*
 * Fetches a special-topic page, caches the raw body, splits its JSON into the "column" and "list"
 * strings and hands them to a SpecialView as a map. It also builds sub-column request URLs.
 * loadSpecial keeps its Call so cancel() can abort it, and cancel() clears the view so later
 * callbacks do nothing. The boolean type argument of loadSpecial is not read.
 */
package com.quatevio.product.newsdetail.presenter;

import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.core.cache.CacheManager;
import com.quatevio.product.digital.callback.ResponseCallback;
import com.quatevio.product.network.client.RequestManager;
import com.quatevio.product.newsdetail.view.SpecialView;
import com.quatevio.product.welcome.presenter.BasePresenter;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class SpecialPresenter implements BasePresenter {
    private SpecialView view;
    private Call call;
    /**
     * loadSpecial writes response bodies here under "news_special" followed by the request URL.
     */
    public CacheManager cache;

    public SpecialPresenter(SpecialView view) {
        this.view = view;
        cache = CacheManager.getInstance(ReaderApplication.applicationContext);
    }

    public void loadSpecial(boolean type, final String url) {
        call = RequestManager.getInstance().postRequest(url, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (view != null) {
                    if (result != null && !result.equals("")) {
                        // The body is cached before parsing, so even one that later fails to parse
                        // is stored.
                        cache.put("news_special" + url, result);
                        HashMap<String, String> map = new HashMap<>();
                        // Both fields are read before either is put, so if the body is not JSON or
                        // lacks "column" or "list", showError runs and getSpecialData still
                        // receives an empty map.
                        try {
                            JSONObject object = null;
                            object = new JSONObject(result);
                            String parentColumn = object.getString("column");
                            String columnDataList = object.getString("list");
                            map.put("parentColumn", parentColumn);
                            map.put("columnDataList", columnDataList);
                        } catch (JSONException e) {
                            view.showError("no data");
                        }

                        view.getSpecialData(map);
                    } else {
                        view.showError("no data");
                    }
                    // Runs after both branches, including the parse-failure path.
                    view.hideLoading();
                }
            }

            @Override
            public void onStart() {

            }


            @Override
            public void onFailure(String e) {
                // A failure only hides the loading state: no error is shown and the cache is not
                // consulted.
                if (view != null) {
                    view.hideLoading();
                }
            }
        });
    }

    public String buildSubColumnsUrlByType(String cid, int type) {
        String url = "https://h5.newsportal.example/api/getSubColumns?";
        // type is appended as given; buildSubColumnsUrl builds the same URL without the "&type="
        // part.
        url = url + ReaderApplication.getInstace().getResources().getString(R.string.sid) + "&cid=" + cid + "&type=" + type;
        return url;
    }

    /**
     * 根据栏目的id获取下面的二级栏目的集合
     */
    public String buildSubColumnsUrl(String cid) {
        String url = "https://h5.newsportal.example/api/getSubColumns?";
        url = url + ReaderApplication.getInstace().getResources().getString(R.string.sid) + "&cid=" + cid;
        return url;
    }

    /**
     * The canceled Call stays in the field until the next loadSpecial replaces it, and the view
     * reference is dropped so pending callbacks do nothing.
     */
    public void cancel() {
        if (call != null) {
            call.cancel();
        }
        if (view != null) {
            view = null;
        }
    }

    @Override
    public void onDestroy() {

    }
}
