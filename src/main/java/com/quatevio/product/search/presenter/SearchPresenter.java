/*
 * Sends keyword searches to the search endpoint page by page and passes parsed rows back to a
 * SearchView. search builds the URL, cancels the running request when a new first page starts, and
 * sends the response through its own callback into onLoadStart, onSuccess or onLoadError.
 * onSuccess turns the JSON "list" array into string maps and reports more pages only when exactly
 * 20 rows arrived. detachView drops the view and cancels the latest request, so responses that
 * arrive later change nothing on screen.
 */
package com.quatevio.product.search.presenter;

import android.content.Context;
import android.net.Uri;

import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.digital.callback.ResponseCallback;
import com.quatevio.product.network.client.RequestManager;
import com.quatevio.product.search.view.SearchView;
import com.quatevio.product.welcome.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * 发送搜索请求
 */

public class SearchPresenter implements BasePresenter, ResponseCallback<String> {
    private Context context;
    private SearchView view;
    /**
     * Holds the most recent request. Each search replaces it, and a new first page or detachView
     * cancels only this one.
     */
    private Call call = null;

    public SearchPresenter(Context context, SearchView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void onSuccess(String data) {
        ArrayList<HashMap<String, String>> mListData = parseResults(data);
        boolean hasMore = false;
        // More pages are reported only when a page has exactly 20 rows. A page of 19 ends paging.
        // A final page of exactly 20 still reports more, and the next request then comes back
        // empty.
        if (mListData!=null && mListData.size()==20) {
            hasMore = true;
        }
        // The view is null after detachView, so late responses are dropped here.
        if (view != null) {
            view.hideLoading();
            view.loadSearchData(mListData, hasMore);
        }
    }

    @Override
    public void onLoadError(String error) {
        if (view != null) {
            view.hideLoading();
            view.showError(ReaderApplication.getInstace().getResources().getString(R.string.input_key_error));
        }
    }

    @Override
    public void onStop() {

    }

    /**
     * 搜索
     *
     * @param keyword
     */
    public void search(String keyword, int rowOffset, boolean hasPaper) {
        // The keyword must not be null. A blank or whitespace-only keyword sends no request and
        // shows the input_key message instead.
        if (!keyword.trim().equals("")) {
            String url = buildSearchUrl(keyword, rowOffset, hasPaper);
            // Only a first page (offset 0) cancels the earlier call. A load-more request leaves
            // the previous call running.
            if (rowOffset == 0 && call != null) {
                call.cancel();
            }
            // Each request reports through its own callback, so the failure that a cancelled
            // request still delivers is not shown as an error of the new search.
            final Call[] request = new Call[1];
            request[0] = call = RequestManager.getInstance().postRequest(url, new ResponseCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    SearchPresenter.this.onSuccess(data);
                }

                @Override
                public void onLoadStart() {
                    SearchPresenter.this.onLoadStart();
                }

                @Override
                public void onLoadError(String error) {
                    // Errors from a cancelled call are ignored. Errors are still reported when the
                    // call is unknown (null) or still active.
                    if (request[0] == null || !request[0].isCanceled()) {
                        SearchPresenter.this.onLoadError(error);
                    }
                }
            });
        } else {
            if (view != null) view.showError(ReaderApplication.getInstace().getResources().getString(R.string.input_key));
        }
    }

    @Override
    public void onLoadStart() {
        if (view != null) view.showLoading();
    }

    /**
     * 生成地址
     */
    private String buildSearchUrl(String keyword, int rowOffset, boolean hasPaper) {
        String baseUrl = "https://h5.newsportal.example/api/";
        String site = context.getResources().getString(R.string.sid);
        String interfaceName = "searchAll";
        // The offset is sent as rowNumber, the count of rows already loaded. For example, after
        // two full pages the activity passes 40, giving rowNumber=40.
        int rowCout = rowOffset;
        int hasPaperTemp = hasPaper ? 1 : 0;
        // The site string follows "?" directly as the first query part. The keyword is
        // percent-encoded, and hasPaper is sent as 1 or 0.
        return baseUrl + interfaceName + "?" + site + "&keyword=" + Uri.encode(keyword) + "&rowNumber=" + rowCout + "&hasPaper=" + hasPaperTemp;
    }

    /**
     * Returns a list that is never null. Null or empty input gives an empty list. A parse failure,
     * such as missing "list" or invalid JSON, is swallowed, and the rows built before the failure
     * are kept.
     */
    private ArrayList<HashMap<String, String>> parseResults(String data) {
        ArrayList<HashMap<String, String>> mListData = new ArrayList<>();
        try {
            if (data == null || data.equals("")) {
                mListData.clear();
                return mListData;
            }
            JSONObject object = new JSONObject(data);

            JSONArray list = object.getJSONArray("list");

            for (int i = 0; i < list.length(); i++) {
                HashMap<String, String> map = new HashMap<>();
                JSONObject obj = (JSONObject) list.get(i);
                Iterator it = obj.keys();
                while (it.hasNext()) {
                    String key = it.next().toString();
                    // Every value is stored with toString, so numbers become digit strings, nested
                    // objects become JSON text, and JSON null becomes "null".
                    map.put(key, obj.get(key).toString());
                }
                mListData.add(map);
            }
        } catch (Exception e) {

        }
        return mListData;
    }

    /**
     * Called from the activity's onDestroy. Afterwards callbacks find no view, and the latest call
     * is cancelled.
     */
    public void detachView() {
        if (view != null) {
            view = null;
        }
        if (call != null) {
            call.cancel();
        }
    }
}
