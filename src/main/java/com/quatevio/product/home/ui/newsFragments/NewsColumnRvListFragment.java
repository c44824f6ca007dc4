/*
 * Loads a column's articles a page at a time through NewsListLoader and shows them in an
 * RvNewsAdapter on a RecyclerView. showPage parses the reply's list and adv parts, builds rows
 * with ArticleListBuilder into dataList, and advances the lastFileID and rowNumber cursor used by
 * the next request. pageRequest works as a token that drops replies older than the latest
 * first-page load, and loading keeps next-page loads from overlapping. The scroll listener records
 * direction and, once scrolling stops, settles video playback in the adapter and fetches the next
 * page when the last row is visible. The adapter is constructed with this fragment; the public
 * isShowing, isScrolling and playVisibleVideo report state and start playback from outside.
 */
package com.quatevio.product.home.ui.newsFragments;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.baidu.tts.tools.SharedPreferencesUtils;
import com.quatevio.product.R;
import com.quatevio.product.base.BaseFragment2;
import com.quatevio.product.bean.Column;
import com.quatevio.product.common.ArticleListBuilder;
import com.quatevio.product.digital.callback.ResponseCallback;
import com.quatevio.product.home.model.NewsListLoader;
import com.quatevio.product.home.ui.adapter.RvNewsAdapter;
import com.quatevio.product.util.StringUtils;
import com.founder.newaircloudCommon.util.Logger;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A column's list on a RecyclerView (video columns): RvNewsAdapter rows, pull to refresh, the
 * next page (last fileID, rows so far) when the end is reached, and the inline player that moves
 * on to the visible video when scrolling stops.
 */
public class NewsColumnRvListFragment extends BaseFragment2 {

    /**
     * Never null after readArguments: without a column argument an empty Column is used instead.
     */
    public Column column;
    /**
     * Created on the first successful page and null until then, which is why the scroll listener
     * and the playback methods check for null.
     */
    public RvNewsAdapter newsAdapter;
    /** Set while the share sheet of a row is open, so the list does not start another video. */
    public boolean isSharing = false;

