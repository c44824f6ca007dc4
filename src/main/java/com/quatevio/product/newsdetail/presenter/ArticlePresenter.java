/*
 * Builds the article-detail and article-stat request URLs, sends them through RequestManager and
 * passes the parsed results to an ArticleView. loadArticle keeps its Call so cancel() can abort
 * it. A body that parses is cached under the request URL, and when a request fails the cached JSON
 * for that same URL is shown before the error is reported. cancel() also drops the view, so every
 * callback checks view for null before using it. loadArticleStat's call is not stored, so its
 * results reach the view only while the view is still attached.
 */
package com.quatevio.product.newsdetail.presenter;

import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.core.cache.CacheManager;
import com.quatevio.product.digital.callback.ResponseCallback;
import com.quatevio.product.network.client.RequestManager;
import com.quatevio.product.newsdetail.bean.ArticalStatCountBean;
import com.quatevio.product.newsdetail.bean.ImageViewDetailResponse;
import com.quatevio.product.newsdetail.view.ArticleView;
import com.quatevio.product.util.StringUtils;
import com.quatevio.product.welcome.presenter.BasePresenter;

import retrofit2.Call;

public class ArticlePresenter implements BasePresenter {
    private ArticleView view;
    private Call call;
    private CacheManager cache;

    public ArticlePresenter(ArticleView view) {
        this.view = view;
        cache = CacheManager.getInstance(ReaderApplication.getInstace());
    }

    /**
     * The sid resource string is appended right after the "?", then "&aid=" and the aid string as
     * given.
     */
    private String buildArticleStatUrl(String aid) {
        String url = "https://h5.newsportal.example/api/getArticleStat?";
        url = url + ReaderApplication.getInstace().getResources().getString(R.string.sid) + "&aid=" + aid;
        return url;
    }

    /**
     * 构建获取新闻详情页面的url
     *
     * @param aid 文章id
     * @param cid 包含文章的栏目id.不是必填参数。
     */
    public String buildArticleUrl(int aid, int cid) {
        String url = "https://h5.newsportal.example/api/getArticle?";
        // cid is optional and only a positive value adds it: aid 12 with cid 0 gives
        // "...getArticle?" + sid + "&aid=12", while cid 5 also appends "&cid=5".
        if(cid>0){
            url = url + ReaderApplication.getInstace().getResources().getString(R.string.sid) + "&aid=" + aid+"&cid="+cid;
        }else{
            url = url + ReaderApplication.getInstace().getResources().getString(R.string.sid) + "&aid=" + aid;
        }
        return url;
    }

    public void loadArticle(final String url) {
        // The returned Call is kept so cancel() can abort it; a second loadArticle overwrites the
        // field, so only the latest request stays cancellable.
        call = RequestManager.getInstance().postRequest(url, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (view != null) {
                    // A null or empty body goes to showError with that same value. A non-empty
                    // body is passed to the view even if parsing yields null, but it is cached
                    // only when parsing produced a response.
                    if (result != null && !result.equals("")) {

                        ImageViewDetailResponse response = ImageViewDetailResponse.objectFromData(result);
                        if (response != null) {
                            if (cache != null) {
                                // The key is the full request URL, which is exactly what onFailure
                                // looks up.
                                cache.put(url, result);
                            }
                        }
                        view.getImageViewData(response);
                    } else {
                        view.showError(result);
                    }
                    // Runs after both branches and pairs with the showLoading in onStart.
                    view.hideLoading();
                }
            }

            @Override
            public void onStart() {
                if (view != null) {
                    view.showLoading();
                }
            }

            @Override
            public void onFailure(String e) {
                // On failure the last cached body for this URL is parsed and shown first;
                // showError still follows, so the view receives both the stale data and the error.
                if (cache != null) {
                    String json = cache.getAsString(url);
                    if (!StringUtils.isEmpty(json)) {
                        ImageViewDetailResponse response = ImageViewDetailResponse.objectFromData(json);
                        if (view != null && response != null) {
                            view.getImageViewData(response);
                        }
                    }

                }
                if (view != null) {
                    view.showError(e);
                    view.hideLoading();
                }
            }
        });
    }

    /**
     * Aborts the pending article request and detaches the view, so any callback that arrives
     * later, including one from loadArticleStat, finds a null view and does nothing.
     */
    public void cancel() {
        if (call != null) {
            call.cancel();
            call = null;
        }
        if (view != null) {
            view = null;
        }
    }

    @Override
    public void onDestroy() {

    }

    public void loadArticleStat(String aid) {
        String url = buildArticleStatUrl(aid);
        RequestManager.getInstance().postRequest(url, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // An empty body sends nothing to the view, while a failure sends null, so the view
                // must accept a null bean.
                if (!StringUtils.isEmpty(result)) {
                    if (view != null) {
                        ArticalStatCountBean bean = ArticalStatCountBean.objectFromData(result);
                        view.getArticleStatCount(bean);
                    }
                }
            }

            @Override
            public void onStart() {

            }


            @Override
            public void onFailure(String e) {
                if (view != null) {
                    view.getArticleStatCount(null);
                }
            }
        });
    }
}
