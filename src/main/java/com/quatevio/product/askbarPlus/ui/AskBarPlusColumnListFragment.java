/*
 * Lists a column's ask bars page by page. load asks AskBarListPresenter for a page, showAskBarList
 * replaces or appends to askBars, and the adapter draws from that same list. A follow tap goes to
 * the presenter with the row position, and showAskBarState then patches that row's follow flag and
 * interest count in place instead of reloading. Paging runs on the base fragment's hasMore and
 * setLoadMoreEnabled.
 */
package com.quatevio.product.askbarPlus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quatevio.product.R;
import com.quatevio.product.askbarplus.presenter.AskBarListPresenter;
import com.quatevio.product.askbarplus.view.AskBarListView;
import com.quatevio.product.base.BaseFragment2;
import com.quatevio.product.bean.Column;
import com.quatevio.product.home.model.AskBarListResponse;
import com.quatevio.product.memberCenter.ui.NewLoginActivity;
import com.quatevio.product.util.StringUtils;
import com.quatevio.product.widget.ListViewOfNews;
import com.founder.newaircloudCommon.util.ToastUtil;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The ask bars of a column (style "问答+", argument "column"): a page at a time with pull to
 * refresh, each with its follow button; a row opens the ask bar's page.
 */
public class AskBarPlusColumnListFragment extends BaseFragment2 implements AskBarListView, BaseFragment2.PullRefreshListener {

