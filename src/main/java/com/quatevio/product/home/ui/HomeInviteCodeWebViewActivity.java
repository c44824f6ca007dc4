/*
 * Shows a web page for an article, an ask page or an invite-code page inside a WebView, with
 * native praise, collect, share and comment controls around it. readArguments turns the launch
 * extras into the URL and the mode flags. initViews then picks theme colours and the bottom bar
 * from those flags and installs a WebViewClient that intercepts URLs containing keywords such as
 * userShare, checkUserLogin, webjifen, jifenrule, sendCode and activateInvite, and initData
 * restores the praise state and loads the page, so readArguments must run before both. pageLoaded
 * and loadFailed are shared between the client callbacks, the retry click and showError to choose
 * between the page and the error layout. Account data reaches the page through JavaScript calls in
 * loadUserInfoToWeb, triggered by a checkUserLogin link or an ImageGroup event.
 */
package com.quatevio.product.home.ui;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.ThemeData;
import com.quatevio.product.base.BaseAppCompatActivity;
import com.quatevio.product.base.WebViewBaseActivity;
import com.quatevio.product.comment.ui.CommentActivity;
import com.quatevio.product.comment.view.CommentCommitView;
import com.quatevio.product.common.AnalyticsTracker;
import com.quatevio.product.common.AppWebViewClient;
import com.quatevio.product.common.FileChooserClient;
import com.quatevio.product.common.MapUtils;
import com.quatevio.product.common.ScoreManager;
import com.quatevio.product.common.UserAgentUtil;
import com.quatevio.product.network.client.RequestManager;
import com.quatevio.product.digital.callback.ResponseCallback;
import com.quatevio.product.digital.util.ClickUtils;
import com.quatevio.product.comments.presenter.CommentCommitPresenter;
import com.quatevio.product.home.ui.service.HomeServiceWebViewActivity;
import com.quatevio.product.jifenMall.CreditActivity;
import com.quatevio.product.jifenMall.MallUrlPresenter;
import com.quatevio.product.jifenMall.MallUrlView;
import com.quatevio.product.memberCenter.beans.Account;
import com.quatevio.product.memberCenter.ui.NewLoginActivity;
import com.quatevio.product.memberCenter.ui.NewRegisterActivity2;
import com.quatevio.product.newsdetail.model.CollectDao;
import com.quatevio.product.newsdetail.model.ImageGroup;
import com.quatevio.product.newsdetail.model.NewsStateStore;
import com.quatevio.product.config.ApiBaseUrl;
import com.quatevio.product.config.InviteShareHelper;
import com.quatevio.product.config.ShareHelper;
import com.quatevio.product.util.BitmapUtils;
import com.quatevio.product.util.InputHelper;
import com.quatevio.product.util.StringUtils;
import com.quatevio.product.widget.TypefaceTextView;
import com.quatevio.product.widget.materialdialogs.MaterialDialog;
import com.founder.newaircloudCommon.util.Logger;
import com.founder.newaircloudCommon.util.ToastUtil;
import com.google.gson.Gson;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Html详细页
 */
public class HomeInviteCodeWebViewActivity extends WebViewBaseActivity implements MallUrlView, CommentCommitView, FileChooserClient.FileChooserCallback {

    /**
     * Used as the comment topic and the share title; shareShow replaces it with the page title
     * when it is null, empty or the text "null".
     */
    String newsTitle;
    /**
     * Read from news_id, then replaced by magic_window_id when that extra is present; it keys the
     * praise and collect stores and is embedded in the built URLs.
     */
    int newsId;
    /**
     * Kept as text; it is parsed to an int where a number is needed, and a value that does not
     * parse is left out or falls back to 0.
     */
    String articleType;
    /**
     * Holds the code last sent to the page by loadUserInfoToWeb, with a missing value or the text
     * "null" turned into an empty string.
     */
    String inviteCode;
    private String newsAbstract;
    private String leftImageUrl;
    private boolean isPraised = false;
    /**
     * Count passed in through the countPraise extra; initData shows it plus one when this device
     * has already praised the article.
     */
    private int praiseCount = 0;
    /**
     * isAsk is tested before isAskPlus both in readArguments and initViews, so isAsk wins when
     * both are 1.
     */
    private int isAsk;
    private int isAskPlus;
    int themeTint;
    private int iconColor;
    private String columnName;
    /**
     * m_url is the address initData loads, while originalUrl keeps the starting address so
     * loadUserInfoToWeb can compare hosts before sending the stored password.
     */
    private String m_url;
    private String originalUrl;
    public String columnFullName;


    /**
     * pageLoaded and loadFailed together decide what onPageFinished shows; the retry click resets
     * both so a fresh load can succeed.
     */
    private boolean pageLoaded = false;
    private boolean loadFailed = false;
    private boolean isMall = false;
    /**
     * Overwritten from the isInviteCode extra, which may be null; initViews compares it with
     * "1".equalsIgnoreCase so a null value is handled as "not an invite page".
     */
    private String isInviteCode = "0";
    private int discussClosed = 0;
    private int commentCount = 0;

