/*
 * Hosts the article detail screen as a nested activity inside a service that refuses binding.
 * getBundleExtras fills the fields that initViews and initData then read. initData asks
 * NewsDetailPresenter for the template config and the article counts, and the presenter answers
 * through the NewsDetailView callbacks: refreshView, getArticleStatCount, setLoading, showError
 * and showContentLayout. refreshView keeps the parsed article, loads the local template page into
 * the WebView and starts audio through EventBus when an audio address was passed. Praise and
 * collect state are read from the NewsStateStore and CollectDao singletons, keyed by the article
 * id as text.
 */
package com.quatevio.product.newsdetail;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quatevio.product.R;
import com.quatevio.product.base.WebViewBaseActivity;
import com.quatevio.product.comment.ui.CommentActivity;
import com.quatevio.product.common.StoragePaths;
import com.quatevio.product.memberCenter.beans.Account;
import com.quatevio.product.newsdetail.bean.ArticalStatCountBean;
import com.quatevio.product.newsdetail.bean.NewsDetailResponse;
import com.quatevio.product.newsdetail.bean.NewsSimpleDetail;
import com.quatevio.product.newsdetail.model.AudioMessageEvent;
import com.quatevio.product.newsdetail.model.AudioStateEvent;
import com.quatevio.product.newsdetail.model.CollectDao;
import com.quatevio.product.newsdetail.model.NewsStateStore;
import com.quatevio.product.newsdetail.model.UserBehaviorPoster;
import com.quatevio.product.newsdetail.presenter2.NewsDetailPresenter;
import com.quatevio.product.newsdetail.service.AudioService;
import com.quatevio.product.newsdetail.view.NewsDetailView;
import com.quatevio.product.util.StringUtils;
import com.founder.newaircloudCommon.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.HashMap;

/**
 * 新闻详情: the article screen lives here as NewsDetailActivity; the service itself does no work.
 */
public class NewsDetailService extends Service {

    /**
     * Returning null from onBind means no client can bind to this service.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Loads the article through NewsDetailPresenter (summary, article file, template) and shows
     * the template page, which reads the article.js written beside it.
     */
    public static class NewsDetailActivity extends WebViewBaseActivity implements NewsDetailView, View.OnClickListener {
        /**
         * From the "news_id" extra, and 0 when it is absent because Bundle.getInt defaults to 0;
         * its decimal text is the key for the collect, praise and stat lookups.
         */
        private int newsId;
        private int columnId;
        private String newsTitle;
        /**
         * Starts as the "column_url" extra and is replaced by setNewsSimpleDetail; it is also
         * passed to addCollectWithUrl when the article is collected.
         */
        private String contentUrl;
        private String articleVersion;
        private String leftImageUrl;
        private String columnFullName;
        /**
         * 1 hides the comment button and count, and any other value shows them; the extra's value
         * is overwritten by setNewsSimpleDetail and by refreshView.
         */
        private int discussClosed;
        /**
         * Start as the list's values from the extras and are replaced by getArticleStatCount;
         * countPraise is also raised locally by praise.
         */
        private int countComment;
        private int countPraise;
        /**
         * When non-empty, refreshView starts playback with it, and the play event carries it in
         * its newsId field.
         */
        private String audioUrl;

        /**
         * Null until refreshView runs; it is then handed to the voice bar event in playAudio.
         */
        public NewsDetailResponse detailResponse;
        NewsDetailPresenter presenter;

        private ProgressBar loadingView;
        private TextView errorView;
        private TextView commentCountView;
        private TextView praiseCountView;
        private TextView collectView;
        private View commentButton;

        @Override
        protected int getLayoutId() {
            return R.layout.activity_news_detail;
        }

        @Override
        protected boolean hasToolbar() {
            return false;
        }

        @Override
        protected void getBundleExtras(Bundle bundle) {
            // Without a bundle every field keeps its default of 0 or null.
            if (bundle == null) {
                return;
            }
            newsId = bundle.getInt("news_id");
            columnId = bundle.getInt("column_id");
            newsTitle = bundle.getString("news_title");
            contentUrl = bundle.getString("column_url");
            articleVersion = bundle.getString("article_version");
            leftImageUrl = bundle.getString("leftImageUrl");
            columnFullName = bundle.getString("columnFullName");
            discussClosed = bundle.getInt("discussClosed");
            countComment = bundle.getInt("countComment");
            countPraise = bundle.getInt("countPraise");
            audioUrl = bundle.getString("article_audiourl");
        }

