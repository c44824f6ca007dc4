/*
 * Offers columns to follow in two modes that share one screen. On start, the categories reply
 * builds a tab strip and a ViewPager with one MoreSubscribeFragment per category. A search sends
 * the URL-encoded query and shows its matches in a separate list, hiding the pager. Searching with
 * an empty query brings the pager back if categories loaded. moreBean holds the loaded categories
 * and is null when none loaded, which both the pages and that switch rely on.
 */
package com.quatevio.product.subscribe.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quatevio.product.R;
import com.quatevio.product.base.BaseActivity;
import com.quatevio.product.memberCenter.beans.Account;
import com.quatevio.product.subscribe.adapter.SubscribeMoreAdapter;
import com.quatevio.product.subscribe.bean.MoreSubscribeBean;
import com.quatevio.product.subscribe.bean.RecSubscribeBean;
import com.quatevio.product.subscribe.presenter.MoreSubPresenter;
import com.quatevio.product.subscribe.presenter.SearchSubPresenter;
import com.quatevio.product.subscribe.view.SearchSubColumnsView;
import com.quatevio.product.subscribe.view.SubColumnsView;
import com.quatevio.product.util.StringUtils;
import com.quatevio.product.widget.ListViewOfNews;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * More columns to follow under the column in the extra "cid": one page per category
 * (MoreSubPresenter, each page a MoreSubscribeFragment), and a search by name
 * (SearchSubPresenter) whose results replace the pages until the query is cleared.
 */
public class SubMoreActivity extends BaseActivity implements SubColumnsView, SearchSubColumnsView {

    protected String cid = "";
    /**
     * Null until categories load, and reset to null when the reply fails or is empty.
     */
    private MoreSubscribeBean moreBean;
    private ViewPager pager;
    private ListViewOfNews resultList;
    private EditText searchEdit;
    private View errorLayout;
    private TextView errorText;
    /**
     * Holds the search matches shown by resultAdapter; each search replaces them.
     */
    private final ArrayList<HashMap<String, String>> results = new ArrayList<>();
    private SubscribeMoreAdapter resultAdapter;

    @Override
    protected void readIntentData(Bundle bundle) {
        if (bundle != null && bundle.getString("cid") != null) {
            cid = bundle.getString("cid");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sub_more;
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.sub_more_title_tv)).setText(R.string.sub_more_title);
        findViewById(R.id.sub_more_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        pager = (ViewPager) findViewById(R.id.sub_more_vp);
        // looked up before the category pages attach (they hold the same ids)
        resultList = (ListViewOfNews) findViewById(R.id.sub_more_search_lv);
        // The single-list view of the shared layout is unused here; the pager and the search list
        // take its place.
        findViewById(R.id.sub_more_lv).setVisibility(View.GONE);
        // The error views are captured now for the same reason as the search list, and they serve
        // both the categories and the search.
        errorLayout = findViewById(R.id.layout_error);
        errorText = (TextView) findViewById(R.id.view_error_tv);
        resultAdapter = new SubscribeMoreAdapter(results, this, this);
        resultList.setAdapter(resultAdapter);
        searchEdit = (EditText) findViewById(R.id.sub_more_search_et);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.sub_more_search_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
    }

    @Override
    protected void initData() {
        // Sends one request for all categories of this cid; its reply comes back to
        // getSubColumnsView.
        new MoreSubPresenter(this).requestSubColumns(cid, uid());
    }

    protected String uid() {
        Account account = readApp.getAccountInfo();
        return account != null ? "" + account.getUid() : "";
    }

    private void search() {
        String name = searchEdit.getText().toString().trim();
        if (StringUtils.isEmpty(name)) {
            // an empty query goes back to the category pages
            resultList.setVisibility(View.GONE);
            // With no categories loaded, the pager stays hidden and the screen is left blank.
            pager.setVisibility(moreBean != null ? View.VISIBLE : View.GONE);
            errorLayout.setVisibility(View.GONE);
            return;
        }
        try {
            // URLEncoder turns spaces into '+', so "a b" is sent as "a+b". If UTF-8 were
            // unsupported, the query would go unencoded.
            name = URLEncoder.encode(name, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        new SearchSubPresenter(this).requestSearchSubColumns(cid, uid(), name);
    }

    @Override
    public void getSubColumnsView(String string) {
        try {
            moreBean = MoreSubscribeBean.objectFromData(string);
        } catch (Exception e) {
            moreBean = null;
        }
        final List<MoreSubscribeBean.SortSubColsBean> sorts = moreBean != null ? moreBean.getSortSubCols() : null;
        // A reply that fails to parse, lacks the list or has no categories shows the no-data
        // notice and builds no pages.
        if (sorts == null || sorts.isEmpty()) {
            moreBean = null;
            showEmpty();
            return;
        }
        LinearLayout tabs = (LinearLayout) findViewById(R.id.sub_more_tabs);
        // Old tabs are dropped so a second reply doesn't add a duplicate strip.
        tabs.removeAllViews();
        for (int i = 0; i < sorts.size(); i++) {
            TextView tab = new TextView(this);
            tab.setText(sorts.get(i).getSortSubColum().getColumnName());
            // Padding is in pixels, as setPadding takes it.
            tab.setPadding(24, 16, 24, 16);
            // Each tab captures its own index and jumps the pager to that page; with three
            // categories, the tabs move to pages 0, 1 and 2.
            final int index = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(index);
                }
            });
            tabs.addView(tab);
        }
        findViewById(R.id.sub_more_tabs_scroll).setVisibility(View.VISIBLE);
        pager.setVisibility(View.VISIBLE);
        // With this behavior only the page on screen is resumed; the others stay started.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                MoreSubscribeFragment fragment = new MoreSubscribeFragment();
                Bundle args = new Bundle();
                // Every page gets the whole bean and the cid. col_id, the column id of the
                // category at this position, is what sets one page apart from another.
                args.putSerializable("submorebean", moreBean);
                args.putString("cid", cid);
                args.putInt("col_id", sorts.get(position).getSortSubColum().getColumnID());
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public int getCount() {
                // One page per category, matching the tabs built above.
                return sorts.size();
            }
        });
    }

    @Override
    public void searchSubColumnsView(String string) {
        RecSubscribeBean bean = null;
        try {
            bean = RecSubscribeBean.objectFromData(string);
        } catch (Exception e) {
        }
        // Each search replaces the previous matches; a reply that fails to parse counts as no
        // matches.
        results.clear();
        if (bean != null && bean.getRecSubCols() != null) {
            for (RecSubscribeBean.RecSubColsBean col : bean.getRecSubCols()) {
                results.add(col.toItem());
            }
        }
        resultAdapter.notifyDataSetChanged();
        // Any search reply hides the category pages; they return only through an empty query.
        pager.setVisibility(View.GONE);
        resultList.setVisibility(results.isEmpty() ? View.GONE : View.VISIBLE);
        // No matches show the same no-data notice as the categories.
        if (results.isEmpty()) {
            showEmpty();
        } else {
            errorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shared by the categories and search paths. It only shows the notice and leaves the pager and
     * list visibility to the caller.
     */
    private void showEmpty() {
        errorLayout.setVisibility(View.VISIBLE);
        errorText.setText(R.string.sub_no_data);
    }
}
