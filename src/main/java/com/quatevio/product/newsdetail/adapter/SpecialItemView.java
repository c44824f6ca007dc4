/*
 * Renders one topic section as a LinearLayout: a heading with the column name above a nested list
 * of that column's articles. The constructor inflates the layout into itself, binds the view
 * fields and creates a NewsAdapter for the column at the given position. bindData converts the
 * item's article list into string maps by serializing it to JSON and reading each object back. It
 * then hands those maps to the adapter and shows the section, or hides the section when the list
 * is null or empty.
 */
package com.quatevio.product.newsdetail.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quatevio.product.R;
import com.quatevio.product.bean.ExchangeColumnBean;
import com.quatevio.product.home.ui.adapter.NewsAdapter;
import com.quatevio.product.newsdetail.bean.NewsSpecialDataResponse;
import com.quatevio.product.util.JsonUtil;
import com.quatevio.product.widget.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 专题业务类，bindData渲染数据
 */

public class SpecialItemView extends LinearLayout {

    @Bind(R.id.rl_news_specail_item)
    RelativeLayout rlNewsSpecailItem;
    @Bind(R.id.tv_special_sub_column_name)
    TextView tvSpecialSubColumnName;
    @Bind(R.id.mlv_sub_column_list)
    MyListView mlvSubColumnList;
    private View contentView;

    private NewsAdapter adapter;
    /**
     * The adapter receives this empty list at construction; later data reaches the adapter through
     * setData in bindData.
     */
    private ArrayList<HashMap<String, String>> subItems = new ArrayList<>();


    public SpecialItemView(Context context, Activity activity, ArrayList<NewsSpecialDataResponse> items, int position) {
        super(context);
        initView(context, activity, items, position);
    }

    /**
     * 初始化view
     */
    private void initView(Context context, Activity activity, ArrayList<NewsSpecialDataResponse> items, int position) {
        // With this view as root, inflate attaches the layout to this view and returns it, so
        // contentView is the SpecialItemView itself and bind fills its own fields.
        contentView = LayoutInflater.from(context).inflate(R.layout.news_special_item, this);
        ButterKnife.bind(contentView);

        // The adapter is configured from the column at the construction position, which is why
        // NewsSpecialAdapter reuses a row only for that same position.
        NewsSpecialDataResponse.ColumnEntity columnEntity = items.get(position).getColumn();
        adapter = new NewsAdapter(context, subItems, 0,
                columnEntity.getColumnName(), ExchangeColumnBean.exchangeSpecialColumn(columnEntity));
        mlvSubColumnList.setAdapter(adapter);

    }

    /**
     * 设置数据并展示，数据为空则不显示
     */
    public void bindData(NewsSpecialDataResponse item, boolean hideReadCountFromServer) {
        List<NewsSpecialDataResponse.ListEntity> itemList = item.getList();
        if (null != itemList && itemList.size() > 0) {
            // The JSON round trip flattens each entry to string pairs; for example, an entry
            // serialized as {"id":5,"title":"T"} becomes the map id→"5", title→"T", and nested
            // values are kept as their JSON text.
            ArrayList<HashMap<String, String>> childSubItemInfo = parseJsonList(JsonUtil.toJson(itemList));
            // When parsing yields no maps, the visibility, the adapter data and the heading text
            // all keep their previous state.
            if (childSubItemInfo.size() > 0) {
                rlNewsSpecailItem.setVisibility(View.VISIBLE);
                tvSpecialSubColumnName.setVisibility(View.VISIBLE);
                mlvSubColumnList.setVisibility(View.VISIBLE);
                //以下更新adapter数据
                if (adapter != null) {
                    adapter.setData(childSubItemInfo, item.getColumn().getColumnName());
                    adapter.setHideReadCountFromServer(hideReadCountFromServer);
                    adapter.notifyDataSetChanged();
                }
                tvSpecialSubColumnName.setText(item.getColumn().getColumnName());
            }
        } else {
            //数组无值，隐藏
            rlNewsSpecailItem.setVisibility(View.GONE);
            tvSpecialSubColumnName.setVisibility(View.GONE);
            mlvSubColumnList.setVisibility(View.GONE);
        }
    }

    /**
     * 将list数据封装到Hash中
     */
    private ArrayList<HashMap<String, String>> parseJsonList(String json) {

        // Entries collected before any parse exception are still returned, because the catch below
        // swallows the exception and falls through to the return.
        ArrayList<HashMap<String, String>> childColumnNews = new ArrayList<HashMap<String, String>>();

        try {
            JSONArray array = new JSONArray(json);
            if (array.length() > 0) {
                for (int i = 0, len = array.length(); i < len; i++) {
                    // Each element is re-parsed from its string form; an element that is not a
                    // JSON object throws and ends the loop.
                    JSONObject objList = new JSONObject(array.get(i).toString());
                    HashMap<String, String> mapList = new HashMap<String, String>();
                    Iterator it = objList.keys();
                    while (it.hasNext()) {
                        String key = it.next().toString();
                        String value = objList.get(key).toString();
                        mapList.put(key, value);
                    }
                    //新闻内容不等于0
                    if (mapList.size() > 0) {
                        childColumnNews.add(mapList);
                    }
                }

            }

        } catch (Exception e) {
        }
        return childColumnNews;
    }

}
