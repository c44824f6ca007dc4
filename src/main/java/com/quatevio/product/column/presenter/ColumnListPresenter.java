/*
 * Loads every column of a group from TemplateRepository and splits them into a selected list and a
 * "more" list. The split uses the server's flags and the per-group cache; both lists are written
 * back to that cache, and the visible columns go to a ColumnPairsView. start shows loading and
 * triggers the load, and both the success and failure callbacks hide it again. The split has three
 * modes. A server change flag rebuilds it from defaultShow and the showInMore keyword. Otherwise
 * the cached selected and unselected lists are merged with the server list. A missing selected
 * cache then forces a first-time build that replaces either result.
 */
package com.quatevio.product.column.presenter;

import android.content.Context;

import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.bean.NewColumn;
import com.quatevio.product.callback.ColumnPairsView;
import com.quatevio.product.digital.callback.ResponseCallback;
import com.quatevio.product.network.TemplateRepository;
import com.quatevio.product.util.StringUtils;
import com.quatevio.product.welcome.beans.ColumnsResponse;
import com.quatevio.product.welcome.presenter.BasePresenter;
import com.founder.newaircloudCommon.util.Logger;

import java.util.ArrayList;

import org.json.JSONObject;

public class ColumnListPresenter implements BasePresenter {
    private Context context;
    private ColumnPairsView view;
    private int groupId;


    public ColumnListPresenter(Context context, ColumnPairsView view, int groupId, ReaderApplication instace) {
        this.context = context;
        this.view = view;
        this.groupId = groupId;
    }

    @Override
    public void start() {
        // Loading is shown here, before the asynchronous load; onStart below stays empty.
        view.showLoading();
        loadColumns();
    }


