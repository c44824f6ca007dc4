/*
 * Search screen: the user types a keyword, a search starts from the button or the keyboard's
 * search action, and more results page in as the list reaches its bottom. The activity is the
 * presenter's SearchView, and loadSearchData either replaces or appends to mData, the list the
 * adapter shows. isFirst marks a fresh search: it shows the loading mask, makes the next result
 * clear old rows, and is reset once the first page arrives. The presenter is created in initData
 * and detached in onDestroy. A row click opens a detail screen chosen by article type.
 */
package com.quatevio.product.search.ui;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.ThemeData;
import com.quatevio.product.base.NewsListBaseActivity;
import com.quatevio.product.common.MapUtils;
import com.quatevio.product.common.NewsNavigator;
import com.quatevio.product.search.SearchNewsAdapter;
import com.quatevio.product.search.presenter.SearchPresenter;
import com.quatevio.product.search.view.SearchView;
import com.quatevio.product.util.ColorUtil;
import com.quatevio.product.util.InputHelper;
import com.quatevio.product.util.StringUtils;
import com.quatevio.product.widget.ListViewOfNews;
import com.quatevio.product.widget.TypefaceEditText;
import com.founder.newaircloudCommon.util.Logger;
import com.founder.newaircloudCommon.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class SearchNewsActivity extends NewsListBaseActivity implements SearchView, NewsListBaseActivity.ListScrollCallback, TextView.OnEditorActionListener {
    private SearchPresenter presenter = null;
    /**
     * Passed to the adapter in initAdapter and back through updateData, so clearing or appending
     * here changes what the list shows after a notify.
     */
    public ArrayList<HashMap<String, String>> mData = new ArrayList<>();
    @Bind(R.id.bt_search_searchbt)
    ImageView btSearchSearchbt;
    @Bind(R.id.et_search_keyword)
    TypefaceEditText etSearchKeyword;
    @Bind(R.id.bt_search_clearbt)
    ImageView btSearchClearbt;
    @Bind(R.id.lv_search_searchresult)
    ListViewOfNews lvSearchSearchresult;
    private SearchNewsAdapter adapter;
    /**
     * 0 for a new search; for a further page it is the number of rows already loaded.
     */
    protected int rowOffset = 0;
    @Bind(R.id.tv_no_data)
    TextView tvNoData;
    private InputHelper keywordWatcher;
    private String keyword;
    /**
     * Set only on Lollipop and later; on older versions it stays 0 when the list and edit text are
     * tinted.
     */
    private int themeColor;
    private ThemeData theme3 = (ThemeData) ReaderApplication.applicationContext;

    @Bind(R.id.ll_search_loading_mask)
    LinearLayout llSearchLoadingMask;
    @Bind(R.id.search_loading_mask_pb)
    MaterialProgressBar searchLoadingPb;


    @Override
    public void showLoading() {
        // The full-screen mask appears only for a fresh search; load-more pages skip it.
        if (isFirst) {
            llSearchLoadingMask.setVisibility(View.VISIBLE);
            // Tint order: grey mode first, then a non-blank custom theme color, else the
            // theme_color resource. initViews uses the same order.
            if (theme3!=null && theme3.themeGray==1) {
                searchLoadingPb.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
            } else if (theme3!=null && theme3.themeGray==0 && !StringUtils.isBlank(theme3.themeColor)) {
                searchLoadingPb.setProgressTintList(ColorStateList.valueOf(Color.parseColor(theme3.themeColor)));
            } else {
                searchLoadingPb.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.theme_color)));
            }
        }
    }

    @Override
    public void hideLoading() {
        if (isFirst) {
            llSearchLoadingMask.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), msg);
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected boolean isGetBottomEnabled() {
        return true;
    }

    @Override
    protected boolean isSwipeEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.base_search);
    }


    @Override
    protected void handleIntent(Bundle extras) {

    }

    @Override
    protected void initViews() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // Translucent status bar
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // statusBar and navigationBar adaptation
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (theme3 != null && theme3.themeGray == 1) {
                themeColor = getResources().getColor(R.color.one_key_grey);
            } else if (theme3 != null && theme3.themeGray == 0 && !StringUtils.isBlank(theme3.themeColor)) {
                themeColor = Color.parseColor(theme3.themeColor);
            } else {
                themeColor = getResources().getColor(R.color.theme_color);
            }
            updateStatusBarColor();
        }
        //初始化界面
        lvSearchSearchresult.setLoadingColor(themeColor);
        ColorUtil.tintEditText(etSearchKeyword, themeColor);

        // The helper is kept so the keyboard search action can hide the soft input.
        keywordWatcher = InputHelper.attach(etSearchKeyword);
        etSearchKeyword.setOnEditorActionListener(this);

        //初始化列表
        setListView(lvSearchSearchresult, this);
        initAdapter();

        lvSearchSearchresult.setOnItemClickListener(new ItemClickListener());
    }

    @OnClick({R.id.bt_search_searchbt, R.id.bt_search_clearbt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_search_searchbt:
                // Unlike the keyboard path, old rows stay on screen here until the first page
                // arrives. loadSearchData then clears them because isFirst is true.
                isFirst = true;
                rowOffset = 0;
                keyword = etSearchKeyword.getText().toString().trim();
                // The isSearchPaper string resource being "1" sends hasPaper=1 in the request.
                String hasPaper = getResources().getString(R.string.isSearchPaper);
                presenter.search(keyword, rowOffset, hasPaper.equals("1"));
                break;
            case R.id.bt_search_clearbt:
                // Only the text field is emptied; the current results stay listed.
                etSearchKeyword.setText(null);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching stops late responses from reaching views of the destroyed screen and cancels
        // the pending request.
        presenter.detachView();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                isFirst = true;
                rowOffset = 0;
                // The keyboard path empties the list at once, so old results vanish while the new
                // search loads.
                mData.clear();
                adapter.notifyDataSetChanged();

                keyword = etSearchKeyword.getText().toString().trim();
                keywordWatcher.hideInput();

                presenter.search(keyword, rowOffset, getResources().getString(R.string.isSearchPaper).equals("1"));
                // Returning true consumes the search action; other actions return false and keep
                // the editor's default handling.
                return true;
        }
        return false;

    }

    @Override
    public void loadSearchData(ArrayList<HashMap<String, String>> list, boolean mHasMore) {
        Logger.info(activityName, activityName + "-loadSearchData-0-" + list.size() + "-mHasMore-" + mHasMore);

        // Stored for onMyGetBootom, which requests a further page only while this is true.
        this.isHashMore = mHasMore;
        if (isFirst) {
            mData.clear();
        }

        // An empty later page keeps the existing rows; an empty first page leaves none and shows the
        // no-data text.
        if (list.size() > 0) {
            mData.addAll(list);
            adapter.updateData(mData, keyword);
            tvNoData.setVisibility(View.GONE);
        } else {
            if (isFirst) {
                adapter.notifyDataSetChanged();
                tvNoData.setVisibility(View.VISIBLE);
            }
        }
        // After the first page, later pages skip the mask and append instead of replacing.
        if (isFirst) isFirst = false;

        lvSearchSearchresult.onLoadComplete();
        // The footer reflects whether another page is expected.
        addFootViewForListView(mHasMore);
    }

    protected void initAdapter() {
        adapter = new SearchNewsAdapter(this, mData);
        lvSearchSearchresult.setAdapter(adapter);
    }

    @Override
    public void showNetError() {

    }

    public void showException(String exception) {

    }

    @Override
    public void onMyRefresh() {

    }

    @Override
    public void onMyGetBootom() {
        if (isHashMore) {
            // Asks for rows after those already shown; with 20 rows loaded, the next request sends
            // rowNumber=20. It reuses the keyword of the last search, not the field's current
            // text.
            rowOffset = mData.size();
            String hasPaper = getResources().getString(R.string.isSearchPaper);
            presenter.search(keyword, rowOffset, hasPaper.equals("1"));
        }
    }

    @Override
    protected void initData() {
        super.initData();

        // Searches from the button, keyboard and bottom of the list all use this presenter, so it
        // must exist before any of them fires.
        presenter = new SearchPresenter(context, this);
    }


    private class ItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            // Subtracts one, treating list position 0 as a header row, so position 1 maps to
            // mData[0].
            HashMap<String, String> item = mData.get(position - 1);

            Logger.info(activityName, activityName + "-onClick: " + item.toString());

            // The type code is read as a string. Codes 7 and 8 reuse the news and link screens,
            // and code 5 or any unlisted value opens nothing.
            String articleType = MapUtils.getString(item, "articleType");
            int columnId = MapUtils.getInt(item, "columnID");

            if (articleType.equalsIgnoreCase("0")) {
                //普通新闻
                NewsNavigator.openNewsDetail(context, item, columnId);
            } else if (articleType.equalsIgnoreCase("2")) {
                //视频
                NewsNavigator.openVideoOrNewsDetail(context, item);
            } else if (articleType.equalsIgnoreCase("1")) {
                NewsNavigator.openImageView(context, item, columnId);
            } else if (articleType.equalsIgnoreCase("3")) {
                //打开专题
                NewsNavigator.openSpecialPage(context, item);
            } else if (articleType.equalsIgnoreCase("4")) {
                //链接
                NewsNavigator.openLinkDetail(context, item, articleType);
            } else if (articleType.equalsIgnoreCase("6")) {
                //直播
                NewsNavigator.openLivingDetail(context, item);
            } else if (articleType.equals("7")) {
                NewsNavigator.openNewsDetail(context, item, columnId);
            } else if (articleType.equals("8")) {
                NewsNavigator.openLinkDetail(context, item, articleType);
            } else if (articleType.equals("99")) {
                //数字报
                NewsNavigator.openEpaperDetail(context, item);
            }
        }
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {
        // A right swipe closes the search screen; a left swipe does nothing.
        finish();
    }
}