        @Override
        protected void initViews() {
            super.initViews();
            FrameLayout container = (FrameLayout) findViewById(R.id.news_detail_web_container);
            // Inserted at index 0, so any other children of the container draw above the WebView.
            container.addView(webView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            loadingView = (ProgressBar) findViewById(R.id.news_detail_loading);
            errorView = (TextView) findViewById(R.id.news_detail_error);
            commentCountView = (TextView) findViewById(R.id.news_detail_comment_count);
            praiseCountView = (TextView) findViewById(R.id.news_detail_praise_count);
            collectView = (TextView) findViewById(R.id.news_detail_collect);
            commentButton = findViewById(R.id.news_detail_comment);
            errorView.setOnClickListener(this);
            commentButton.setOnClickListener(this);
            findViewById(R.id.news_detail_praise).setOnClickListener(this);
            collectView.setOnClickListener(this);
            findViewById(R.id.news_detail_back).setOnClickListener(this);
            // These counts come from the list until getArticleStatCount replaces them.
            commentCountView.setText(String.valueOf(countComment));
            praiseCountView.setText(String.valueOf(countPraise));
            showCollectState(CollectDao.getInstance().isCollected(String.valueOf(newsId)));
            // Must run after commentButton and commentCountView are looked up, because it sets
            // their visibility.
            applyDiscussClosed();
        }

        @Override
        protected void initData() {
            // The presenter gets the id, column, content address and version as they stand after
            // getBundleExtras.
            presenter = new NewsDetailPresenter(newsId, columnId, contentUrl, articleVersion);
            // attachView comes before the loads so that their answers have a view to call back
            // into.
            presenter.attachView(this);
            presenter.loadTemplateConfig();
            presenter.loadArticleStat(String.valueOf(newsId));
        }

        /**
         * Returns the logged-in uid as text, or "-1" when there is no account; praise sends it as
         * the user field.
         */
        private String uid() {
            Account account = getAccountInfo();
            return account != null ? String.valueOf(account.getUid()) : "-1";
        }

        /** The summary fetched when the list gave no contentUrl. */
        public void setNewsSimpleDetail(NewsSimpleDetail simpleDetail) {
            contentUrl = simpleDetail.contentUrl;
            // A null version keeps the one from the extras, while contentUrl and discussClosed are
            // always replaced.
            if (simpleDetail.version != null) {
                articleVersion = simpleDetail.version;
            }
            discussClosed = simpleDetail.discussClosed;
            applyDiscussClosed();
        }

        private void applyDiscussClosed() {
            // For example, 1 gives INVISIBLE, which keeps the layout space, and 0 or 2 gives
            // VISIBLE.
            int visibility = discussClosed == 1 ? View.INVISIBLE : View.VISIBLE;
            commentButton.setVisibility(visibility);
            commentCountView.setVisibility(visibility);
        }

        /** The template page, read from where TemplateRepository unpacks it. */
        public static String templateUrl() {
            return "file://" + StoragePaths.templateDir + File.separator + "localClientTemplate" + File.separator + "news_detail.html";
        }

        @Override
        public void refreshView(Object object) {
            // The presenter must pass a NewsDetailResponse here, or the cast throws
            // ClassCastException.
            detailResponse = (NewsDetailResponse) object;
            setLoading(false);
            showContentLayout(true);
            // The list's title is kept when the article has none; the title feeds the comment
            // topic, the collect entry and the audio title.
            if (detailResponse.title != null) {
                newsTitle = detailResponse.title;
            }
            // The article's own discussClosed overrides the values from the extras and the
            // summary.
            discussClosed = detailResponse.discussClosed;
            applyDiscussClosed();
            webView.loadUrl(templateUrl());
            // Playback starts only when the list passed an audio address.
            if (!StringUtils.isEmpty(audioUrl)) {
                playAudio();
            }
        }

        /**
         * The article's audio: AudioService plays it (the sticky play event reaches it when it starts),
         * and the home screen's voice bar, below this screen, shows it with the article's title.
         */
        private void playAudio() {
            AudioStateEvent play = new AudioStateEvent();
            play.isPlaying = true;
            // The newsId field of this event carries the audio address, not the article id.
            play.newsId = audioUrl;
            HashMap<String, String> info = new HashMap<>();
            info.put("title", newsTitle);
            play.newsDetailInfo = info;
            EventBus.getDefault().postSticky(play);
            startService(new Intent(this, AudioService.class));
            AudioMessageEvent bar = new AudioMessageEvent();
            bar.isNewDetail = true;
            bar.isPlaying = true;
            bar.audioUrl = audioUrl;
            bar.newsDetailResponse = detailResponse;
            // This is a plain post rather than a sticky one, so only subscribers registered at
            // this moment receive it.
            EventBus.getDefault().post(bar);
        }

        @Override
        public void getArticleStatCount(ArticalStatCountBean articalStatCount) {
            // A null bean leaves the counts from the list on screen.
            if (articalStatCount != null) {
                countComment = articalStatCount.getCountDiscuss();
                countPraise = articalStatCount.getCountPraise();
                commentCountView.setText(String.valueOf(countComment));
                praiseCountView.setText(String.valueOf(countPraise));
            }
        }

        @Override
        public void setLoading(boolean isLoading) {
            loadingView.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        }

        @Override
        public void showError(boolean isError, Throwable e) {
            // The throwable is not shown; tapping the error view retries only loadTemplateConfig,
            // not the stat request.
            errorView.setVisibility(isError ? View.VISIBLE : View.GONE);
        }

        @Override
        public void showContentLayout(boolean isShow) {
            // INVISIBLE hides the WebView but keeps its layout space.
            webView.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        }

        @Override
        public void showToast(String msg) {
            ToastUtil.show(getApplicationContext(), msg);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.news_detail_error) {
                presenter.loadTemplateConfig();
            } else if (id == R.id.news_detail_comment) {
                Intent intent = new Intent(this, CommentActivity.class);
                Bundle bundle = new Bundle();
                // CommentActivity reads these keys; the article's title travels as "topic".
                bundle.putInt("newsid", newsId);
                bundle.putString("topic", newsTitle);
                bundle.putInt("sourceType", 0);
                bundle.putInt("articleType", 0);
                intent.putExtras(bundle);
                startActivity(intent);
            } else if (id == R.id.news_detail_praise) {
                praise();
            } else if (id == R.id.news_detail_collect) {
                toggleCollect();
            } else if (id == R.id.news_detail_back) {
                finish();
            }
        }