    //flHomeWebviewActivity
    @Bind(R.id.fl_home_webview_activity)
    FrameLayout flHomeWebviewActivity;
    @Bind(R.id.img_right_submit)
    ImageView imgRightSubmit;
    @Bind(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;

    //底部按钮
    @Bind(R.id.img_detail_praise)
    public ImageButton praiseBtn;
    @Bind(R.id.img_detail_praise_cancle)
    public ImageButton praiseCancleBtn;
    @Bind(R.id.tv_detail_praise_num)
    public TypefaceTextView praiseNumTV;
    @Bind(R.id.img_btn_detail_share)
    public ImageButton shareBtn;
    @Bind(R.id.img_btn_detail_collect)
    public ImageButton collectBtn;
    @Bind(R.id.img_btn_detail_collect_cancle)
    public ImageButton collectCancleBtn;

    //layoutError
    @Bind(R.id.layout_error)
    LinearLayout layoutError;
    @Bind(R.id.error_iv)
    ImageView errorIv;

    //content_botom
    @Bind(R.id.content_botom)
    LinearLayout content_botom;
    @Bind(R.id.home_service_activity_toobar)
    RelativeLayout home_service_activity_toobar;
    @Bind(R.id.tv_detail_comment_num)
    public TypefaceTextView commentNumTV;
    @Bind(R.id.img_btn_comment_publish)
    public ImageButton commontBtn;

    @Bind(R.id.ll_detail_bottom)
    View llDetailBottom;
    @Bind(R.id.layout_ask_plus_detail_bottom)
    View layoutAskPlusDetailBottom;
    @Bind(R.id.img_askplus_detail_back)
    ImageView imgAskPlusDetailBack;

    @Bind(R.id.edit_askplus_detail_comment)
    EditText editAskPlusDetailComment;


    @Bind(R.id.img_askplus_detail_share)
    ImageView imgAskPlusDetailShare;
    @Bind(R.id.img_askplus_detail_commit_comment)
    ImageView imgAskPlusDetailCommitComment;

    /**
     * The application object also implements ThemeData, so the cast gives access to themeGray and
     * themeColor, which drive every tint chosen in this class.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    /**
     * Created in readArguments for mall launches, otherwise lazily in getMalllUrlInfo on the first
     * webjifen link.
     */
    private MallUrlPresenter mallUrlPresenter;


    /**
     * Installs a static listener that CreditActivity calls back into; it captures this activity,
     * so onDestroy sets it back to null.
     */
    private void initCreditsListener() {
        CreditActivity.creditsListener = new CreditActivity.CreditListener() {

            @Override
            public void onShareClick(WebView webView, String shareUrl, String shareThumbnail, String shareTitle, String shareSubtitle) {
                // Share description is the jfmall_share_desc format filled with the app name.
                String credits = String.format(ReaderApplication.getInstace().getResources().getString(R.string.jfmall_share_desc), ReaderApplication.getInstace().getResources().getString(R.string.app_name));

                ShareHelper.getInstance(context).share(credits, shareTitle, "", shareThumbnail, shareUrl, webView);
            }

            @Override
            public void onCopyCode(WebView webView, String couponCode) {
                // The coupon code is copied to the clipboard before the dialog that shows it, so
                // the user already has it when the dialog appears.
                copy(couponCode, context);
                MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
                builder.title(getString(R.string.home_quan_title));
                builder.content(getString(R.string.home_quan_already_title) + couponCode);
                builder.positiveText(getString(R.string.base_yes));
                builder.positiveColor(themeTint);
                builder.negativeText(getString(R.string.base_no));
                builder.positiveColor(themeTint);
                builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
                builder.show();

            }

            @Override
            public void onLoginClick(WebView webView, String redirectUrl) {
                Logger.info("initCreditsListener", "-initCreditsListener-" + redirectUrl);
                //未登录
                if (!readApp.isLogins) {
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
                    Intent i = new Intent(context, NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isMallCredit", true);
                    bundle.putString("redirect", redirectUrl);
                    i.putExtras(bundle);
                    startActivity(i);
                } else if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                    Intent i = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isBingPhone", true);
                    bundle.putBoolean("isChangePhone", false);
                    i.putExtras(bundle);
                    i.setClass(context, NewRegisterActivity2.class);
                    startActivity(i);
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
                }

            }

            @Override
            public void onLocalRefresh(WebView webView, String credits) {
                ToastUtil.show(context, getString(R.string.home_jifen_total_title) + credits);

                // After the mall reports new credits, the user's base info is fetched again so the
                // stored score follows the server.
                Account account = getAccountInfo();
                if (account != null) {
                    ScoreManager.getInstance().fetchUserBaseInfo(account.getUid() + "");
                }
            }
        };
    }


    /**
     * 收藏/取消收藏
     */
    public void collectOperator(boolean isAddCollect) {
        if (isAddCollect) {
            // The article is stored with its title, left image, id as text and article type; the
            // returned flag decides which button stays visible.
            boolean isAddSuccess = CollectDao.getInstance().addCollect(newsTitle, leftImageUrl, newsId + "", articleType);
            showCollectBtn(isAddSuccess);
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), isAddSuccess ? getResources().getString(R.string.collect_success) : getResources().getString(R.string.collect_fail));

            AnalyticsTracker.getInstance().trackCollect(columnFullName, newsId + "");
        } else {
            // removeCollect returning true calls showCollectBtn(false), which shows the collect
            // button again; if removal fails the cancel button stays, though the cancel toast
            // still shows.
            showCollectBtn(!CollectDao.getInstance().removeCollect(newsId + ""));
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.collect_cancle));
        }
    }

    public void copy(String content, Context context) {
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The text is trimmed before being placed on the clipboard, so surrounding spaces of a
        // coupon code are dropped.
        cmb.setText(content.trim());
    }

    /**
     * Builds the form for a comment post; every value is a string, so numbers are converted, for
     * example rootID 15 becomes "15".
     */
    public HashMap getCommintCommentMap(int rootID, String topic, String content, int sourceType, int articleType, String userID, String userName) {
        HashMap hashMap = new HashMap<String, String>();
        hashMap.put("sid", getResources().getString(R.string.post_sid));
        hashMap.put("rootID", rootID + "");
        hashMap.put("sourceType", sourceType + "");
        hashMap.put("articleType", articleType + "");
        hashMap.put("topic", topic);
        hashMap.put("content", content);
        hashMap.put("userID", userID);
        hashMap.put("userName", userName);
        return hashMap;
    }


    /**
     * Runs on the main thread for every posted ImageGroup; a selected group pushes account data
     * into the page, any other case only checks the phone-binding rule.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void getData(ImageGroup imageGroup) {
        if (imageGroup != null && imageGroup.selected) {
            loadUserInfoToWeb();
        } else {
            if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                Intent i = new Intent();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBingPhone", true);
                bundle.putBoolean("isChangePhone", false);
                i.putExtras(bundle);
                i.setClass(context, NewRegisterActivity2.class);
                startActivity(i);
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
            }
        }
    }


    /**
     * Makes two JavaScript calls on the current page: userCodeFromClient with the user id and
     * invite code, then postUserInfo with the account payload; nothing happens without an account.
     */
    private void loadUserInfoToWeb() {
        Account accountInfo = getAccountInfo();
        Logger.debug("loadHtmlActiveAlertDialog", "loadHtmlActiveAlertDialog : " + accountInfo);
        if (accountInfo != null) {
            // userID is filled from uid here so the payload built by Account.getPostUserInfo
            // carries it.
            accountInfo.userID = accountInfo.getUid() + "";
            Logger.debug("newsdetail loadHtmlActiveAlertDialog:", accountInfo.toString());
            final int id = accountInfo.getUid();

            inviteCode = accountInfo.inviteCode;
            if (inviteCode == null || "null".equalsIgnoreCase(inviteCode)) {
                inviteCode = "";
            }
            // Both calls are queued on the UI thread in this order, so the page receives the
            // invite code before the full user info.
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Logger.debug("newsdetail runOnUiThread:", inviteCode + " : " + id);
                    // toScriptString turns the code into a script literal; the id is inserted
                    // between single quotes, and the request headers are built from the page's
                    // current URL.
                    webView.loadUrl("javascript: userCodeFromClient('" + id + "'," + StringUtils.toScriptString(inviteCode) + ")", UserAgentUtil.getHeaders(webView.getUrl()));
                }
            });
            final Account finalAccountInfo = accountInfo;
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Logger.debug("newsdetail runOnUiThread:", inviteCode + " : " + id);
                    // The stored password is sent only when the current page has the same host as
                    // originalUrl; on any other host, or when none is stored, the text "0" is sent
                    // instead.
                    String password = StringUtils.isSameHost(webView.getUrl(), originalUrl) ? getSharedPreferences("user_info", 0).getString("password", "0") : "0";
                    webView.loadUrl("javascript: postUserInfo(" + StringUtils.toScriptString(Account.getPostUserInfo(finalAccountInfo, password)) + ")", UserAgentUtil.getHeaders(webView.getUrl()));

                }
            });
        }

    }

    /**
     * The intent opens login when logged out, phone binding when the account must still bind a
     * phone, and the comment screen otherwise; it is started in every case.
     */
    public void gotoCommentActivity(boolean isInput) {
        Intent intent = new Intent();
        if (readApp.isLogins) {
            if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBingPhone", true);
                bundle.putBoolean("isChangePhone", false);
                intent.putExtras(bundle);
                intent.setClass(context, NewRegisterActivity2.class);
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
            } else {
                intent.setClass(context, CommentActivity.class);
                Bundle b = new Bundle();
                b.putBoolean("isInput", isInput);
                b.putInt("newsid", newsId);
                b.putString("topic", newsTitle);
                // The comment screen receives sourceType 0 for these articles, while the ask-plus
                // path below uses 4.
                b.putInt("sourceType", 0);
                try {
                    // If articleType is null or not a number, the exception is swallowed and the
                    // bundle has no articleType entry.
                    b.putInt("articleType", Integer.parseInt(articleType));
                } catch (Exception e) {

                }
                intent.putExtras(b);
            }
        } else {
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));

            intent.setClass(context, NewLoginActivity.class);

        }
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_invite_code;
    }

    /**
     * Also used by the retry click, so each call re-reads the praise state and reloads m_url from
     * scratch.
     */
    @Override
    protected void initData() {
        //初始操作点赞
        isPraised = NewsStateStore.getInstance().isPraised(newsId + "");
        showPriseBtn(isPraised);

        // Example: countPraise 7 and already praised on this device shows 8; not praised shows 7.
        praiseNumTV.setText((isPraised ? praiseCount + 1 : praiseCount) + "");
        // A count of 0 leaves the label with whatever text the layout gives it.
        if (commentCount > 0) {
            commentNumTV.setText(commentCount + "");
        }

        // The headers are computed from the WebView's current URL, which on the first load is
        // whatever the WebView reports before m_url is opened.
        webView.loadUrl(m_url, UserAgentUtil.getHeaders(webView.getUrl()));

    }


    /**
     * Each case except commit_comment first asks ClickUtils.isFastClick and drops the click when
     * it reports a rapid repeat; the binder also debounces.
     */
    @OnClick({R.id.img_right_submit, R.id.layout_error, R.id.lldetail_back, R.id.img_detail_praise, R.id.img_detail_praise_cancle, R.id.img_btn_detail_share
            , R.id.img_btn_detail_collect, R.id.img_btn_detail_collect_cancle, R.id.img_btn_comment_publish, R.id.img_btn_commont_viewer,
            R.id.img_askplus_detail_back, R.id.img_askplus_detail_share, R.id.img_askplus_detail_commit_comment})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_error://重新开始刷新
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // Clearing both flags lets the next onPageFinished mark the page as loaded, hiding
                // the error layout again.
                loadFailed = false;
                pageLoaded = false;
                initData();
                showError(false);
                break;
            case R.id.img_right_submit:
                finish();
                break;
            case R.id.lldetail_back:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // Walks back through the page history first and closes the screen only when there
                // is none.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else if (!webView.canGoBack()) {
                    finish();
                }
                break;
            case R.id.img_detail_praise:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // A click while already praised does nothing here; the cancel button path below
                // only reaches priseOperator(false).
                if (!isPraised) {
                    priseOperator(true);

                }
                break;
            case R.id.img_detail_praise_cancle:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // priseOperator(false) sends no request and only shows a toast, so the praise
                // cannot be undone from this screen.
                priseOperator(false);
                break;
            case R.id.img_btn_detail_share://分享
                if (ClickUtils.isFastClick()) {
                    return;
                }
                shareShow();
                break;
            case R.id.img_btn_detail_collect://收藏
                if (ClickUtils.isFastClick()) {
                    return;
                }
                collectOperator(true);
                break;
            case R.id.img_btn_detail_collect_cancle://取消收藏
                if (ClickUtils.isFastClick()) {
                    return;
                }
                collectOperator(false);
                break;
            case R.id.img_btn_comment_publish://评论
                if (ClickUtils.isFastClick()) {
                    return;
                }
                gotoCommentActivity(true);
                break;
            case R.id.img_btn_commont_viewer://评论
                if (ClickUtils.isFastClick()) {
                    return;
                }
                gotoCommentActivity(false);
                break;
            case R.id.img_askplus_detail_back:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                finish();
                break;
            case R.id.img_askplus_detail_share:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                shareShowAskPlus();
                break;
            case R.id.img_askplus_detail_commit_comment:
                // Comment submission has no fast-click check; submitAskPlusComment validates the
                // text and qid instead.
                submitAskPlusComment();
                break;
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // themeTint and iconColor are only set on Lollipop and later; on older versions they keep
        // their default value 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置全屏水墨
            if (themeData.themeGray == 0 && StringUtils.isEmpty(themeData.themeColor)) {
                themeData.themeGray = 2;
            }
            // themeGray 1 gives the grey tint, 0 parses themeColor, and any other value uses the
            // app's theme_color.
            if (themeData.themeGray == 1) {
                themeTint = getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                themeTint = Color.parseColor(themeData.themeColor);
            } else {
                themeTint = getResources().getColor(R.color.theme_color);
            }

            // When the toolbar icon colour equals the theme colour, icons follow themeTint
            // instead, so a custom theme also recolours them.
            if (getResources().getColor(R.color.toolbar_icon_bg) == getResources().getColor(R.color.theme_color)) {
                iconColor = themeTint;
            } else {
                iconColor = getResources().getColor(R.color.toolbar_icon_bg);
            }
            // The grey mode overrides both cases above with white icons.
            if (themeData.themeGray == 1) {
                iconColor = getResources().getColor(R.color.white);
            }
            setStatusBar();

        }

        // Invite pages hide the article bottom bar and show the top toolbar instead; any other
        // value, including null, does the reverse.
        if ("1".equalsIgnoreCase(isInviteCode)) {
            content_botom.setVisibility(View.GONE);
            home_service_activity_toobar.setVisibility(View.VISIBLE);
        } else {
            content_botom.setVisibility(View.VISIBLE);
            home_service_activity_toobar.setVisibility(View.GONE);
        }

        // With comments closed the button and count become INVISIBLE rather than GONE, so the bar
        // keeps its layout; otherwise the count shows only if isShowDiscussCount is "1".
        if (discussClosed == 1) {
            commontBtn.setVisibility(View.INVISIBLE);
            commentNumTV.setVisibility(View.INVISIBLE);
        } else {
            commontBtn.setVisibility(View.VISIBLE);
            if ("1".equals(getResources().getString(R.string.isShowDiscussCount))) {
                commentNumTV.setVisibility(View.VISIBLE);
            } else {
                commentNumTV.setVisibility(View.GONE);
            }
        }
        imgRightSubmit.setVisibility(View.VISIBLE);
        // The close icon is tinted with iconColor, which is why this runs after the colour
        // selection above.
        imgRightSubmit.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.icon_close), ColorStateList.valueOf(iconColor)));

        // Ask pages and plain pages use the normal bottom bar; only ask-plus pages swap in the
        // comment bar.
        if (isAsk == 1) {
            if (llDetailBottom != null) {
                llDetailBottom.setVisibility(View.VISIBLE);
            }
            if (layoutAskPlusDetailBottom != null) {
                layoutAskPlusDetailBottom.setVisibility(View.GONE);
            }
        } else if (isAskPlus == 1) {
            if (llDetailBottom != null) {
                llDetailBottom.setVisibility(View.GONE);
            }
            if (layoutAskPlusDetailBottom != null) {
                layoutAskPlusDetailBottom.setVisibility(View.VISIBLE);
            }

            if (editAskPlusDetailComment != null) {
                editAskPlusDetailComment.setVisibility(View.INVISIBLE);
            }
            // The comment presenter and input helper exist only in ask-plus mode, where the commit
            // button can become visible; submitAskPlusComment depends on both.
            commitCommentPresenterIml = new CommentCommitPresenter(this);
            imgAskPlusDetailCommitComment.setVisibility(View.GONE);
            imgAskPlusDetailShare.setVisibility(View.VISIBLE);
            askPlusInputHelper = InputHelper.attach(editAskPlusDetailComment);
        } else {
            if (llDetailBottom != null) {
                llDetailBottom.setVisibility(View.VISIBLE);
            }
            if (layoutAskPlusDetailBottom != null) {
                layoutAskPlusDetailBottom.setVisibility(View.GONE);
            }
        }

        // Registration makes getData receive ImageGroup events; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        AppWebViewClient webViewClient = new AppWebViewClient(ReaderApplication.getInstace().getApplicationContext()) {

            @Override
            public void onPageFinished(WebView view, String s1) {
                Logger.debug("onPageFinished11111111111", s1);
                // In ask-plus mode the comment input appears only after navigating past the first
                // page, that is when the WebView has back history.
                if (isAskPlus == 1) {
                    //处理askplus的评论使用
                    if (webView.canGoBack()) {
                        editAskPlusDetailComment.setVisibility(View.VISIBLE);
                        imgAskPlusDetailCommitComment.setVisibility(View.VISIBLE);
                        imgAskPlusDetailShare.setVisibility(View.GONE);
                        if (!StringUtils.isEmpty(s1) && s1.contains("askPlusColumnInfo?")) {
                            // The qid is everything after "qid=": a URL ending in
                            // "askPlusColumnInfo?qid=15" gives 15; extra parameters after it make
                            // parsing fail and set 0.
                            String qidStr = s1.substring(s1.indexOf("qid=") + 4, s1.length());
                            if (!StringUtils.isEmpty(qidStr)) {
                                try {
                                    askPlusQid = Integer.valueOf(qidStr);
                                } catch (Exception e) {
                                    askPlusQid = 0;
                                }
                            }
                        } else {
                            askPlusQid = 0;
                        }
                    } else {
                        // Back on the first page, the qid is cleared so a comment cannot be posted
                        // against a previous question.
                        askPlusQid = 0;
                        editAskPlusDetailComment.setVisibility(View.INVISIBLE);
                        imgAskPlusDetailCommitComment.setVisibility(View.GONE);
                        imgAskPlusDetailShare.setVisibility(View.VISIBLE);
                    }
                    // The last finished URL is reloaded after a successful comment so the new
                    // comment appears.
                    commitSuccessUrl = s1;
                    Logger.info(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-qid:" + askPlusQid);

                }

                // A page marks itself loaded only if no main-frame error came first; after an
                // error pageLoaded stays false, so this finish shows the error layout.
                if (!pageLoaded && !loadFailed) {
                    pageLoaded = true;
                }
                if (pageLoaded) {
                    showError(false);
                } else {
                    showError(true);
                }
            }

            @Override
            public void onPageStarted(WebView view, String s1, android.graphics.Bitmap bitmap) {
                // The progress bar takes the same tint rules as themeTint, picked again on every
                // page start.
                if (themeData.themeGray == 1) {
                    contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
                } else if (themeData.themeGray == 0) {
                    contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(Color.parseColor(themeData.themeColor)));
                } else {
                    contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.theme_color)));
                }
                contentInitProgressbar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                Logger.info(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-onReceivedError-");
                // Errors from images, scripts and other subresources are ignored; only a
                // main-frame failure shows the error layout.
                if (request != null && !request.isForMainFrame()) {
                    return;
                }
                showError(true);
                loadFailed = true;
            }

            // Every branch returns true, so the WebView never navigates by itself: keyword URLs
            // are handled natively and any other URL is loaded here with the app headers.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                super.shouldOverrideUrlLoading(view, url);
                Logger.debug("shouldOverrideUrlLoading11111111111", url);
                if (url.contains("userShare")) {

                    // A userShare link carries type, code and imgUrl query parameters; the code is
                    // written into the saved account before sharing.
                    HashMap<String, String> params = StringUtils.getUrlParams(url);
                    //分享类型
                    String shareType = MapUtils.getString(params, "type");
                    //邀请码
                    String inviteCode = MapUtils.getString(params, "code");
                    String inviteImgUrl = MapUtils.getString(params, "imgUrl");
                    Account accountInfo = getAccountInfo();
                    if (accountInfo != null) {
                        accountInfo.inviteCode = inviteCode;
                        updateAccountInfo(new Gson().toJson(accountInfo));
                    }

                    Logger.debug("contains-inviteImgUrl", inviteImgUrl);
                    Logger.debug("contains", url + shareType);
                    // Sharing starts only when type is present and not the text "null"; it must
                    // then be numeric because it is parsed to an int for InviteShareHelper.
                    if (shareType != null && !"".equals(shareType) && !shareType.equalsIgnoreCase("null")) {
                        String share_desc = String.format(ReaderApplication.getInstace().getResources().getString(R.string.share_code_desc), getResources().getString(R.string.app_name), inviteCode);

                        String title = "";
                        String shareSid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
                        // The shared link is the base URL's invitecode_share page with the code,
                        // the post_sid value as both sid and sc, and app=1.
                        String shareUrlIn = ApiBaseUrl.getInstance().getBaseUrl() + "/invitecode_share?code=" + inviteCode + "&sid=" + shareSid + "&sc=" + getResources().getString(R.string.post_sid) + "&app=1";
                        InviteShareHelper.getInstance(HomeInviteCodeWebViewActivity.this).share(title, share_desc, "", inviteImgUrl, shareUrlIn, Integer.parseInt(shareType), webView);
                    }
                    return true;
                } else if (url.contains("checkUserLogin") || url.contains("checkuserlogin")) {
                    // A logged-in user gets account data pushed into the page; otherwise the login
                    // screen opens with isdetail set.
                    if (readApp.isLogins && getAccountInfo() != null) {
                        loadUserInfoToWeb();
                        return true;
                    } else {
                        Intent i = new Intent();
                        i.setClass(HomeInviteCodeWebViewActivity.this, NewLoginActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isdetail", true);
                        i.putExtras(bundle);
                        startActivity(i);
                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
                        return true;
                    }
                } else if (url.contains("webjifen")) {
                    // Requests the mall URL from the presenter; getHomeMallUrl then opens
                    // CreditActivity and the WebView stays on the current page.
                    getMalllUrlInfo();
                } else if (url.contains("jifenrule")) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The credits rule page opens in HomeServiceWebViewActivity with the rule
                    // title as its column name.
                    bundle.putString("url", ApiBaseUrl.getInstance().getBaseUrl() + "/uc/ruleDefine?sc=" + ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
                    bundle.putString("columnName", getString(R.string.home_jifen_rule_tips));
                    intent.putExtras(bundle);
                    intent.setClass(HomeInviteCodeWebViewActivity.this, HomeServiceWebViewActivity.class);
                    startActivity(intent);
                    return true;
                } else if (url.contains("sendCode")) {

                    HashMap<String, String> params = StringUtils.getUrlParams(url);
                    //邀请码
                    String inviteCode = MapUtils.getString(params, "code");
                    // Only a non-empty code replaces the one stored on the account.
                    if (inviteCode != null && inviteCode.length() > 0) {
                        Account accountInfo = getAccountInfo();
                        if (accountInfo != null) {
                            accountInfo.inviteCode = inviteCode;
                            updateAccountInfo(new Gson().toJson(accountInfo));
                        }
                    }
                    return true;

                } else if (url.contains("activateInvite")) {
                    // Invite activation only triggers a refresh of the user's base info; the page
                    // itself is left as is.
                    Account account = getAccountInfo();
                    if (account != null) {
                        ScoreManager.getInstance().fetchUserBaseInfo(account.getUid() + "");
                    }

                    return true;
                } else {
                    webView.loadUrl(url, UserAgentUtil.getHeaders(webView.getUrl()));
                }
                return true;
            }
        };
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new ProgressChromeClient());
        // The WebView is placed in the frame here and removed from it again in onDestroy before
        // being destroyed.
        flHomeWebviewActivity.addView(webView);
        ImageView title_imagebtn_back = ButterKnife.findById(this, R.id.title_imagebtn_back);
        title_imagebtn_back.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(iconColor)));
        // The title back button follows the same rule as the back key: page history first, then
        // finish.
        title_imagebtn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
        commentNumTV.setTextColor(themeTint);
        praiseNumTV.setTextColor(themeTint);

        //收藏、分享界面处理
        Bitmap bitmap = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal)), themeTint);
        BitmapDrawable bb = new BitmapDrawable(bitmap);
        commontBtn.setBackgroundDrawable(BitmapUtils.newSelector(context, getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal), bb, bb, bb));
        bitmap = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_nomal)), themeTint);
        bb = new BitmapDrawable(bitmap);
        praiseBtn.setBackgroundDrawable(BitmapUtils.newSelector(context, getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_nomal), bb, bb, bb));
        bitmap = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal)), themeTint);
        bb = new BitmapDrawable(bitmap);
        shareBtn.setBackgroundDrawable(BitmapUtils.newSelector(context, getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal), bb, bb, bb));
        bitmap = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_nomal)), themeTint);
        bb = new BitmapDrawable(bitmap);
        collectBtn.setBackgroundDrawable(BitmapUtils.newSelector(context, getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_nomal), bb, bb, bb));
    }

    /**
     * Starts as the launch URL and is then updated by each onPageFinished in ask-plus mode.
     */
    private String commitSuccessUrl = null;

    @Override
    protected void readArguments(Bundle arguments) {
        columnName = arguments.getString("columnName");
        m_url = arguments.getString("url");
        originalUrl = m_url;
        isMall = arguments.getBoolean("isMall");
        // Mall launches start the presenter at once so the mall URL can be fetched without waiting
        // for a webjifen link.
        if (isMall) {
            mallUrlPresenter = new MallUrlPresenter(this);
            mallUrlPresenter.start();
        }

        newsTitle = arguments.getString("news_title");
        newsId = arguments.getInt("news_id");
        articleType = arguments.getString("article_type");

        isAsk = arguments.getInt("isAsk");
        isAskPlus = arguments.getInt("isAskPlus");

        String magic_window_id = arguments.getString("magic_window_id");
        // A magic_window_id that is non-empty and not "null" replaces newsId; it must be numeric
        // or parseInt throws.
        if (magic_window_id != null && !magic_window_id.equalsIgnoreCase("null") && magic_window_id.length() > 0) {
            newsId = Integer.parseInt(magic_window_id);
        }
        // Ask, ask-plus and launches without a url build the address from the base string with
        // "api/" removed; newsId 42 gives link_detail?newsid=42_ followed by post_sid.
        if (isAsk == 1) {
            m_url = originalUrl = "https://h5.newsplatform.example/api/".replace("api/", "") + "link_detail?newsid=" + newsId + "_" + getResources().getString(R.string.post_sid);
        } else if (isAskPlus == 1) {
            // Ask-plus URLs add &uid= with the account id when an account exists.
            m_url = originalUrl = "https://h5.newsplatform.example/api/".replace("api/", "") + "askPlusColumn?newsid=" + newsId + "_" + getResources().getString(R.string.post_sid) + (getAccountInfo() != null ? ("&uid=" + getAccountInfo().getUid()) : "");
        } else if (originalUrl == null || originalUrl.equals("")) {
            m_url = originalUrl = "https://h5.newsplatform.example/api/".replace("api/", "") + "link_detail?newsid=" + newsId + "_" + getResources().getString(R.string.post_sid);
        }
        // commitSuccessUrl starts at the launch address so a comment posted before any page
        // finishes still reloads something.
        commitSuccessUrl = m_url;
        Logger.debug("HomeInviteCodeWebViewActivity ", originalUrl + "");
        Logger.debug("HomeInviteCodeWebViewActivity ", "m_url:" + m_url);
        newsAbstract = arguments.getString("news_abstract");
        leftImageUrl = arguments.getString("leftImageUrl");
        isInviteCode = arguments.getString("isInviteCode");

        //常评功能处理
        discussClosed = arguments.getInt("discussClosed", 0);
        commentCount = arguments.getInt("countComment", 0);
        praiseCount = arguments.getInt("countPraise", 0);
        columnFullName = arguments.getString("columnFullName");

    }

    @Override
    protected String getColumnName() {
        return columnName;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public boolean isOpenCache() {
        return false;
    }

    @Override
    public void leftMoveEvent() {

    }

    /**
     * A right swipe closes the screen, while a left swipe does nothing.
     */
    @Override
    public void rightMoveEvent() {
        finish();
    }


    /**
     * 判断状态，进行赞操作
     */
    public void priseOperator(boolean isAddPraise) {
        if (isAddPraise) {
            RequestManager.getInstance().postRequestWithParams(getEventUrl(),
                    buildPraiseParams(newsId + ""), new ResponseCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            Logger.info("AAA", "prise-onSuccess:" + result);
                            // The local store's answer, not the server's, decides which praise
                            // button is shown.
                            isPraised = NewsStateStore.getInstance().addPraise(newsId + "");
                            showPriseBtn(isPraised);
                            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.prise_sucess));
                            // The server's countPraise is shown when the reply parses; an empty
                            // reply or bad JSON falls back to the local count plus one.
                            if (result != null && !result.equals("")) {
                                try {
                                    JSONObject jsonObj = new JSONObject(result);
                                    int countPraise = jsonObj.getInt("countPraise");
                                    praiseNumTV.setText("" + countPraise);

                                    AnalyticsTracker.getInstance().trackPraise(columnFullName, newsId + "");
                                } catch (JSONException e) {
                                    praiseNumTV.setText("" + (++praiseCount));
                                }
                            } else {
                                praiseNumTV.setText("" + (++praiseCount));
                            }
                        }

                        @Override
                        public void onFail(String msg) {
                            Logger.info(activityName, activityName + "-dealPrise-onFail:" + msg);
                            // On failure the button is reset from the local store, so it matches
                            // the state before the click.
                            isPraised = NewsStateStore.getInstance().isPraised(newsId + "");
                            showPriseBtn(isPraised);
                            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.base_operator_fail));

                        }

                        @Override
                        public void onStart() {

                        }
                    });
        } else {
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), "您已经点过赞了");
        }
    }

    //点赞操作
    private static String getEventUrl() {
        // The praise event endpoint is the fixed API base with "event" appended.
        return "https://h5.newsplatform.example/api/" + "event";
    }

    /**
     * The form carries post_sid, the article id and fixed type and eventType values; the callers
     * pass the id as text.
     */
    private static HashMap buildPraiseParams(String id) {
        HashMap params = new HashMap();
        params.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
        params.put("id", id);
        params.put("type", "0");
        params.put("eventType", "2");
        return params;
    }


    /**
     * Shares the article link: base URL's link_detail page with the id and post_sid, then &sc= and
     * &app=1 appended.
     */
    public void shareShow() {
        Logger.debug("LinkAdnAdvShareShow", newsTitle + originalUrl);
        String newsUrl = ApiBaseUrl.getInstance().getBaseUrl() + "/link_detail?newsid=" + newsId + "_" + getResources().getString(R.string.post_sid);
        // A missing title is replaced by the page title; if that is also empty nothing is shared.
        if (newsTitle == null || "".equals(newsTitle) || newsTitle.equalsIgnoreCase("null")) {
            newsTitle = webView.getTitle();
        }
        // A missing abstract becomes share_left_text, the app name and share_right_text joined
        // together.
        if (newsAbstract == null || newsAbstract.toString().equals("")) {
            newsAbstract = getResources().getString(R.string.share_left_text) + getResources().getString(R.string.app_name) + getResources().getString(R.string.share_right_text);
        }
        if (newsTitle != null && !newsTitle.equals("") && !StringUtils.isEmpty(newsUrl)) {
            // The share is reported for the column and article before the share sheet opens.
            ShareHelper.getInstance(HomeInviteCodeWebViewActivity.this
            ).reportShare(columnFullName, newsId + "", "0", "3");
            String param = "&sc=" + getResources().getString(R.string.post_sid) + "&app=1";
            newsUrl = newsUrl + param;
            ShareHelper.getInstance(this).share(newsAbstract, newsTitle, "", leftImageUrl, newsUrl, webView);
        }
    }


    public void shareShowAskPlus() {
        Logger.debug("LinkAdnAdvShareShow", newsTitle + originalUrl);
        // The ask-plus link uses the askPlusColumn page, has no &sc or &app suffix, and skips
        // sharing when there is no title, with no page-title fallback.
        String newsUrl = ApiBaseUrl.getInstance().getBaseUrl() + "/askPlusColumn?newsid=" + newsId + "_" + getResources().getString(R.string.post_sid);
        if (!StringUtils.isEmpty(newsTitle) && !StringUtils.isEmpty(newsUrl)) {
            ShareHelper.getInstance(HomeInviteCodeWebViewActivity.this).reportShare(columnFullName, newsId + "", "0", "3");
            ShareHelper.getInstance(this).share(newsAbstract, newsTitle, "", leftImageUrl, newsUrl, webView);
        }
    }

    /**
     * true shows the cancel button with a themeTint copy of the pressed icon; false shows the
     * collect button.
     */
    public void showCollectBtn(boolean isAddSuccess) {
        collectBtn.setVisibility(isAddSuccess ? View.GONE : View.VISIBLE);
        collectCancleBtn.setVisibility(isAddSuccess ? View.VISIBLE : View.GONE);
        //对收藏取消图片进行着色
        Bitmap bitmap = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_press)), themeTint);
        BitmapDrawable bb = new BitmapDrawable(bitmap);
        collectCancleBtn.setBackgroundDrawable(bb);
    }

    /**
     * Same pattern as showCollectBtn: exactly one of the two praise buttons is visible, and the
     * cancel one is retinted on each call.
     */
    public void showPriseBtn(boolean isPraised) {
        praiseBtn.setVisibility(isPraised ? View.GONE : View.VISIBLE);
        praiseCancleBtn.setVisibility(isPraised ? View.VISIBLE : View.GONE);
        //对点赞图片进行着色
        Bitmap bitmap = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_press)), themeTint);
        BitmapDrawable bb = new BitmapDrawable(bitmap);
        praiseCancleBtn.setBackgroundDrawable(bb);
    }

    /**
     * true replaces the web frame with the error layout and, in grey mode, greys the error image
     * with saturation 0; false restores the frame.
     */
    public void showError(boolean isShow) {
        if (isShow) {
            layoutError.setVisibility(View.VISIBLE);
            if (themeData.themeGray == 1) {
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(cm);
                errorIv.setColorFilter(colorFilter);
            }
            flHomeWebviewActivity.setVisibility(View.GONE);
        } else {
            layoutError.setVisibility(View.GONE);
            flHomeWebviewActivity.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Drives the progress bar from load progress, sets the title from the page, and inherits
     * file-chooser handling that calls back into this activity.
     */
    private class ProgressChromeClient extends FileChooserClient {

        private ProgressChromeClient() {
            super(HomeInviteCodeWebViewActivity.this);
        }

        @Override
        public void onProgressChanged(WebView webView, int i) {
            // A themeGray other than 0 or 1 keeps the tint set in onPageStarted.
            if (themeData.themeGray == 1) {
                contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
            } else if (themeData.themeGray == 0) {
                contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(Color.parseColor(themeData.themeColor)));
            }
            // The bar is hidden only at exactly 100 percent and shown for every other value.
            if (i == 100) {
                contentInitProgressbar.setVisibility(View.GONE);
            } else {
                contentInitProgressbar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedTitle(WebView webView, String s) {
            // The page title is used only when no columnName came with the launch.
            if (StringUtils.isEmpty(columnName)) {
                setTitle(s);
            }
        }
    }

    @Override
    public void showError(String errorDes) {

    }

    public void showException(String errorMsg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    protected boolean isTitleBarEnabled() {
        return false;
    }

    @Override
    protected boolean isCustomTitle() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Share analysis is committed before EventBus is unregistered and the WebView is detached
        // and destroyed; the field is set to null so later calls see no view.
        super.onDestroy();
        commitDataBackAnalysis(columnFullName, newsId + "");
        EventBus.getDefault().unregister(this);
        // Clearing the static listener drops CreditActivity's reference to this activity.
        CreditActivity.creditsListener = null;
        if (this.flHomeWebviewActivity != null) {
            this.flHomeWebviewActivity.removeView(this.webView);
        }
        if (this.webView != null) {
            this.webView.removeAllViews();
            this.webView.destroy();
            this.webView = null;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through page history first; without history it finishes but still returns
        // false, and other keys also return false.
        if (KeyEvent.KEYCODE_BACK == keyCode && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else if (KeyEvent.KEYCODE_BACK == keyCode && !webView.canGoBack()) {
            finish();
        }
        return false;
    }


    @Override
    public boolean canBackFinish() {
        return false;
    }


    /**
     * Called with the mall URL; an empty result opens nothing, otherwise CreditActivity starts and
     * its listener is installed.
     */
    @Override
    public void getHomeMallUrl(String entity) {
        if (!StringUtils.isEmpty(entity)) {
            Intent intent = new Intent();
            intent.setClass(this, CreditActivity.class);
            intent.putExtra("url", entity);
            startActivity(intent);
            // The listener is set right after startActivity, before the new screen can call back.
            initCreditsListener();
        }
    }

    /**
     * Logged-in users request the mall URL with their uid, others with empty strings; the answer
     * comes back through getHomeMallUrl.
     */
    public void getMalllUrlInfo() {
        if (mallUrlPresenter == null) {
            mallUrlPresenter = new MallUrlPresenter(this);
            mallUrlPresenter.start();
        }
        Account accountInfo = getAccountInfo();
        if (readApp.isLogins && accountInfo != null) {
            mallUrlPresenter.loadHomeMallUrl(accountInfo.getUid() + "", "");

        } else {
            mallUrlPresenter.loadHomeMallUrl("", "");
        }
    }


    public CommentCommitPresenter commitCommentPresenterIml;
    private int askPlusQid;
    private InputHelper askPlusInputHelper;

    /**
     * Posts the typed comment against the current ask-plus question; empty text or a qid of 0 only
     * shows a toast.
     */
    private void submitAskPlusComment() {
        String mContent = editAskPlusDetailComment.getText().toString().trim();

        if (!StringUtils.isEmpty(mContent)) {
            if (askPlusQid > 0) {
                // Without an account the comment is sent with userID "-1" and the base_mobile_user
                // name.
                String userID = "-1";
                String userName = getString(R.string.base_mobile_user);
                if (getAccountInfo() != null) {
                    userID = getAccountInfo().getUid() + "";
                    userName = getAccountInfo().getNickName();
                }
                askPlusInputHelper.hideKeyboard();
                // An unparseable articleType falls back to type 0.
                int type = 0;
                try {
                    type = Integer.parseInt(articleType);
                } catch (NumberFormatException e) {
                }
                // The qid is the comment's rootID and sourceType is 4; the result comes back
                // through isCommitCommentSucess.
                HashMap hashMap = getCommintCommentMap(askPlusQid, newsTitle, mContent, 4, type, userID, userName);
                commitCommentPresenterIml.commitComment(hashMap);
            } else {
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.askplus_error));
            }
        } else {
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.no_comment));
        }
    }

    @Override
    public void isCommitCommentSucess(boolean isSucess, int reviewstatus) {
        if (isSucess) {
            // reviewstatus 1 shows commit_success_noAudit; -1 and every other value show
            // commit_success.
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), (reviewstatus == -1 ? getResources().getString(R.string.commit_success) : (reviewstatus == 1 ? getResources().getString(R.string.commit_success_noAudit) : getResources().getString(R.string.commit_success))));
            // After success the last finished page is reloaded and the input cleared; a failure
            // leaves the text in place.
            webView.loadUrl(commitSuccessUrl, UserAgentUtil.getHeaders(webView.getUrl()));
            editAskPlusDetailComment.setText("");
        }
    }
    /**
     * Only results with this request code are passed to the page's file callbacks.
     */
    private static final int FILE_CHOOSER_REQUEST = 1001;
    private com.tencent.smtt.sdk.ValueCallback<android.net.Uri> fileCallback;
    private com.tencent.smtt.sdk.ValueCallback<android.net.Uri[]> filesCallback;

    /** A file input of the page: the picker's answer goes back to the page (null when cancelled). */
    @Override
    public void openFileChooserCallBack(com.tencent.smtt.sdk.ValueCallback<android.net.Uri> uploadMsg, String acceptType) {
        // The callback is kept until onActivityResult answers it once and drops it.
        fileCallback = uploadMsg;
        pickFile(acceptType);
    }

    @Override
    public boolean openFileChooserCallBackAndroid5(WebView webView, com.tencent.smtt.sdk.ValueCallback<android.net.Uri[]> filePathCallback, com.tencent.smtt.sdk.WebChromeClient.FileChooserParams fileChooserParams) {
        filesCallback = filePathCallback;
        // Only the first accepted type is used; none, or no params at all, means any type.
        String[] types = fileChooserParams == null ? null : fileChooserParams.getAcceptTypes();
        pickFile(types != null && types.length > 0 ? types[0] : null);
        // Returning true tells the WebView the request is handled and filePathCallback will be
        // answered later.
        return true;
    }

    private void pickFile(String acceptType) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // An empty accept type opens the picker for any file type.
        intent.setType(StringUtils.isEmpty(acceptType) ? "*/*" : acceptType);
        startActivityForResult(Intent.createChooser(intent, null), FILE_CHOOSER_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != FILE_CHOOSER_REQUEST) {
            return;
        }
        // A cancelled pick or a result without data becomes a null Uri, which the page receives as
        // "no file".
        android.net.Uri uri = resultCode == RESULT_OK && data != null ? data.getData() : null;
        if (fileCallback != null) {
            fileCallback.onReceiveValue(uri);
            fileCallback = null;
        }
        if (filesCallback != null) {
            // The multi-file callback gets a one-element array, or null when nothing was chosen.
            filesCallback.onReceiveValue(uri == null ? null : new android.net.Uri[]{uri});
            filesCallback = null;
        }
    }
}
