/*
 * Fetches article content for the news detail screen and reports it through a ResponseCallback,
 * either as the path of a downloaded article file or as raw response text. One shared instance
 * holds a CacheManager that serves two purposes: it stores seven-day version markers and it stores
 * article text. loadArticleFile uses the local file when both the version marker and the file
 * exist. Otherwise it downloads from the primary endpoint and, on any failure, passes a URL from
 * buildOssArticleUrl to loadOssArticleFile. loadArticle instead caches the response text itself,
 * reports any cached copy at once, and reports the network result only when no cached copy was
 * reported.
 */
package com.quatevio.product.newsdetail.model;

import android.content.Context;

import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.common.StoragePaths;
import com.quatevio.product.core.cache.CacheManager;
import com.quatevio.product.digital.callback.ResponseCallback;
import com.founder.newaircloudCommon.util.Logger;

import java.io.File;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 获取文章内容
 */
public class ArticleLoader {
    /**
     * volatile lets the double-checked lock in getInstance publish a fully constructed instance to
     * other threads.
     */
    private static volatile ArticleLoader instance;
    /**
     * Public so every method reaches it through getInstance(); its keys are built from the channel
     * id, the article id and, for file markers, the version.
     */
    public CacheManager cache;

    private ArticleLoader() {
        cache = CacheManager.get(ReaderApplication.applicationContext);
    }

