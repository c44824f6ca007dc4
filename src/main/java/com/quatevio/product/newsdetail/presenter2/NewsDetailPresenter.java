/*
 * Drives the loading of one article's detail into an attached NewsDetailView. loadTemplateConfig
 * checks whether the article template is flagged as downloaded and cached. If not, it downloads
 * the template, first fetching the config when none is held, and then calls loadDetail. loadDetail
 * resolves a content URL from the column and article ids when none is known, fetches the article
 * file, saves it as article.js in the local template folder and parses it for refreshView. Every
 * callback checks the view for null, so attachView must come first for anything to appear on
 * screen.
 */
package com.quatevio.product.newsdetail.presenter2;

import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.ThemeData;
import com.quatevio.product.common.StoragePaths;
import com.quatevio.product.network.TemplateRepository;
import com.quatevio.product.digital.callback.ResponseCallback;
import com.quatevio.product.network.client.RequestManager;
import com.quatevio.product.newsdetail.NewsDetailService;
import com.quatevio.product.newsdetail.bean.ArticalStatCountBean;
import com.quatevio.product.newsdetail.bean.NewsDetailResponse;
import com.quatevio.product.newsdetail.bean.NewsSimpleDetail;
import com.quatevio.product.newsdetail.model.ArticleLoader;
import com.quatevio.product.newsdetail.view.NewsDetailView;
import com.quatevio.product.util.StringUtils;
import com.quatevio.product.welcome.beans.ConfigResponse;
import com.founder.newaircloudCommon.util.Logger;

import java.io.File;

import retrofit2.Call;

public class NewsDetailPresenter implements BasePresenter {
    /**
     * Null until attachView and again after detachView; callbacks read this field when they are
     * delivered, not when the request starts.
     */
    private NewsDetailView view;

    private int newsId;
    public int columnId;
    /**
     * Set by loadDetail once resolved, so a later call skips the id-based lookup.
     */
    public String contentUrl;
    /**
     * templateCall holds the running template download so detachView can cancel it.
     */
    private Call detailCall, templateCall;
    private String channelId;
    /**
     * Only the cached string "true", in any case, counts as downloaded.
     */
    private String templateDownFlag;

    public NewsDetailPresenter() {
    }

    public NewsDetailPresenter(int newsId, int columnId, String contentUrl, String channelId) {
        this.newsId = newsId;
        this.columnId = columnId;
        this.contentUrl = contentUrl;
        this.channelId = channelId;
    }

    public void attachView(NewsDetailView view) {
        this.view = view;
    }

    /**
     * Clears the view first so callbacks that arrive later leave the screen alone, then cancels
     * the calls that have started.
     */
    public void detachView() {
        if (view != null) {
            this.view = null;
        }
        if (detailCall != null && detailCall.isExecuted()) {
            detailCall.cancel();
        }
        if (templateCall != null && templateCall.isExecuted()) {
            templateCall.cancel();
        }
    }