    /**
     * Defaults to an empty Column so load can read columnId, and the row click columnName, even
     * without arguments.
     */
    public Column column = new Column();
    private final ArrayList<AskBarListResponse.ListEntity> askBars = new ArrayList<>();
    private AskBarListPresenter presenter;
    private ListViewOfNews listView;
    private AskBarAdapter adapter;
    /**
     * The page last requested, set before its reply arrives; the next bottom scroll asks for
     * pageNum + 1.
     */
    private int pageNum = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_askbar_plus_column_list;
    }

    @Override
    protected void handleArguments(Bundle args) {
        if (args != null && args.getSerializable("column") != null) {
            column = (Column) args.getSerializable("column");
        }
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected void initView() {
        listView = (ListViewOfNews) getView().findViewById(R.id.askbar_column_lv);
        adapter = new AskBarAdapter();
        listView.setAdapter(adapter);
        setupPullToRefresh(listView, this);
        presenter = new AskBarListPresenter(this);
        load(0);
    }

    private String uid() {
        // Reads the account on every call so a login made after the screen opened is picked up; an
        // empty uid means logged out.
        account = getAccountInfo();
        return account != null ? "" + account.getUid() : "";
    }

    private void load(int page) {
        pageNum = page;
        presenter.loadAskBarList("" + column.columnId, uid(), page);
    }

    @Override
    public void onMyRefresh() {
        load(0);
    }

    @Override
    public void onMyGetBootom() {
        if (hasMore) {
            load(pageNum + 1);
        } else {
            listView.finishLoading();
        }
    }

    @Override
    public void showAskBarList(ArrayList<AskBarListResponse.ListEntity> list, int position) {
        // position carries the page number; page 0 clears the list so a refresh replaces rows
        // rather than appending them.
        if (position == 0) {
            askBars.clear();
        }
        askBars.addAll(list);
        // Fewer than 10 rows marks the last page: a page of 10 keeps load-more on, and a page of 7
        // turns it off. A page that failed to parse arrives empty and also ends paging.
        hasMore = list.size() >= 10;
        setLoadMoreEnabled(hasMore);
        listView.finishLoading();
        adapter.notifyDataSetChanged();
        getView().findViewById(R.id.askbar_column_empty_tv).setVisibility(askBars.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void followResult(String result, int position) {
        boolean ok = false;
        try {
            // Error texts from a failed request are not JSON, so they also end up here as a
            // failure.
            ok = new JSONObject(result).optBoolean("success");
        } catch (Exception e) {
        }
        if (!ok) {
            ToastUtil.show(getActivity(), getString(R.string.askbar_follow_fail));
        }
    }

    @Override
    public void showAskBarState(boolean status, int status1, int position) {
        // Skips the update when the request failed or when the list has shrunk since the tap, for
        // example after a refresh returned fewer rows, so the index can't run past the end.
        if (status && position < askBars.size()) {
            AskBarListResponse.ListEntity bar = askBars.get(position);
            bar.setIsFollow(status1);
            // status1 is the requested type: following adds one and unfollowing subtracts one. The
            // count is floored at 0, so an unfollow from a count of 0 stays at 0 rather than going
            // to -1.
            bar.setInterestCount(Math.max(0, bar.getInterestCount() + (status1 == 1 ? 1 : -1)));
            adapter.notifyDataSetChanged();
            ToastUtil.show(getActivity(), getString(status1 == 1 ? R.string.askbar_follow_success : R.string.askbar_un_follow_success));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Detaching stops pending replies from calling back into a destroyed fragment.
            presenter.detachView();
        }
    }

    private class AskBarAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return askBars.size();
        }

        @Override
        public Object getItem(int position) {
            return askBars.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Rows are recycled, so every view below is set on each bind, and the listeners are
            // replaced to capture this row's bar and position.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_askbar_plus_column, parent, false);
            }
            final AskBarListResponse.ListEntity bar = askBars.get(position);
            ((TextView) convertView.findViewById(R.id.tv_askbar_column_title)).setText(bar.getTitle());
            ((TextView) convertView.findViewById(R.id.tv_askbar_column_author)).setText(bar.getAuthorName());
            ((TextView) convertView.findViewById(R.id.tv_askbar_column_count)).setText(
                    getString(R.string.askbar_follow_flag, "" + bar.getInterestCount()) + "  " + getResources().getString(R.string.askbar_questions_count, bar.getAskCount()));
            TextView follow = (TextView) convertView.findViewById(R.id.tv_askbar_column_follow);
            follow.setText(getString(bar.getIsFollow() == 1 ? R.string.askbar_followed : R.string.askbar_follow));
            if (!StringUtils.isEmpty(bar.getImgUrl())) {
                Glide.with(getActivity()).load(bar.getImgUrl()).into((ImageView) convertView.findViewById(R.id.img_askbar_column_cover));
            } else {
                // Loading null clears the cover, so a recycled row doesn't keep the previous bar's
                // image.
                Glide.with(getActivity()).load((String) null).into((ImageView) convertView.findViewById(R.id.img_askbar_column_cover));
            }
            follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a login the tap opens the login screen instead of sending anything.
                    if (!app.isLogins || getAccountInfo() == null) {
                        startActivity(new Intent(getActivity(), NewLoginActivity.class));
                        ToastUtil.show(getActivity(), getString(R.string.please_login));
                        return;
                    }
                    // Sends the opposite of the current state: type 0 when the row shows followed,
                    // 1 otherwise.
                    presenter.follow(uid(), "" + bar.getAid(), bar.getIsFollow() == 1 ? 0 : 1, position);
                }
            });
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), AskBarPlusDetailActivity.class);
                    intent.putExtra("news_id", bar.getAid());
                    intent.putExtra("news_title", bar.getTitle());
                    intent.putExtra("columnFullName", column.columnName);
                    // The begin and end times are joined as "begin - end", or left empty when
                    // there is no begin time.
                    intent.putExtra("askbar_time", StringUtils.isEmpty(bar.getBeginTime()) ? "" : bar.getBeginTime() + " - " + bar.getEndTime());
                    intent.putExtra("imageTopPathUrl", bar.getImgUrl());
                    intent.putExtra("imageAuthorPathUrl", bar.getAuthorFaceUrl());
                    startActivity(intent);
                }
            });
            return convertView;
        }
    }
}