    /**
     * This same list instance is handed to the adapter, so changing it and calling
     * notifyDataSetChanged updates the rows. It is final so that the adapter's reference stays
     * valid.
     */
    private final ArrayList<HashMap<String, String>> dataList = new ArrayList<>();
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private SwipeRefreshLayout refreshLayout;
    private TextView errorView;
    /**
     * Taken from the videoPlayer argument. It gates the scroll-settle call and the autoplay
     * setting.
     */
    private boolean videoPlayer;
    /**
     * The TopCount argument, falling back to the column's own count. It is applied only to a first
     * page.
     */
    private int topCount;
    private int fragmentIndex;
    /**
     * These two form the next-page cursor and are reset to 0 by each first page. After pages of 20
     * and 15 articles, rowNumber is 35 and lastFileID is the fileID of the 35th article.
     */
    private int lastFileID = 0;
    private int rowNumber = 0;
    /**
     * Set by every request. A next-page request is skipped while it is true, but a first-page
     * request always goes ahead.
     */
    private boolean loading = false;
    /** Counts first-page loads; a reply from before the latest one is dropped. */
    private int pageRequest = 0;
    /**
     * True in any state other than idle, that is while dragging or settling.
     */
    private boolean scrolling = false;
    private boolean videoPlaying = false;
    private int playingPosition = -1;
    /** 2 after scrolling down, 1 after scrolling up (RvNewsAdapter.onScrollSettled). */
    private int scrollDirection = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_rv_list;
    }

    /**
     * Missing arguments fall back to defaults: no video player, the column's top count and index
     * 0.
     */
    @Override
    protected void readArguments(Bundle arguments) {
        column = (Column) arguments.getSerializable("column");
        if (column == null) {
            column = new Column();
        }
        videoPlayer = arguments.getBoolean("videoPlayer", false);
        topCount = arguments.getInt("TopCount", column.getTopCount());
        fragmentIndex = arguments.getInt("fragmentIndex", 0);
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.news_rv_list);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.news_rv_refresh);
        errorView = (TextView) rootView.findViewById(R.id.news_rv_error);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // Both pull to refresh and a tap on the error text reload from the first page.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadPage(true);
            }
        });
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPage(true);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // A zero dy leaves the previous direction in place. A dy of 12 sets 2 (down) and a
                // dy of -12 sets 1 (up).
                if (dy != 0) {
                    scrollDirection = dy > 0 ? 2 : 1;
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                // Assigned before the early return so that isScrolling follows every state change,
                // not only the idle ones.
                scrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
                if (newState != RecyclerView.SCROLL_STATE_IDLE || newsAdapter == null) {
                    return;
                }
                // Only a video column tells the adapter that scrolling has settled.
                if (videoPlayer) {
                    newsAdapter.onScrollSettled(scrollDirection);
                }
                // With 20 rows, a last visible position of 19 fetches the next page; position 18
                // does not. hasMore is false after an empty page, so paging stops there.
                if (hasMore && layoutManager.findLastVisibleItemPosition() >= newsAdapter.getItemCount() - 1) {
                    loadPage(false);
                }
            }
        });
    }

    @Override
    protected void initData() {
        loadPage(true);
    }

    /**
     * A first page bumps pageRequest, so replies to any request still in flight are ignored when
     * they arrive.
     */
    private void loadPage(final boolean first) {
        if (loading && !first) {
            return;
        }
        loading = true;
        if (first) {
            pageRequest++;
        }
        final int request = pageRequest;
        // A first page starts from fileID 0 and row 0, and a later page from the stored cursor.
        // The fifth argument is true only for a first page requested while the refresh spinner is
        // showing.
        NewsListLoader.getInstance().loadNewsList(column.getColumnId(), first ? 0 : lastFileID, first ? 0 : rowNumber, 0,
                first && refreshLayout.isRefreshing(), false, new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // A reply is dropped if it is stale, or if the fragment has been detached,
                        // since showPage touches its views.
                        if (request == pageRequest && isAdded()) {
                            showPage(data, first);
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        // A stale failure is ignored completely so it cannot clear the loading
                        // flag of the newer request.
                        if (request != pageRequest) {
                            return;
                        }
                        loading = false;
                        if (isAdded()) {
                            refreshLayout.setRefreshing(false);
                            // The error text appears only when there are no rows to show. A failed
                            // next page leaves the loaded rows visible.
                            errorView.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
                        }
                    }
                });
    }

    /**
     * Puts one page into dataList: the first page replaces the rows and later pages append to
     * them.
     */
    private void showPage(String data, boolean first) {
        loading = false;
        refreshLayout.setRefreshing(false);
        HashMap<String, Object> parts = new HashMap<>();
        try {
            JSONObject json = new JSONObject(data);
            // With the null fallback, a missing or empty key is not put in parts, so
            // ArticleListBuilder never sees it.
            String list = json.optString("list", null);
            if (!StringUtils.isEmpty(list)) {
                parts.put("articles", list);
            }
            String adv = json.optString("adv", null);
            // The adv part is taken only from a first page.
            if (first && !StringUtils.isEmpty(adv)) {
                parts.put("adv", adv);
            }
        } catch (Exception e) {
            // On JSON that does not parse, loading is already false and the spinner is stopped.
            // The existing rows and cursor stay unchanged.
            Logger.debug("NewsColumnRvListFragment", "bad list reply " + e.getMessage());
            errorView.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
            return;
        }
        // The cursor counts only these parsed articles, not whatever else build adds to the rows.
        ArrayList<HashMap<String, String>> pageArticles = ArticleListBuilder.parseArticles(parts, 0);
        // The reset happens after parsing succeeds, so a bad reply does not wipe the list.
        if (first) {
            dataList.clear();
            lastFileID = 0;
            rowNumber = 0;
        }
        dataList.addAll(ArticleListBuilder.build(parts, first ? topCount : 0));
        rowNumber += pageArticles.size();
        if (!pageArticles.isEmpty()) {
            // A last fileID of "5031" gives 5031, and a non-numeric one gives 0. An empty page
            // leaves the cursor unchanged.
            String fileID = pageArticles.get(pageArticles.size() - 1).get("fileID");
            lastFileID = StringUtils.isNumeric(fileID) ? Integer.parseInt(fileID) : 0;
        }
        // An empty page ends paging until the next first-page load.
        hasMore = !pageArticles.isEmpty();
        errorView.setVisibility(View.GONE);
        // The adapter is built only once. Later pages, including refreshed first pages, reuse it
        // and only notify it.
        if (newsAdapter == null) {
            newsAdapter = new RvNewsAdapter(getActivity(), dataList, topCount, column, String.valueOf(column.getColumnId()),
                    isAutoPlayEnabled(), recyclerView, this);
            recyclerView.setAdapter(newsAdapter);
        } else {
            newsAdapter.notifyDataSetChanged();
        }
    }

    /** Shown to the user: added, visible and the page the user is on. */
    public boolean isShowing() {
        // Requires all three: being added, being visible and being the page the user is on.
        return isAdded() && isVisible() && getUserVisibleHint();
    }

    /** The reader's autoplay setting, for a video column. */
    public boolean isAutoPlayEnabled() {
        // Boolean.valueOf is true only for the text true, ignoring case. A missing or other stored
        // value therefore leaves autoplay off, as does a non-video column.
        return videoPlayer && Boolean.valueOf(SharedPreferencesUtils.getString(getActivity(), "isautoplay_cache_"));
    }

    public boolean isScrolling() {
        return scrolling;
    }

    /** Plays the first (direction 2) or last (direction 1) visible video, unless a share is open. */
    public void playVisibleVideo(int direction) {
        // Does nothing before the adapter exists, while a share sheet is open, or when the
        // fragment is not on screen.
        if (newsAdapter == null || isSharing || !isShowing()) {
            return;
        }
        // Direction 1 (after scrolling up) picks the last visible position; any other value picks
        // the first. With rows 4 to 7 visible, this gives 7 or 4.
        newsAdapter.autoPlayVideo(direction == 1 ? layoutManager.findLastVisibleItemPosition() : layoutManager.findFirstVisibleItemPosition());
    }

    public void setPlayingPosition(int position) {
        this.playingPosition = position;
    }

    public void setVideoPlaying(boolean playing) {
        this.videoPlaying = playing;
    }

    /**
     * Pauses playback when the fragment stops being visible, but only if a video is actually
     * playing.
     */
    @Override
    protected void onStopVisible() {
        if (newsAdapter != null && newsAdapter.isVideoPlaying()) {
            newsAdapter.pausePlayback();
        }
    }
}