    public static ArticleLoader getInstance() {
        // The unsynchronized first check avoids locking once the instance exists; the second check
        // inside the lock stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (ArticleLoader.class) {
                if (instance == null) {
                    instance = new ArticleLoader();
                }
            }
        }
        return instance;
    }

    /**
     * 先获取数据服务器,无法连接 再去oss服务器
     * @param articleUrl
     * @param channelId
     * @param artId
     * @param articleVerson
     * @param callback
     */
    public void loadArticleFile(String articleUrl, final int channelId, final int artId, final String articleVerson, final ResponseCallback callback) {

        // onStart fires before any cache lookup, so callers see it even when the answer comes
        // synchronously from disk.
        if (callback != null) {
            callback.onStart();
        }
        //先从文件缓存中读取
        //判断本篇文章对应版本号的是否下载过
        String hasDownThisVersion = ArticleLoader.getInstance().cache.getAsString("news_detail_" + channelId + "_" + artId + "_" + articleVerson);
        Logger.debug("=======getNewsJsonFromServer=hasDownThisVersion=", hasDownThisVersion+"");
        //判断本文文件在本地有木有
        //存储缓存本地文件目录
        String fileDir = ReaderApplication.getInstace().getDir("files", Context.MODE_PRIVATE).getPath() + "/" + channelId + "/" + artId + "_article.js";
        Logger.debug("=======getNewsJsonFromServer=fileDir=", fileDir);
        File f = new File(fileDir);
        boolean hasFileCache = false;
        if (f != null && f.exists()) {
            hasFileCache = true;
        }
        //有缓存且本地有文件的 即加载读取本地文件
        if ("true".equalsIgnoreCase(hasDownThisVersion) && hasFileCache) {
            //用缓存数据
            if (callback != null) {
                Logger.debug("=======getNewsJsonFromServer=fileCache=", f.getAbsolutePath());
                // A cache hit answers synchronously on the caller's thread, with the absolute file
                // path rather than the file content.
                callback.onSuccess(f.getAbsolutePath());
            }
        } else {//从网络获取
            //调用外部接口
            NewsDetailApi.getInstance().fetchNewsDetail(articleUrl).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // A non-successful status is treated like a transport failure and routed to
                    // onFailure, which starts the fallback download.
                    if (response != null && response.isSuccessful()) {
                        String fouder = ReaderApplication.getInstace().getDir("files", Context.MODE_PRIVATE).getPath() + "/" + channelId + "/";
                        //目标存放目录
                        Logger.debug("=======getNewsJsonFromServer=fileFouder=", fouder+"");
                        // Streams the body into the per-channel folder under the fixed name
                        // <artId>_article.js.
                        File file = StoragePaths.writeToFile(fouder, artId + "_article.js", response.body().byteStream());
                        // The marker is saved only after the file exists, so when no file was
                        // written the next call downloads again.
                        if (file.exists() && callback != null) {
                            //缓存7天
                            ArticleLoader.getInstance().cache.put("news_detail_" + channelId + "_" + artId + "_" + articleVerson, "true", 604800);
                            Logger.debug("=======getNewsJsonFromServer=file.getAbsolutePath()=",file.getAbsolutePath());
                            callback.onSuccess(file.getAbsolutePath());
                        } else {
                            // Calling onFailure directly with a null throwable reuses the fallback
                            // path; the handler never reads the throwable.
                            onFailure(call, null);
                        }
                    } else {
                        onFailure(call, null);
                    }

                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    // The fallback runs only when a callback exists; without one, a failure ends
                    // silently.
                    if (callback != null) {
                        Logger.debug("=======getNewsJsonFromServer=onFailure=","onFailure");
                        //再从阿里云OSS服务器获取
                        String artUrl =  buildOssArticleUrl(artId);
                        // loadOssArticleFile calls onStart again, so the callback sees a second
                        // start before its result.
                        loadOssArticleFile(artUrl, channelId, artId, articleVerson, callback);
                    }
                }
            });

        }
    }


    /**
     * 获取文章内容
     *
     * @param channelId
     * @param articleId
     * @param callback
     */
    public Call loadArticle(final int channelId, final int articleId, final ResponseCallback callback) {
        // Records whether cached text was already delivered; every network callback checks it, so
        // the caller gets at most one result.
        boolean isCache = false;
        // 先显示缓存 版本
        if (callback != null) {
            callback.onStart();
        }
        // Unversioned key, unlike the file marker: the value is the article text itself. Empty
        // text and the literal "null" both count as missing.
        String artalceStr = ArticleLoader.getInstance().cache.getAsString("news_detail_" + channelId + "_" + articleId);
        if (artalceStr != null && !"".equals(artalceStr) && !"null".equalsIgnoreCase(artalceStr) && callback!=null) {
            callback.onSuccess(artalceStr);
            isCache = true;
        }

        final boolean finalIsCache = isCache;
        // The returned Call lets the caller cancel the request. Unless it is cancelled, a
        // successful response still refreshes the cache even after a cached hit was shown.
        Call call = NewsDetailApi.getInstance().fetchNewsDetailAlt(buildArticleUrl(articleId));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                //先尝试获取本地缓存
                String result =  ArticleLoader.getInstance().cache.getAsString("news_detail_" + channelId + "_" + articleId);
                //已回调过缓存的不再回调
                if (callback != null && result != null && result.length() > 0 && !finalIsCache) {
                    // Reached only when nothing was reported earlier; rereading the cache lets a
                    // value stored since the first check still be used.
                    callback.onSuccess(result);
                } else {
                    if (callback != null && !finalIsCache) {
                        callback.onFail("");
                    }
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    // The same body().toString() value is both cached and reported, so the cache
                    // holds exactly the string the callback received.
                    if (response.body() != null && response.body().toString() != null ) {
                        //缓存7天
                        ArticleLoader.getInstance().cache.put("news_detail_" + channelId + "_" + articleId, response.body().toString(), 604800);
                        if (callback != null && !finalIsCache) {
                            callback.onSuccess(response.body().toString());
                        }
                    }else{
                        if (callback != null && !finalIsCache) {
                            callback.onFail("");
                        }
                    }
                }else{
                    if (callback != null && !finalIsCache) {
                        callback.onFail("");
                    }
                }

            }
        });
        return call;
    }

    /**
     * Appends the aid parameter to the getArticle endpoint, whose query begins with the sid string
     * resource; article 42 yields a URL ending in &aid=42.
     */
    public static String buildArticleUrl(int articleId) {
        String endIndexUrl = "https://h5.newsportal.example/api/getArticle?" + ReaderApplication.getInstace().getResources().getString(R.string.sid);
        StringBuffer strUrl = new StringBuffer();
        strUrl.append(endIndexUrl);
        strUrl.append("&aid=");
        strUrl.append(articleId);
        return strUrl.toString();
    }

    /**
     * 从阿里云服务器获取新闻详情json数据
     *
     * @param articleUrl
     * @param channelId
     * @param artId
     * @param articleVerson
     * @param callback
     */
    public void loadOssArticleFile(String articleUrl, final int channelId, final int artId, final String articleVerson, final ResponseCallback callback) {
        if (callback != null) {
            callback.onStart();
        }
        //先从文件缓存中读取
        //判断本篇文章对应版本号的是否下载过
        boolean isSucceed = false;
        String fileDir = ReaderApplication.getInstace().getDir("files", Context.MODE_PRIVATE).getPath() + "/" + channelId + "/" + artId + "_article.js";
        //判断本文文件在本地有木有
        File file = new File(fileDir);
        // Unlike loadArticleFile, any existing file is reported at once whatever its version, so
        // an older copy is shown before a possible refresh.
        if (file != null && file.exists() && callback!=null) {
            callback.onSuccess(file.getAbsolutePath());
            isSucceed = true;
        }
        String oldHasDownThisVersion = ArticleLoader.getInstance().cache.getAsString("news_detail_" + channelId + "_" + artId + "_" + articleVerson);
        // Skips the request only when both the file and this version's marker exist; a file
        // without the current marker still triggers a background download.
        if (isSucceed && "true".equalsIgnoreCase(oldHasDownThisVersion) ) {
            //说明已回调了，缓存了
            return;
        }
        final boolean finalIsSucceed = isSucceed;
        //调用外部接口
        NewsDetailApi.getInstance().fetchNewsDetail(articleUrl).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response != null && response.isSuccessful()) {
                    String fouder = ReaderApplication.getInstace().getDir("files", Context.MODE_PRIVATE).getPath() + "/" + channelId + "/";
                    //目标存放目录
                    File file = StoragePaths.writeToFile(fouder, artId + "_article.js", response.body().byteStream());
                    String articalString = StoragePaths.readFileToString(new File(fouder + artId + "_article.js"));
                    Logger.info("AAA-article.json", "AAAA-AAAA-0:" + fouder + artId + "_article.js");
                    Logger.info("AAA-article.json", "AAAA-AAAA-articalString:" + articalString);
                    //文件有效才缓存
                    if (file.exists() && callback!=null && !finalIsSucceed) {
                        //缓存7天
                        ArticleLoader.getInstance().cache.put("news_detail_" + channelId + "_" + artId + "_" + articleVerson, "true", 604800);
                        callback.onSuccess(file.getAbsolutePath());
                    } else {
                        onFailure(call, null);
                    }
                } else {
                    onFailure(call, null);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // This is the last source tried, so the caller gets onFail with an empty string
                // unless a local file was already reported.
                if (callback != null && !finalIsSucceed) {
                    callback.onFail("");
                }
            }
        });

    }
    /**
     * Same shape as buildArticleUrl, but builds the URL for the getOSSArticle endpoint.
     */
    public static String buildOssArticleUrl(int articleId) {
        String endIndexUrl = "https://h5.newsportal.example/api/getOSSArticle?" + ReaderApplication.getInstace().getResources().getString(R.string.sid);
        StringBuffer strUrl = new StringBuffer();
        strUrl.append(endIndexUrl);
        strUrl.append("&aid=");
        strUrl.append(articleId);
        return strUrl.toString();
    }

}
