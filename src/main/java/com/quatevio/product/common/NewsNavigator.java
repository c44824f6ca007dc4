/*
 * Static helpers that turn a clicked list item, given as a map of string fields, into Bundle
 * extras and start the matching screen: image, regular, e-paper, special topic, video, link, live,
 * ask or TV column detail. Each reads fields through MapUtils and renames them to bundle keys,
 * such as fileID to news_id and countDiscuss to countComment. openLinkDetail branches the most:
 * mall URLs go to CreditActivity, directly or after MallUrlPresenter supplies an address, and
 * other links go to the link detail screen. Both mall paths call registerCreditCallback, which
 * installs the static listener CreditActivity uses for login and share.
 */
package com.quatevio.product.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.digital.epaper.ui.EpaperNewsDetailService;
import com.quatevio.product.home.ui.HomeInviteCodeWebViewActivity;
import com.quatevio.product.jifenMall.CreditActivity;
import com.quatevio.product.jifenMall.MallUrlPresenter;
import com.quatevio.product.jifenMall.MallUrlView;
import com.quatevio.product.memberCenter.beans.Account;
import com.quatevio.product.memberCenter.ui.NewLoginActivity;
import com.quatevio.product.newsdetail.ImageViewActivity;
import com.quatevio.product.newsdetail.LinkAndAdvDetailService;
import com.quatevio.product.newsdetail.LivingListItemDetailActivity;
import com.quatevio.product.newsdetail.NewsDetailService;
import com.quatevio.product.newsdetail.NewsSpecialActivity;
import com.quatevio.product.newsdetail.bean.SeeLiving;
import com.quatevio.product.config.ShareHelper;
import com.quatevio.product.tvcast.ui.TvCastDetailsActivity;
import com.quatevio.product.util.StringUtils;
import com.quatevio.product.videoPlayer.ui.VideoDetailsActivity;
import com.quatevio.product.welcome.beans.ColumnClassifyResponse;
import com.founder.newaircloudCommon.util.Logger;
import com.founder.newaircloudCommon.util.ToastUtil;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;

/**
 * 新闻跳转工具类
 */
public class NewsNavigator {

    /**
     * A non-empty value under this item key, other than the text "null", makes openNewsDetail and
     * the news branch of openVideoOrNewsDetail add isactive = 1.
     */
    private static String activityStartTimeKey = "活动开始时间";//活动开始时间