    public void loadDetail() {
        // A null URL, an empty URL or the literal text "null" in any case all count as no URL and
        // send the request through the column and article id lookup.
        if (contentUrl == null || "".equals(contentUrl) || "null".equalsIgnoreCase(contentUrl)) {
            ArticleLoader.getInstance().loadArticle(columnId, newsId, new ResponseCallback<String>() {
                @Override
                public void onStart() {
                    if (view != null) {
                        view.setLoading(true);
                        view.showError(false, null);
                    }
                    Logger.info("loadNewsDetail", "-loadNewsDetail-onStart");
                }

                @Override
                public void onSuccess(String t) {
                    NewsSimpleDetail data = NewsSimpleDetail.objectFromData(t);
                    if (data == null || data.contentUrl == null || "".equals(data.contentUrl) || "null".equalsIgnoreCase(data.contentUrl)) {
                        onError("");
                        return;
                    }
                    // Storing the URL before recursing makes the second loadDetail take the file
                    // branch. The recursion only happens while a view is attached, and that view
                    // must be a NewsDetailService.NewsDetailActivity or the cast throws.
                    contentUrl = data.contentUrl;
                    if (view != null) {
                        ((NewsDetailService.NewsDetailActivity) view).setNewsSimpleDetail(data);
                        loadDetail();
                    }
                }

                @Override
                public void onError(String string) {
                    if (view != null) {
                        view.setLoading(false);
                        view.showError(true, null);
                        view.showContentLayout(false);
                    }
                }
            });

        } else {
            ArticleLoader.getInstance().loadArticleFile(contentUrl, columnId, newsId, channelId, new ResponseCallback<String>() {
                @Override
                public void onStart() {
                    if (view != null) {
                        view.setLoading(true);
                        view.showError(false, null);
                    }
                }

                @Override
                public void onSuccess(String t) {
                    // The article is kept at one fixed path,
                    // templateDir/localClientTemplate/article.js, and is overwritten on every
                    // successful load.
                    String folderName = StoragePaths.templateDir
                            + File.separator + "localClientTemplate";
                    Logger.debug("folderName: ", folderName + "/article.js");

                    // The old article.js is deleted first; any exception here is ignored and the
                    // write below still runs.
                    try {
                        File file = new File(folderName + "/article.js");
                        Logger.debug("onSuccess: ", file.delete() + "");
                    } catch (Exception e) {

                    }

                    // t is the path of the fetched article file; its text is copied into
                    // article.js, and whether the save succeeds decides between parsing and the
                    // error state.
                    boolean articleSave = StoragePaths.writeToFile(StoragePaths.readFile(new File(t)), folderName + "/article.js", true);
                    if (articleSave) {
                        NewsDetailResponse newsDetail = null;
                        Logger.info("===AAA-article.json", "AAAA-article.json:" + t);

                        Logger.info("===AAA-article.json", "AAAA-AAAA-1:" + t);
                        // Parsing works on the saved copy read back from disk, so an empty read
                        // leaves newsDetail null.
                        String articalString = StoragePaths.readFile(new File(folderName + "/article.js"));
                        if (!StringUtils.isEmpty(articalString)) {
                            Logger.info("===AAA-article.json", "AAAA-article-articalString-0:" + articalString);

                            // 去掉js变量前缀，只留下JSON
                            String strData = articalString.replace("var gArticleJson = ", "");
                            Logger.info("===AAA-article.json", "AAAA-article-articalString-1:" + strData);

                            // For example, the text var gArticleJson = {...} becomes {...}, and
                            // trim drops surrounding whitespace before parsing.
                            newsDetail = NewsDetailResponse.objectFromData(strData.trim());
                        }

                        // A detached view and unparseable data both end in onError, which changes
                        // the screen only if a view is still attached.
                        if (view != null && newsDetail != null) {
                            view.refreshView(newsDetail);
                        } else {
                            onError("");
                        }
                    } else {
                        onError("");
                    }
                }

                @Override
                public void onError(String string) {
                    if (view != null) {
                        view.setLoading(false);
                        view.showError(true, null);
                        view.showContentLayout(false);
                    }
                }
            });

        }
    }