        /** One praise per article: the count goes up once and the event is posted once. */
        private void praise() {
            String id = String.valueOf(newsId);
            if (NewsStateStore.getInstance().isPraised(id)) {
                ToastUtil.show(getApplicationContext(), getString(R.string.news_detail_praised_already));
                return;
            }
            // Marking before counting means a second tap hits the isPraised check and shows the
            // toast. A later getArticleStatCount answer replaces the raised count with the
            // server's number.
            NewsStateStore.getInstance().markPraised(id);
            countPraise++;
            praiseCountView.setText(String.valueOf(countPraise));
            UserBehaviorPoster.getInstance().postBehaviorOnce(id, "0", "2", uid());
        }

        private void toggleCollect() {
            String id = String.valueOf(newsId);
            // The state is read again from CollectDao at each tap instead of from the label.
            boolean collected = CollectDao.getInstance().isCollected(id);
            if (collected) {
                CollectDao.getInstance().removeCollect(id);
                ToastUtil.show(getApplicationContext(), getString(R.string.collect_cancle));
            } else {
                boolean added = CollectDao.getInstance().addCollectWithUrl(newsTitle, columnId, leftImageUrl, id, "0", contentUrl);
                ToastUtil.show(getApplicationContext(), getString(added ? R.string.collect_success : R.string.collect_fail));
            }
            // The label is re-read from CollectDao, so a failed add leaves it showing the
            // uncollected text.
            showCollectState(CollectDao.getInstance().isCollected(id));
        }

        private void showCollectState(boolean collected) {
            collectView.setText(collected ? R.string.news_detail_collected : R.string.news_detail_collect);
        }

        @Override
        protected void onDestroy() {
            // The null check covers the case where the screen is destroyed before initData created
            // the presenter.
            if (presenter != null) {
                presenter.detachView();
            }
            super.onDestroy();
        }
    }
}