    /**
     * 打开带图头条
     */
    public static void openImageView(Context context, HashMap<String, String> element, int columnId) {
        // Every value comes from the item map except column_id, which is the caller's columnId;
        // countDiscuss travels as countComment.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();

        //传过去参数的id名为news_id
        bundle.putInt("news_id", MapUtils.getInt(element, "fileID"));
        bundle.putString("news_title", MapUtils.getString(element, "title"));
        bundle.putString("news_abstract", MapUtils.getString(element, "abstract"));
        bundle.putInt("countComment", MapUtils.getInt(element, "countDiscuss"));
        bundle.putInt("countPraise", MapUtils.getInt(element, "countPraise"));
        bundle.putInt("discussClosed", MapUtils.getInt(element, "discussClosed"));
        bundle.putInt("column_id", columnId);
        // columnFullColumn is stored under columnFullName; most openers below repeat this
        // renaming.
        String columnFullColumnID = MapUtils.getString(element, "columnFullColumn");
        bundle.putString("columnFullName", columnFullColumnID);

        intent.putExtras(bundle);
        intent.setClass(context, ImageViewActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开常规新闻详情
     */
    public static void openNewsDetail(Context context, HashMap<String, String> element, int columnId) {
        // Puts the same extras as openImageView, plus image, content URL, version, audio, logo and
        // the activity flag, then opens NewsDetailService.NewsDetailActivity.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("countPraise", MapUtils.getInt(element, "countPraise"));
        bundle.putInt("countComment", MapUtils.getInt(element, "countDiscuss"));
        // Only logs the countDiscuss value; it does not change the bundle.
        Logger.debug("dealItemClick", MapUtils.getInt(element, "countDiscuss") + "");
        bundle.putInt("news_id", MapUtils.getInt(element, "fileID"));
        bundle.putString("news_title", MapUtils.getString(element, "title"));
        bundle.putString("news_abstract", MapUtils.getString(element, "abstract"));
        // 点击项所在栏目的栏目ID
        String columnFullColumnID = MapUtils.getString(element, "columnFullColumn");
        bundle.putString("columnFullName", columnFullColumnID);
        String leftImageUrl = MapUtils.getString(element, "pic1");
        // pic1 counts as missing when it is null, empty or the text "null" in any case, and then
        // imgUrl is used; for example, pic1 "NULL" yields imgUrl's value. Calling equalsIgnoreCase
        // on the constant first keeps a null pic1 from throwing before the null test.
        if ("null".equalsIgnoreCase(leftImageUrl) || leftImageUrl == null || "".equalsIgnoreCase(leftImageUrl)) {
            leftImageUrl = MapUtils.getString(element, "imgUrl");
        }
        bundle.putString("leftImageUrl", leftImageUrl);
        // contentUrl travels as column_url.
        bundle.putString("column_url", MapUtils.getString(element, "contentUrl"));
        bundle.putInt("discussClosed", MapUtils.getInt(element, "discussClosed"));
        bundle.putInt("column_id", columnId);
        bundle.putString("article_version", MapUtils.getString(element, "version"));//版本号
        String audiourl = MapUtils.getString(element, "音频文件");//音频链接地址
        bundle.putString("article_audiourl", audiourl);//音频链接地址
        bundle.putString("logourl", MapUtils.getString(element, "logourl"));//logo图片
        String activityStartTime = MapUtils.getString(element, activityStartTimeKey);//活动开始时间
        // When the field is null, empty or "null", isactive is not put at all, so the key is
        // absent rather than 0.
        if (activityStartTime != null && !"null".equalsIgnoreCase(activityStartTime)
                && activityStartTime.length() > 0) {//判断是否为活动稿
            bundle.putInt("isactive", 1);//是否活动
        }
        intent.putExtras(bundle);
        intent.setClass(context, NewsDetailService.NewsDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开电子报新闻详情
     */
    public static void openEpaperDetail(Context context, HashMap<String, String> item) {
        // column_id is a fixed value rather than an item field, news_abstract is always empty, and
        // no praise or comment counts are passed.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("news_id", MapUtils.getInt(item, "fileID"));
        bundle.putInt("column_id", 999999999);
        bundle.putString("news_title", MapUtils.getString(item, "title"));
        // Uses the same key names as openNewsDetail for the content URL and version.
        bundle.putString("column_url", MapUtils.getString(item, "contentUrl"));
        bundle.putString("article_version", MapUtils.getString(item, "version"));//版本号
        bundle.putString("news_abstract", "");
        String columnFullColumnID = MapUtils.getString(item, "columnFullColumn");// 点击项所在栏目的栏目ID
        bundle.putString("columnFullName", columnFullColumnID);
        intent.putExtras(bundle);
        intent.setClass(context, EpaperNewsDetailService.EpapaerNewsDetailActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets the start succeed from a non-Activity context, which Android
        // requires; only this opener sets it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 跳转新闻稿专题
     */
    public static void openSpecialPage(Context context, HashMap<String, String> element) {
        // Unlike the other openers, linkID and fileID go in as strings, and the title goes under
        // specialTitle.
        String title = MapUtils.getString(element, "title");
        String abstract1 = MapUtils.getString(element, "abstract");
        String linkID = MapUtils.getString(element, "linkID");
        String fileID = MapUtils.getString(element, "fileID");
        String pic=MapUtils.getString(element, "pic1");
        // column_id stays 0 when the map has no columnID key.
        int columnId=0;
        if(element.containsKey("columnID")) {
            columnId=MapUtils.getInt(element, "columnID");
        }
        // The constructor sets the target class here, so putExtras later only adds data.
        Intent intent = new Intent(context, NewsSpecialActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("specialTitle", title);
        bundle.putString("abstract", abstract1);
        bundle.putString("linkID", linkID);
        bundle.putString("fileID", fileID);
        bundle.putInt("column_id", columnId);
        bundle.putString("titleImageUrl", pic);
        // 点击项所在栏目的栏目ID
        String columnFullColumnID = MapUtils.getString(element, "columnFullColumn");
        bundle.putString("columnFullName", columnFullColumnID);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * The boolean resource isUseNewOriginalVideDetails picks the screen: true opens
     * VideoDetailsActivity with video fields, false opens the regular news detail with
     * openNewsDetail's extras.
     */
    public static void openVideoOrNewsDetail(Context context, HashMap<String, String> element) {
        boolean isUseNewOriginalVideDetails = context.getResources().getBoolean(R.bool.isUseNewOriginalVideDetails);
        if (isUseNewOriginalVideDetails) {
            // In the video branch, column_id comes from the item's columnID. countClick,
            // publishTime, pic1 and currentPos go in as raw strings, while the IDs and the comment
            // count are ints.
            Intent intent = new Intent();
            Bundle bundle = new Bundle();

            //传过去参数的id名为news_id
            bundle.putInt("news_id", MapUtils.getInt(element, "fileID"));//内部稿链接id
            bundle.putInt("countComment", MapUtils.getInt(element, "countDiscuss"));//讨论数
            // The link id travels under its own key, apart from the String countPraise put below.
            bundle.putInt("linkID", MapUtils.getInt(element, "linkID"));//使用linkID
            bundle.putInt("column_id", MapUtils.getInt(element, "columnID"));//栏目id
            bundle.putString("article_type", MapUtils.getString(element, "articleType"));//文章类型
            bundle.putString("news_title", MapUtils.getString(element, "title"));//文章标题
            // videoUrl travels under the key liveVidoUrl.
            bundle.putString("liveVidoUrl", MapUtils.getString(element, "videoUrl"));//视频地址
            bundle.putString("countClick", MapUtils.getString(element, "countClick"));//文章点击量
            bundle.putString("publishTime", MapUtils.getString(element, "publishTime"));//发布时间
            bundle.putString("countPraise", MapUtils.getString(element, "countPraise"));//点赞数
            bundle.putString("pic1", MapUtils.getString(element, "pic1"));//图片
            bundle.putString("currentPos", MapUtils.getString(element, "currentPos"));//播放位置

            intent.putExtras(bundle);
            intent.setClass(context, VideoDetailsActivity.class);
            context.startActivity(intent);
        } else {

            // Same extras as openNewsDetail, except that column_id is read from the item's
            // columnID instead of a caller argument.
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("countPraise", MapUtils.getInt(element, "countPraise"));
            bundle.putInt("countComment", MapUtils.getInt(element, "countDiscuss"));
            Logger.debug("dealItemClick", MapUtils.getInt(element, "countDiscuss") + "");
            bundle.putInt("news_id", MapUtils.getInt(element, "fileID"));
            bundle.putString("news_title", MapUtils.getString(element, "title"));
            bundle.putString("news_abstract", MapUtils.getString(element, "abstract"));
            // 点击项所在栏目的栏目ID
            String columnFullColumnID = MapUtils.getString(element, "columnFullColumn");
            bundle.putString("columnFullName", columnFullColumnID);
            //判断图片为空的情况
            String leftImageUrl = MapUtils.getString(element, "pic1");
            // Same pic1-to-imgUrl fallback as openNewsDetail.
            if ("null".equalsIgnoreCase(leftImageUrl) || leftImageUrl == null || "".equalsIgnoreCase(leftImageUrl)) {
                leftImageUrl = MapUtils.getString(element, "imgUrl");
            }
            bundle.putString("leftImageUrl", leftImageUrl);
            bundle.putString("column_url", MapUtils.getString(element, "contentUrl"));
            bundle.putInt("discussClosed", MapUtils.getInt(element, "discussClosed"));
            bundle.putInt("column_id", MapUtils.getInt(element, "columnID"));
            bundle.putString("article_version", MapUtils.getString(element, "version"));//版本号
            //加入音频链接地址
            String audiourl = MapUtils.getString(element, "音频文件");
            bundle.putString("article_audiourl", audiourl);//音频链接地址
            bundle.putString("logourl", MapUtils.getString(element, "logourl"));//logo图片
            String activityStartTime = MapUtils.getString(element, activityStartTimeKey);//活动开始时间
            if (activityStartTime != null && !"null".equalsIgnoreCase(activityStartTime)
                    && activityStartTime.length() > 0) {//判断是否为活动稿
                bundle.putInt("isactive", 1);//是否活动
            }
            intent.putExtras(bundle);
            intent.setClass(context, NewsDetailService.NewsDetailActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * 打开链接稿详情
     */
    public static void openLinkDetail(Context context, HashMap<String, String> element, String article_type) {
        // Every branch below shares the title, abstract, the caller's article_type, the counts,
        // columnFullName, news_id, the image and discussClosed.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        String title = MapUtils.getString(element, "title");
        bundle.putString("news_title", title);
        bundle.putString("news_abstract", MapUtils.getString(element, "abstract"));
        bundle.putString("article_type", article_type);
        bundle.putInt("countPraise", MapUtils.getInt(element, "countPraise"));
        bundle.putInt("countComment", MapUtils.getInt(element, "countDiscuss"));
        // 点击项所在栏目的栏目ID
        String columnFullColumnID = MapUtils.getString(element, "columnFullColumn");
        bundle.putString("columnFullName", columnFullColumnID);
        // article_type must be a decimal integer string, or Integer.parseInt throws
        // NumberFormatException before anything starts. Type 4 takes news_id from fileID and adds
        // contentUrl as newsLink; any other type, such as "3", takes news_id from advID.
        if (4 == (Integer.parseInt(article_type))) {
            bundle.putInt("news_id", MapUtils.getInt(element, "fileID"));
            String link = MapUtils.getString(element, "contentUrl");
            bundle.putString("newsLink", link);
        } else {
            bundle.putInt("news_id", MapUtils.getInt(element, "advID"));
        }
        //判断图片为空的情况
        String leftImageUrl = MapUtils.getString(element, "pic1");
        if ("null".equalsIgnoreCase(leftImageUrl) || leftImageUrl == null || "".equalsIgnoreCase(leftImageUrl)) {
            leftImageUrl = MapUtils.getString(element, "imgUrl");
        }
        bundle.putString("leftImageUrl", leftImageUrl);
        bundle.putInt("discussClosed", MapUtils.getInt(element, "discussClosed"));
        // column_id is put only when the map has a columnID key.
        if (element.containsKey("columnID")) {
            bundle.putInt("column_id", MapUtils.getInt(element, "columnID"));
        }
        // The extras are attached now, so the direct mall path and both link paths reuse this
        // intent with them; the presenter path builds a fresh intent carrying only url.
        intent.putExtras(bundle);
        String contentUrl = MapUtils.getString(element, "contentUrl");//跳转链接
        //添加兑吧
        if (null != contentUrl && contentUrl.toLowerCase() != null && contentUrl.contains("duiba")) {
            // Reaching here means contentUrl holds the mall marker, matched on the URL as given,
            // while the detail test below lowercases it first.
            String diubaUrl = contentUrl;//兑吧链接
            // account may be null, and both mall paths check it.
            final Account account = ReaderApplication.getInstace().getAccountInfo();
            // Detail pages are not opened directly. MallUrlPresenter is asked for an address, and
            // getHomeMallUrl opens CreditActivity only when that address is non-empty, so an empty
            // reply opens nothing.
            if (diubaUrl.toLowerCase().contains("detail")) {
                MallUrlView mallUrlView = new MallUrlView() {
                    @Override
                    public void getHomeMallUrl(String url) {

                        if (!StringUtils.isEmpty(url)) {
                            Intent intent = new Intent();
                            intent.setClass(context, CreditActivity.class);
                            intent.putExtra("url", url);
                            context.startActivity(intent);
                            // Here the listener is registered right after startActivity, while the
                            // direct mall path registers it before.
                            registerCreditCallback(context);
                        }
                    }
                };
                MallUrlPresenter mallUrlPresenter = new MallUrlPresenter(mallUrlView);

                // The uid goes as a string, such as "42", only when isLogins is set and an account
                // exists; otherwise an empty string is sent.
                if (ReaderApplication.getInstace().isLogins && account != null) {
                    mallUrlPresenter.loadHomeMallUrl(account.getUid() + "", diubaUrl);
                } else {
                    mallUrlPresenter.loadHomeMallUrl("", diubaUrl);
                }
            } else {
                // Other mall URLs get the uid whenever an account object exists, without checking
                // isLogins. The "&" expects an existing query string: "...?a=1" with uid 42
                // becomes "...?a=1&uid=42".
                if (account != null) {
                    diubaUrl += "&uid=" + account.getUid();
                }
                intent.putExtra("url", diubaUrl);
                Logger.debug("duiba url", diubaUrl);
                intent.setClass(context, CreditActivity.class);
                registerCreditCallback(context);
                context.startActivity(intent);
            }
        } else {
            //跳转外链
            if (contentUrl != null && !contentUrl.equals("")) {
                // A non-empty contentUrl opens the link detail screen with the extras attached
                // above and no url extra.
                intent.setClass(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                context.startActivity(intent);
            } else {
                //跳转前端页面链接
                String mUrl = "https://h5.newsportal.example/api/".replace("api/", "") + "link_detail?newsid=" + element.get("fileID") + "_xkycs&xky_deviceid=" + ApiUrls.buildHeaders().get("deviceID");
                // The built address goes in as the url extra on the same link detail screen.
                intent.putExtra("url", mUrl);
                intent.setClass(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                context.startActivity(intent);
            }
        }
    }

    /**
     * 打开直播
     *  */
    public static void openLivingDetail(Context context, HashMap<String, String> element) {
        //共享bean
        SeeLiving seeLiving = new SeeLiving();
        // SeeLiving carries fileID, linkID and title as strings and goes into the bundle as a
        // Serializable under seeLiving.
        seeLiving.fileId = MapUtils.getString(element, "fileID");//文章fileId
        seeLiving.linkID = MapUtils.getString(element, "linkID");//直播中的页面id
        seeLiving.title = MapUtils.getString(element, "title");//列表传入的标题，
        Intent intent;
        // Exactly "0" (any case) in the isLivingShowVideo string opens the picture-list live
        // screen, named by a class-name string rather than a class literal; any other value opens
        // LivingListItemDetailActivity.
        if ("0".equalsIgnoreCase(ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo))) {
            intent = new Intent().setClassName(context, "com.quatevio.product.newsdetail.LivingPicListItemDetailActivity");
        } else {
            intent = new Intent(context, LivingListItemDetailActivity.class);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("seeLiving", seeLiving);
        // column_id and discussClosed are put only when the map has those keys.
        if (element.containsKey("columnID")) {
            bundle.putInt("column_id", MapUtils.getInt(element, "columnID"));
        }
        if (element.containsKey("discussClosed")) {
            bundle.putInt("discussClosed", MapUtils.getInt(element, "discussClosed"));
        }
        //判断直播
        bundle.putSerializable("liveStartTime", MapUtils.getString(element, "直播开始时间"));//直播开始时间
        // The start time, the end time and countClick (as liveJoinCount) go in through
        // putSerializable as String values.
        bundle.putSerializable("liveEndTime", MapUtils.getString(element, "直播结束时间"));//直播结束时间
        bundle.putSerializable("liveJoinCount", MapUtils.getString(element, "countClick"));
        // 点击项所在栏目的栏目ID
        String columnFullColumnID = MapUtils.getString(element, "columnFullColumn");
        bundle.putString("columnFullName", columnFullColumnID);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Each call overwrites the static CreditActivity.creditsListener, so only the latest context
     * gets mall callbacks, and the listener keeps that context while it stays registered.
     */
    public static void registerCreditCallback(final Context context) {
        //积分商城回调
        CreditActivity.creditsListener = new CreditActivity.CreditListener() {
            // Copy-code and local-refresh events are accepted and ignored.
            @Override
            public void onCopyCode(WebView webView, String url) {
            }

            @Override
            public void onLocalRefresh(WebView duiBaWebView, String url) {
            }

            // Acts only when not logged in: it opens NewLoginActivity with isMallCredit = true and
            // the mall page url as redirect, then shows the please_login toast through the
            // application context.
            @Override
            public void onLoginClick(WebView duiBaWebView, String url) {
                //未登录时跳转登录
                if (!ReaderApplication.getInstace().isLogins) {
                    Intent intent = new Intent(context, NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isMallCredit", true);
                    bundle.putString("redirect", url);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
                }
            }

            @Override
            public void onShareClick(WebView duiBaWebView, String title, String imgUrl, String description, String url) {
                // The share text is the jfmall_share_desc format filled with app_name. The page's
                // description, imgUrl and title go with it, an empty string fills the third
                // position, and no WebView is passed.
                String shareContent = String.format(ReaderApplication.getInstace().getResources().getString(R.string.jfmall_share_desc), ReaderApplication.getInstace().getResources().getString(R.string.app_name));
                ShareHelper.with(context).share(shareContent, description, "", imgUrl, title, (WebView) null);
            }
        };
    }

    /**
     * 跳转问吧稿
     */
    public static void openAskPage(Context context, HashMap<String, String> itemMap) {
        Logger.info("dealAdItemClick", "dealAdItemClick-问吧");
        // Opens HomeInviteCodeWebViewActivity with a fixed article_type "4" and isAsk = 1;
        // columnName comes from the my_ask_1 string, not from the item.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        //问吧列表名称
        bundle.putString("columnName", ReaderApplication.getInstace().getString(R.string.my_ask_1));
        //传过去参数的id名为news_id
        bundle.putInt("news_id", MapUtils.getInt(itemMap, "fileID"));
        bundle.putString("news_title", MapUtils.getString(itemMap, "title"));
        //文章类型
        bundle.putString("article_type", "4");
        bundle.putString("news_abstract", MapUtils.getString(itemMap, "abstract"));
        bundle.putInt("countComment", MapUtils.getInt(itemMap, "countDiscuss"));
        bundle.putInt("discussClosed", MapUtils.getInt(itemMap, "discussClosed"));
        bundle.putInt("countPraise", MapUtils.getInt(itemMap, "countPraise"));
        //判断图片为空的情况
        String leftImageUrl = MapUtils.getString(itemMap, "pic1");
        if ("null".equalsIgnoreCase(leftImageUrl) || leftImageUrl == null || "".equalsIgnoreCase(leftImageUrl)) {
            leftImageUrl = MapUtils.getString(itemMap, "imgUrl");
        }
        bundle.putString("leftImageUrl", leftImageUrl);
        bundle.putInt("isAsk", 1);
        intent.putExtras(bundle);
        intent.setClass(context, HomeInviteCodeWebViewActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开电视播出栏目详情页
     */
    public static void openTvCastDetail(Context context, ColumnClassifyResponse.ColumnBean item) {
        // The whole ColumnBean goes in under column, so it must implement Serializable; no other
        // extras are set.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // 传过去分类对象
        bundle.putSerializable("column", item);
        intent.putExtras(bundle);
        intent.setClass(context, TvCastDetailsActivity.class);
        context.startActivity(intent);
    }

}