    public void loadTemplateConfig() {
        // Read on each call, so a flag set by downloadTemplate is seen on the next load.
        templateDownFlag = TemplateRepository.getInstance().cache.getString(
                "newsTemplateDown");
        // Prefers the config held by the application object, which must be a ThemeData, and falls
        // back to the copy cached under cache_config.
        ConfigResponse configResponse = ((ThemeData) ReaderApplication.applicationContext).configResponse;
        if (configResponse == null) {
            String cache = TemplateRepository.getInstance().cache
                    .getString("cache_config");
            if (cache != null) {
                configResponse = ConfigResponse.objectFromData(cache);
            }
        }
        String templateNamePath = "";
        // Takes the text after the last slash as the template name; for example, a/b/tpl.zip gives
        // tpl.zip. With no slash, lastIndexOf is -1 and the whole URL is used, and a URL of one
        // character or none leaves the name empty.
        if (configResponse != null && configResponse.templateUrl != null
                && configResponse.templateUrl.length() > 1) {
            templateNamePath = (String) configResponse.templateUrl.subSequence(
                    configResponse.templateUrl.lastIndexOf("/") + 1,
                    configResponse.templateUrl.length());
        }
        boolean flag = TemplateRepository.getInstance().isTemplateCached(
                templateNamePath);

        // The download is skipped only when both the flag and the cached template are present; if
        // either is missing, the template is downloaded again.
        if ("true".equalsIgnoreCase(templateDownFlag) && flag) {
            // 模板已下载
            loadDetail();
        } else {
            if (configResponse != null) {
                downloadTemplate(configResponse.templateUrl);
            } else {
                // A one-element array lets the anonymous callback store the parsed config in a
                // local.
                final ConfigResponse[] result = {null};
                TemplateRepository.getInstance().loadConfig(new ResponseCallback<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String t) {
                        // A null body, a parse exception or an error all go to onError, which
                        // shows the error state on the view.
                        if (t != null) {
                            try {
                                result[0] = ConfigResponse.objectFromData(t);
                                if (result[0] != null) {
                                    downloadTemplate(result[0].templateUrl);
                                    return;
                                }
                            } catch (Exception e) {

                            }
                        }
                        onError("");
                    }

                    @Override
                    public void onError(String string) {
                        if (view != null) {
                            view.setLoading(false);
                            view.showError(true, null);
                            view.showContentLayout(false);
                        }
                    }
                });
            }
        }
    }


    public void downloadTemplate(String url) {
        Logger.debug("NewsDetailPresenter", "准备下载模板");
        // Kept in templateCall so detachView can cancel it.
        templateCall = TemplateRepository.getInstance().downloadTemplate(url, new ResponseCallback() {
            @Override
            public void onStart() {
                if (view != null) {
                    view.setLoading(true);
                    view.showError(false, null);
                }
            }

            @Override
            public void onSuccess(Object o) {
                Logger.debug("NewsDetailPresenter", "下载模板成功");
                // Setting the flag lets later loadTemplateConfig calls go straight to loadDetail
                // while the template stays cached.
                TemplateRepository.getInstance().cache.putString("newsTemplateDown", "true");
                loadDetail();
            }

            @Override
            public void onError(Object o) {
                if (view != null) {
                    // Unlike the other error paths, a template failure also shows a toast with the
                    // template_down_fail text.
                    view.showToast(ReaderApplication
                            .getInstace()
                            .getResources()
                            .getString(R.string.template_down_fail));
                    view.setLoading(false);
                    view.showError(true, null);
                    view.showContentLayout(false);
                }
            }
        });
    }

    public void loadArticleStat(String articleId) {
        // Runs independently of the detail load, and its result goes to getArticleStatCount.
        RequestManager.getInstance().postRequest(buildStatUrl(articleId), new ResponseCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String t) {
                // An empty body is ignored and the view gets no call, while a request error hands
                // the view null.
                if (!StringUtils.isEmpty(t)) {
                    if (view != null) {
                        ArticalStatCountBean articalStatCountBean = ArticalStatCountBean.objectFromData(t);
                        view.getArticleStatCount(articalStatCountBean);
                    }
                }
            }

            @Override
            public void onError(String string) {
                if (view != null) {
                    view.getArticleStatCount(null);
                }
            }
        });
    }

    private String buildStatUrl(String articleId) {
        // The result is this fixed endpoint followed by the sid string resource and then &aid=
        // with the id; for example, article 42 ends in &aid=42.
        String mBaseServerUrl = "https://h5.news-service.example/api/getArticleStat?";
        String sid = ReaderApplication.getInstace().getResources().getString((R.string.sid));
        String aid = "&aid=" + articleId;

        mBaseServerUrl += sid + aid;
        return mBaseServerUrl;
    }
}
