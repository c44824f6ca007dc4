/*
 * Lists the sub-columns of a political column, each with its newest articles. onCreate resolves
 * the column from the arguments, onCreateView builds the list and a HomePoliticalAdapter over the
 * shared items list, and onViewCreated starts loadColumns. The response replaces items and
 * refreshes the adapter. Each item holds the sub-column and its article list as JSON text rather
 * than as objects, and rows whose sub-column has a nonzero isHide are dropped.
 */
package com.quatevio.product.home.ui.political;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quatevio.product.R;
import com.quatevio.product.bean.Column;
import com.quatevio.product.common.ApiUrls;
import com.quatevio.product.digital.callback.ResponseCallback;
import com.quatevio.product.home.ui.adapter.HomePoliticalAdapter;
import com.quatevio.product.network.client.RequestManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The 政情 tab of the home screen (argument "column", a Column; as a page of a news column's pager
 * "thisAttID" and "theParentColumnName"): the political column's
 * sub-columns with their newest articles (getPoliticalListDy), each row opening its detail or
 * nested list.
 */
public class HomePoliticalFragment extends Fragment {

    /**
     * Stays null when the fragment has no arguments, and then nothing is loaded.
     */
    private Column column;
    /**
     * Shared by reference with the adapter, so clearing and refilling it here changes what the
     * list shows once notifyDataSetChanged runs.
     */
    private final ArrayList<HashMap<String, String>> items = new ArrayList<>();
    private HomePoliticalAdapter adapter;
    private TextView emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            column = (Column) getArguments().getSerializable("column");
            if (column == null) {
                // a page of a news column's pager is given only its id and name
                column = new Column();
                column.columnId = getArguments().getInt("thisAttID");
                column.columnName = getArguments().getString("theParentColumnName");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.home_political_fragment, container, false);
        ListView list = (ListView) root.findViewById(R.id.lv_home_political);
        emptyView = (TextView) root.findViewById(R.id.tv_home_political_empty);
        adapter = new HomePoliticalAdapter(inflater.getContext(), items, new ArrayList<HashMap<String, String>>(), "", 0, column);
        list.setAdapter(adapter);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (column != null) {
            // Loading starts only once the view exists, so adapter and emptyView are set by the
            // time a response can use them.
            loadColumns(column.columnId);
        }
    }

    /** Rows as the adapter reads them: "column" and "list" as JSON text. */
    private void loadColumns(int columnId) {
        HashMap<String, String> headers = ApiUrls.buildHeaders();
        // The second argument is the id followed by "0" as text, not a sum, e.g. columnId 12 gives
        // "120".
        RequestManager.getInstance().getUrlRequest(ApiUrls.getPoliticalListUrl(headers.get("sid"), columnId, headers.get("uid"), "0"), columnId + "0",
                new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        items.clear();
                        try {
                            JSONArray rows = new JSONObject(data).optJSONArray("list");
                            for (int i = 0; rows != null && i < rows.length(); i++) {
                                JSONObject row = rows.getJSONObject(i);
                                JSONObject sub = row.getJSONObject("column");
                                // optInt yields 0 when isHide is absent, so only a sub-column with
                                // a nonzero value is skipped. A row without a "column" object
                                // throws, which ends parsing and keeps the rows read so far.
                                if (sub.optInt("isHide") != 0) {
                                    continue;
                                }
                                HashMap<String, String> item = new HashMap<>();
                                item.put("column", sub.toString());
                                // A missing article list is stored as "[]", so the adapter
                                // receives an empty JSON array instead of no value.
                                item.put("list", row.optJSONArray("list") == null ? "[]" : row.getJSONArray("list").toString());
                                items.add(item);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The response can arrive after the fragment is detached. In that case
                        // items is still updated but no view is touched.
                        if (isAdded()) {
                            adapter.notifyDataSetChanged();
                            emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (isAdded()) {
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }
}