    private void loadColumns() {
        TemplateRepository.getInstance().loadAllColumns("" + groupId, new ResponseCallback<String>() {

            @Override
            public void onSuccess(final String data) {
                Logger.debug("getColumn", "-getColumn-result-:" + data);
                final ColumnsResponse columnsResponse = ColumnsResponse.objectFromData(data);
                // Both caches are read before the response is checked. They hold the two lists
                // saved by the previous successful load under per-group keys and are cast back to
                // ColumnsResponse.
                ColumnsResponse cacheSelectedColumnsResponse = (ColumnsResponse) TemplateRepository.getInstance().cache.getAsObject("cache_selected_columns_" + groupId);
                ColumnsResponse cacheUnSelectedColumnsResponse = (ColumnsResponse) TemplateRepository.getInstance().cache.getAsObject("cache_unselected_columns_" + groupId);
                // A null response, a null list or an empty list shows the data_error string, and
                // hideLoading still runs at the end of onSuccess.
                if (null == columnsResponse || null == columnsResponse.columns || columnsResponse.columns.size() <= 0) {
                    view.showError(context.getResources().getString(R.string.data_error));
                } else {
                    if (null != columnsResponse && null != columnsResponse.columns) {
                        // Starts as a full copy of the server list. In the cache-merge mode it
                        // ends up holding only the server columns that neither cache names.
                        ColumnsResponse newColumnsResponse = new ColumnsResponse();
                        newColumnsResponse.columns = new ArrayList<>();
                        newColumnsResponse.columns.addAll(columnsResponse.columns);

                        // columnsResponse1 collects the selected columns, saved under
                        // cache_selected_columns_; columnsResponse2 collects the "more" columns,
                        // saved under cache_unselected_columns_.
                        ColumnsResponse columnsResponse1 = new ColumnsResponse();
                        columnsResponse1.columns = new ArrayList<>();
                        ColumnsResponse columnsResponse2 = new ColumnsResponse();
                        columnsResponse2.columns = new ArrayList<>();

                        String serverColumnChangeStr = TemplateRepository.getInstance().cache.getAsString("serverColumnChange_" + groupId);
                        Logger.debug("BBB", "BBB:----4----" + groupId);
                        if ("1".equals(serverColumnChangeStr)) {
                            Logger.debug("BBB", "BBB:----7----" + groupId);
                            // The flag is reset to "0" at once, so only the first load after it is
                            // set rebuilds from the server flags.
                            TemplateRepository.getInstance().cache.put("serverColumnChange_" + groupId, "0");
                            columnsResponse1.columns.clear();
                            columnsResponse2.columns.clear();
                            ArrayList allColumns = new ArrayList();
                            allColumns.addAll(columnsResponse.columns);
                            // Rule: defaultShow 0 goes to more. Otherwise, showInMore 1 in the
                            // keyword JSON goes to more, and any other value, an empty keyword, a
                            // missing key or unparsable JSON goes to selected. For example,
                            // defaultShow 1 with keyword {"showInMore":1} lands in more.
                            for (int i = 0; i < allColumns.size(); i++) {
                                NewColumn item = (NewColumn) allColumns.get(i);
                                String keyword = item.keyword;
                                if (item.defaultShow == 0) {
                                    columnsResponse2.columns.add(item);
                                } else {
                                    if (!StringUtils.isEmpty(keyword)) {
                                        try {
                                            int showType = new JSONObject(keyword).getInt("showInMore");
                                            if (showType == 1) {
                                                columnsResponse2.columns.add(item);
                                            } else {
                                                columnsResponse1.columns.add(item);
                                            }

                                        } catch (Exception e) {
                                            //JSONObject解析异常，将该栏目放入已选
                                            columnsResponse1.columns.add(item);
                                        }

                                    } else {
                                        columnsResponse1.columns.add(item);
                                    }
                                }
                            }
                        } else {
                            Logger.debug("AAA", "AAAAAA------1");
                            // The outer loop walks the cache, so selected columns keep the order
                            // last saved. Matching is by columnID, and the server's object, not
                            // the cached one, is what goes into the list and leaves the leftover
                            // copy.
                            if (null != cacheSelectedColumnsResponse && null != cacheSelectedColumnsResponse.columns && cacheSelectedColumnsResponse.columns.size() > 0) {
                                for (int i = 0; i < cacheSelectedColumnsResponse.columns.size(); i++) {
                                    for (int j = 0; j < columnsResponse.columns.size(); j++) {
                                        if (columnsResponse.columns.get(j).columnID == cacheSelectedColumnsResponse.columns.get(i).columnID) {
                                            NewColumn item = columnsResponse.columns.get(j);
                                            newColumnsResponse.columns.remove(item);
                                            columnsResponse1.columns.add(item);
                                        }
                                    }
                                }
                            } else {
                                // A missing or empty selected cache makes every server column
                                // selected, apart from those the unselected cache moves to "more"
                                // below. The leftover list is cleared so nothing is appended a
                                // second time.
                                newColumnsResponse.columns.clear();
                                columnsResponse1.columns.addAll(columnsResponse.columns);
                            }

                            // Columns named by the unselected cache move to more and are removed
                            // from both the leftover and selected lists. item is the same instance
                            // held in those lists, so remove finds it.
                            if (null != cacheUnSelectedColumnsResponse && null != cacheUnSelectedColumnsResponse.columns
                                    && cacheUnSelectedColumnsResponse.columns.size() > 0) {
                                for (int j = 0; j < columnsResponse.columns.size(); j++) {
                                    for (int i = 0; i < cacheUnSelectedColumnsResponse.columns.size(); i++) {
                                        if (columnsResponse.columns.get(j).columnID == cacheUnSelectedColumnsResponse.columns.get(i).columnID) {
                                            NewColumn item = columnsResponse.columns.get(j);
                                            newColumnsResponse.columns.remove(item);
                                            columnsResponse1.columns.remove(item);
                                            columnsResponse2.columns.add(item);
                                        }
                                    }
                                }
                            }

                            // The leftovers are server columns that neither cache names, and they
                            // are appended after the selected ones. For example, cache selected
                            // [A,B], cached unselected [C] and server [A,B,C,D] give selected
                            // [A,B,D] and more [C].
                            if (newColumnsResponse.columns.size() > 0) {
                                Logger.debug("AAA", "AAA-columnsResponse-0：" + columnsResponse1.columns.size());
                                columnsResponse1.columns.addAll(newColumnsResponse.columns);
                            }
                        }


                        // This runs after either branch above and overwrites its result, including
                        // a server-change rebuild, whenever the selected cache is null. Unlike the
                        // server-change rule, defaultShow 1 always selects here, and only the
                        // other values consult showInMore.
                        if (null == cacheSelectedColumnsResponse) {
                            //缓存为null 表示第一次请求栏目，过滤 defaultShow
                            columnsResponse1.columns.clear();
                            columnsResponse2.columns.clear();
                            ArrayList allColumns = new ArrayList();
                            allColumns.addAll(columnsResponse.columns);
                            for (int i = 0; i < allColumns.size(); i++) {
                                NewColumn item = (NewColumn) allColumns.get(i);

                                String keyword = item.keyword;
                                if (item.defaultShow == 1) {
                                    columnsResponse1.columns.add(item);
                                } else {
                                    if (!StringUtils.isEmpty(keyword)) {
                                        try {
                                            int showType = new JSONObject(keyword).getInt("showInMore");
                                            if (showType == 1) {
                                                columnsResponse2.columns.add(item);
                                            } else {
                                                columnsResponse1.columns.add(item);
                                            }

                                        } catch (Exception e) {
                                            //JSONObject解析异常，将该栏目放入已选
                                            columnsResponse1.columns.add(item);
                                        }
                                    } else {
                                        columnsResponse1.columns.add(item);
                                    }
                                }
                            }
                        }

                        // Both lists are cached before the isHide filtering below, so hidden
                        // columns keep their place for the next load.
                        TemplateRepository.getInstance().cache.put("cache_selected_columns_" + groupId, columnsResponse1);
                        TemplateRepository.getInstance().cache.put("cache_unselected_columns_" + groupId, columnsResponse2);
                        Logger.debug("AAA", "AAA-columnsResponse-1：" + columnsResponse1.columns.size());
                        Logger.debug("AAA", "AAA-columnsResponse-2：" + columnsResponse2.columns.size());

                        ArrayList<NewColumn> allColumns = new ArrayList<>();
                        ArrayList<NewColumn> curData = new ArrayList<>();
                        int zhulistsize = columnsResponse1.columns.size();
                        int otherListSize = columnsResponse2.columns.size();
                        //处理数据
                        for (int i = 0; i < zhulistsize; i++) {
                            NewColumn columns = columnsResponse1.columns.get(i);
                            // A column whose isHide is not 0 is left out of both outputs. A
                            // selected column can still carry defaultShow 0, for example from the
                            // cache merge or a keyword without showInMore 1.
                            if (columns.isHide == 0) {
                                if (columns.defaultShow == 0) { //defaultShow为 0则为隐藏栏目
                                    allColumns.add(columns);//更多栏目中显示
                                } else {
                                    curData.add(columns);
                                }
                            }
                        }


                        for (int i = 0; i < otherListSize; i++) {
                            NewColumn columns = columnsResponse2.columns.get(i);
                            if (columns.isHide == 0) {
                                allColumns.add(columns);
                            }

                        }

                        // The test uses zhulistsize, the selected count before hide filtering.
                        // curData can therefore be empty when showColumnPairs is called, for
                        // example when every selected column is hidden.
                        if (null != columnsResponse1 && null != columnsResponse1.columns && zhulistsize > 0) {
                            view.showColumnPairs(curData, allColumns);

                        } else {
                            view.showError(context.getResources().getString(R.string.data_error));
                        }
                    } else {
                        view.showError(context.getResources().getString(R.string.data_error));
                    }
                }
                // This is reached on every success path, including both error branches.
                view.hideLoading();

            }

            @Override
            public void onFail(String errorMsg) {
                Logger.error("onFail", "onfail");
                // The view always gets the generic data_error string; errorMsg only reaches the
                // log.
                view.showError(context.getResources().getString(R.string.data_error));
                view.hideLoading();

            }

            @Override
            public void onStart() {

            }
        });
    }


}
