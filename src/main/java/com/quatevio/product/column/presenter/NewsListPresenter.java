/*
 * Loads one page of a column's article list, and separately picks a service column for a system
 * id, reporting both to a ServiceColumnsView. loadNewsList copies the list, adv and notice strings
 * from the JSON response into a map and builds display rows with ArticleListBuilder. It then tells
 * the view whether another page exists and which fileID to continue from. loadServiceColumnId
 * picks the first visible child column whose columnStyle is not 快讯公告. cancel clears the view so
 * late callbacks stop, and cancels only the stored list request.
 */
package com.quatevio.product.column.presenter;

import com.quatevio.product.network.client.RequestManager;
import com.quatevio.product.bean.Column;
import com.quatevio.product.bean.NewColumn;
import com.quatevio.product.callback.ServiceColumnsView;
import com.quatevio.product.common.ArticleListBuilder;
import com.quatevio.product.digital.callback.ResponseCallback;
import com.quatevio.product.util.StringUtils;
import com.quatevio.product.welcome.beans.ColumnsResponse;
import com.quatevio.product.welcome.presenter.BasePresenter;
import com.founder.newaircloudCommon.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;

public class NewsListPresenter implements BasePresenter {
    private ServiceColumnsView view;
    private Column column;
    /**
     * Holds only the calls from the latest loadNewsList. The request made by loadServiceColumnId
     * is not stored here, so cancel cannot reach it.
     */
    private Call[] requestCalls;

    public NewsListPresenter(ServiceColumnsView view, Column column) {
        this.view = view;
        this.column = column;
    }

    @Override
    public void start() {

    }


    public void loadNewsList(int sysId, int curPage, final int rowNum) {
        // Each call overwrites requestCalls without cancelling the calls stored before.
        requestCalls = RequestManager.getInstance().signedRequestWithIds(String.valueOf(sysId), curPage, rowNum, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // If data is empty or holds none of the three keys, ArticleListBuilder receives
                // this map empty.
                HashMap<String, Object> hashMap = new HashMap<>();

                try {
                    if (!StringUtils.isEmpty(data)) {
                        // contains() is a plain substring test on the raw text. A word that
                        // appears only inside other content gives an empty optString, so that
                        // field is skipped, and the builder still runs on what the map holds.
                        if (data.contains("list")) {
                            JSONObject jsonObj = new JSONObject(data);
                            String jsonLists = jsonObj.optString("list");
                            if (!StringUtils.isEmpty(jsonLists)) {
                                // Each present section sets version and hasMore to the same
                                // values, so the order of the three blocks does not change them.
                                hashMap.put("version", "0");
                                hashMap.put("hasMore", true);
                                hashMap.put("articles", jsonLists);
                                hashMap.put("rownum", rowNum);
                            }
                        }
                    }


                    if (!StringUtils.isEmpty(data)) {
                        if (data.contains("adv")) {
                            JSONObject jsonObj = new JSONObject(data);
                            String adv = jsonObj.optString("adv");
                            if (!StringUtils.isEmpty(adv)) {
                                hashMap.put("version", "0");
                                hashMap.put("hasMore", true);
                                hashMap.put("adv", adv);

                            }
                        }
                    }


                    if (!StringUtils.isEmpty(data)) {
                        if (data.contains("notice")) {
                            JSONObject jsonObj = new JSONObject(data);
                            String notice = jsonObj.optString("notice");
                            if (!StringUtils.isEmpty(notice)) {
                                hashMap.put("version", "0");
                                hashMap.put("hasMore", true);
                                hashMap.put("notice", notice);
                                // lastID takes rowNum, the page size passed in, not an article id.
                                hashMap.put("lastID", rowNum);
                            }
                        }
                    }
                } catch (Exception e) {

                }
                // Every block parses the same string, so a parse error is thrown by the first
                // block that parses. The catch then swallows it, and the builder gets an empty
                // map.
                ArrayList<HashMap<String, String>> list = ArticleListBuilder.build(hashMap, column.getTopCount());
                int size = list.size();
                int fileId = 0;
                if (null != view) {
                    if (size > 0) {
                        // 取列表中最后一个带 fileID 的条目作为下一页的起点
                        for (int i = size - 1; i >= 0; i--) {
                            if (null != list.get(i) && list.get(i).containsKey("fileID")) {

                                fileId = Integer.parseInt(list.get(i).get("fileID"));
                                break;
                            }
                        }

                        // More pages are assumed only when more than 10 rows come back. For
                        // example, 11 rows whose last fileID is 5023 give (true, 5023), while 10
                        // rows give (false, 0) whatever rowNum was requested.
                        if (size > 10) {
                            view.isHashNextPager(true, fileId);
                        } else {
                            view.isHashNextPager(false, 0);
                        }
                    } else {
                        view.isHashNextPager(false, 0);
                    }

                    // The rows are delivered even when the list is empty, after the paging flag.
                    view.getServiceNewListData(list);
                    view.hideLoading();
                }

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFail(String errorMsg) {

                if (null != view) {
                    view.showError(errorMsg);
                    view.hideLoading();
                }

            }
        });


    }

    /**
     * 获取子栏目列表中第一个可见且不是快讯公告样式的栏目
     */
    public void loadServiceColumnId(int sysId) {
        RequestManager.getInstance().getSignedRequest(String.valueOf(sysId), "", new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                Logger.debug("getColumn", "-getServiceViewPagerNewsListColumns-result-:" + data);
                // A cancelled presenter has a null view, so the reply is dropped; hideLoading is
                // skipped with it.
                if (null == view) {
                    return;
                }
                ColumnsResponse columnsResponse = ColumnsResponse.objectFromData(data);

                if (null != columnsResponse && null != columnsResponse.columns && columnsResponse.columns.size() > 0) {
                    boolean flag = true;
                    for (NewColumn item : columnsResponse.columns) {
                        String columnStyle = item.columnStyle;
                        if (null != columnStyle) {
                            // A column with a null columnStyle is skipped even when it is visible.
                            if (item.isHide == 0 && !"快讯公告".equals(columnStyle)) {
                                view.getServiceColumnsID(item);
                                flag = false;
                                break;
                            }
                        }

                    }
                    // When no column matches, an empty NewColumn is passed so the view still gets
                    // a callback. The empty-response and failure paths do the same.
                    if (flag) {
                        view.getServiceColumnsID(new NewColumn());
                    }
                } else {
                    view.getServiceColumnsID(new NewColumn());
                }
                view.hideLoading();
            }

            @Override
            public void onStart() {
                if (null != view) {
                    view.showLoading();
                }
            }

            @Override
            public void onFail(String errorMsg) {
                if (null != view) {
                    view.getServiceColumnsID(new NewColumn());
                    view.hideLoading();
                }
            }
        });
    }

    public void cancel() {
        // Clearing the view makes every callback here a no-op, including those of the request that
        // is not cancelled below.
        if (view != null)
            view = null;
        if (requestCalls != null && requestCalls.length > 0 && requestCalls[0] != null) {
            requestCalls[0].cancel();
        }

    }
}
