/*
 * Shows one Ask Bar question with its answer, a blurred top image, a praise button and a paged
 * list of comments. handleExtras turns the extras into the comment bundle. initViews inflates the
 * list header and picks the theme colour, and initData requests the question detail and the first
 * comment pages. getAskBarPlusQuestionDetail fills the header and builds the adapter. Hot and
 * normal comments arrive through separate callbacks, and the list is rebuilt by mergeComments and
 * refreshCommentList only once both loaded flags are set. The top image is blurred on an EventBus
 * background thread and cached under the askbar id.
 */
package com.quatevio.product.askbarPlus.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.ThemeData;
import com.quatevio.product.askbarplus.presenter.AskBarDetailPresenter;
import com.quatevio.product.askbarplus.view.AskBarDetailView;
import com.quatevio.product.askbarPlus.adapter.DetailAskBarPlusQuestionCommentListAdapter;
import com.quatevio.product.askbarPlus.bean.AskBarPlusQuestListResponse;
import com.quatevio.product.askbarPlus.bean.AskBarQuestionDetailBean;
import com.quatevio.product.base.AskBarBaseActivity;
import com.quatevio.product.comment.bean.NewsComment;
import com.quatevio.product.comments.presenter.CommentCommitPresenter;
import com.quatevio.product.comments.presenter.CommentListPresenter;
import com.quatevio.product.common.BlurUtils;
import com.quatevio.product.common.EventState;
import com.quatevio.product.column.presenter.SignUtils;
import com.quatevio.product.digital.callback.ResponseCallback;
import com.quatevio.product.memberCenter.ui.NewLoginActivity;
import com.quatevio.product.memberCenter.ui.NewRegisterActivity2;
import com.quatevio.product.network.client.RequestManager;
import com.quatevio.product.provider.AskBarQuestionProvider;
import com.quatevio.product.util.BitmapUtils;
import com.quatevio.product.util.DateUtils;
import com.quatevio.product.util.DensityUtils2;
import com.quatevio.product.util.StringUtils;
import com.quatevio.product.view.CircleImageView;
import com.quatevio.product.widget.FooterView;
import com.quatevio.product.widget.ListViewOfNews;
import com.quatevio.product.widget.TypefaceTextViewInCircle;
import com.founder.newaircloudCommon.util.GrayFilter;
import com.founder.newaircloudCommon.util.Logger;
import com.founder.newaircloudCommon.util.ToastUtil;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is three things at once: the adapter's click listener for replying to a comment,
 * the comment list view that receives hot and normal pages and the paging state, and the detail
 * view that receives the question.
 */
public class AskBarPlusQuestionDetailActivity extends AskBarBaseActivity implements DetailAskBarPlusQuestionCommentListAdapter.OnItemClickListener,
        com.quatevio.product.comment.view.CommentListView, AskBarDetailView {

    @Bind(R.id.img_askbar_plus_detail_top_img)
    ImageView imgAskbarPlusDetailTopImg;
    /**
     * The header fields up to noDataText are not bound by ButterKnife. initViews looks them up in
     * headerView, which is inflated on its own and added to the list as a header.
     */
    CircleImageView askFaceImage;
    TextView askNameText;
    TextView askDateText;
    TypefaceTextViewInCircle askContentText;

    CircleImageView answerFaceImage;
    TextView answerNameText;
    TextView answerDateText;
    TypefaceTextViewInCircle praiseCountText;
    TypefaceTextViewInCircle praiseAddText;
    ImageView praiseIcon;
    ImageView praisedIcon;

    LinearLayout praiseLayout;
    LinearLayout answerLayout;
    TypefaceTextViewInCircle answerContentText;
    TextView noDataText;

    private View headerView;

    @Bind(R.id.img_btn_detail_share)
    ImageButton imgBtnDetailShare;
    @Bind(R.id.ll_btn_detail_share)
    LinearLayout llBtnDetailShare;
    @Bind(R.id.tv_askbar_plus_title)
    TextView tvAskbarPlusTitle;
    @Bind(R.id.lv_askbar_question_comment)
    ListViewOfNews lvAskbarQuestionComment;
    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.lldetail_back)
    LinearLayout lldetailBack;
    @Bind(R.id.edt_askbar_plus_input_comment)
    TextView edtAskbarPlusInputComment;
    @Bind(R.id.edt_askbar_plus_input_ask)
    TypefaceTextViewInCircle edtAskbarPlusInputAsk;
    @Bind(R.id.ll_askbar_plus_detail_bottom)
    LinearLayout llAskbarPlusDetailBottom;
    @Bind(R.id.content_botom)
    LinearLayout contentBotom;
    @Bind(R.id.av_loading_indicator_view)
    AVLoadingIndicatorView avLoadingIndicatorView;
    private FooterView footerView;

    /**
     * Set only when the detail loads. setupPraise and the praise click read this entity and
     * increment it, so both rely on getAskBarPlusQuestionDetail having stored it.
     */
    private AskBarPlusQuestListResponse.ListEntity questionEntity;
    private DetailAskBarPlusQuestionCommentListAdapter commentListAdapter;
    private String topImageUrl;

    /**
     * Starts as an empty entity and is replaced only when the extras carry "askbar_question". The
     * praise count shown in setupPraise comes from the loaded question detail.
     */
    private AskBarPlusQuestListResponse.ListEntity intentQuestionEntity = new AskBarPlusQuestListResponse.ListEntity();

    /**
     * Passed to the comment adapter together with the question id.
     */
    private int answerId;
    private String questionTitle;
    private String questionQid;//问吧问题提问ID
    private AskBarQuestionProvider questionProvider;

    /**
     * Loads both hot and normal comment pages. It is created in initData before the final loadData
     * call, which uses it at once.
     */
    private CommentListPresenter questionPresenter = null;
    private AskBarDetailPresenter commentPresenter;
    private ArrayList<NewsComment.ListEntity> commentData = new ArrayList<>();//评论的数据
    private ArrayList<NewsComment.ListEntity> hotComments = new ArrayList<>();// 热门评论
    private ArrayList<NewsComment.ListEntity> normalComments = new ArrayList<>();//普通评论
    /**
     * Each flag is set by its own callback. mergeComments, refreshCommentList, refresh and
     * load-more clear both. Whichever callback arrives second finds the other flag set and
     * triggers the merge.
     */
    private boolean hotCommentsLoaded = false;
    private boolean normalCommentsLoaded = false;
    /**
     * Updated by setHasMoretData. Load-more requests a page only while this is true.
     */
    private boolean hasMore = false;
    //评论分页的最后ID
    private String lastFileId = "0";
    /**
     * Set by loadData and by pull-to-refresh. It makes the callbacks drop old comments, close the
     * refresh header and keep the centre spinner hidden.
     */
    private boolean isRefreshing = false;
    private boolean isLoadingBottom = false;
    /**
     * True until the first merge, which reveals the list. Until then the first non-empty pages
     * replace any old data instead of adding to it.
     */
    private boolean isFirstLoad = true;

    //评论中热门评论的条数
    private int hotCount = 3;
    /**
     * Captured once from the initial value of 3, so the cap stays at 3 after a merge lowers
     * hotCount.
     */
    private final int hotCountLimit = hotCount;
    //普通评论的偏移量
    private int commentOffset = 0;
    //评论的类型
    private int sourceType = 4;

    private int topImageHeight = 0;
    private int topImageHeightPx = 0;

    /**
     * The application object also holds the theme. themeGray 1 selects grey mode, 0 selects
     * themeColor, and any other value selects the default colour resource.
     */
    private ThemeData appTheme = (ThemeData) ReaderApplication.applicationContext;
    private int themeColorValue;

    /**
     * Receives on an EventBus background thread the bitmap posted by the top-image load in
     * getAskBarPlusQuestionDetail. It first shows the sharp bitmap, then blurs it and caches the
     * result under the askbar id so a later detail load can use it directly, then swaps the
     * blurred bitmap in. Both view updates go through runOnUiThread because this thread must not
     * touch views.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void FastBlur(final EventState.BitmapHolder holder) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // In grey mode a zero-saturation colour matrix is set on the view, so both the
                // sharp image and the blurred one appear grey.
                if (appTheme.themeGray == 1) {
                    //灰度
                    ColorMatrix cm = new ColorMatrix();
                    cm.setSaturation(0);
                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
                    imgAskbarPlusDetailTopImg.setColorFilter(filter);
                }
                imgAskbarPlusDetailTopImg.setImageBitmap(holder.bitmap);
            }
        });
        // The blur runs on the event thread, so the sharp image can already be on screen while it
        // works.
        final Bitmap bitmap = BlurUtils.blur(holder.bitmap, 10, true);
        mCache.put("askbar_top_img_bitmap_" + aid, bitmap);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (appTheme.themeGray == 1) {
                    //灰度
                    ColorMatrix cm = new ColorMatrix();
                    cm.setSaturation(0);
                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
                    imgAskbarPlusDetailTopImg.setColorFilter(filter);
                }
                imgAskbarPlusDetailTopImg.setImageBitmap(bitmap);
            }
        });
    }

    /**
     * Empty hook that handleExtras calls first. A subclass can override it to read the extras
     * before they become the comment bundle.
     */
    @Override
    protected void preHandleExtras(Bundle extras) {
    }

    /**
     * Turns the incoming extras into commitBundle, the bundle sent with a new comment, adding the
     * fixed source and article types plus the question id and title. "askbar_question_qid" must
     * hold decimal text: Integer.valueOf throws NumberFormatException on null or non-numeric text.
     */
    @Override
    protected void handleExtras(Bundle extras) {

        preHandleExtras(extras);
        // The puts below change this extras object itself, not a copy.
        this.commitBundle = extras;
        questionTitle = extras.getString("askbar_title");
        questionQid = extras.getString("askbar_question_qid");
        commitBundle.putInt("sourceType", 4);
        commitBundle.putInt("articleType", 101);
        commitBundle.putInt("newsid", Integer.valueOf(questionQid));
        commitBundle.putString("topic", questionTitle);
        if (extras.containsKey("askbar_question")) {
            intentQuestionEntity = (AskBarPlusQuestListResponse.ListEntity) extras.getSerializable("askbar_question");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_askbar_plus_question_detail;
    }

    /**
     * Registers with EventBus before any image load can post, inflates the header and finds its
     * views, and then picks the theme colour. That colour is used for the names, the praise text,
     * the tinted praised icon and the list's loading colour.
     */
    @Override
    protected void initViews() {
        EventBus.getDefault().register(this);
        headerView = LayoutInflater.from(context).inflate(R.layout.activity_askbar_plus_detail_question_top, null);
        initFooterView();
        askFaceImage = ButterKnife.findById(headerView, R.id.img_askbar_plus_ask_face);
        askNameText = ButterKnife.findById(headerView, R.id.tv_askbar_plus_ask_name);
        askDateText = ButterKnife.findById(headerView, R.id.tv_askbar_plus_ask_date);
        askContentText = ButterKnife.findById(headerView, R.id.tv_askbar_plus_ask_content);
        answerFaceImage = ButterKnife.findById(headerView, R.id.img_askbar_plus_answer_face);
        answerNameText = ButterKnife.findById(headerView, R.id.tv_askbar_plus_answer_name);
        answerDateText = ButterKnife.findById(headerView, R.id.tv_askbar_plus_answer_date);
        praiseLayout = ButterKnife.findById(headerView, R.id.ll_askbar_plus_answer_great);
        praiseCountText = ButterKnife.findById(headerView, R.id.tv_askbar_plus_answer_great_count);
        praiseAddText = ButterKnife.findById(headerView, R.id.tv_askbar_anwser_dianzan_1);
        praiseIcon = ButterKnife.findById(headerView, R.id.img_askbar_anwser_great_image);
        praisedIcon = ButterKnife.findById(headerView, R.id.img_askbar_anwser_cancel_image);
        answerContentText = ButterKnife.findById(headerView, R.id.tv_askbar_plus_answer_content);
        ButterKnife.findById(headerView, R.id.view_askbar_plus_line);
        answerLayout = ButterKnife.findById(headerView, R.id.ll_askbar_plus_answer);
        noDataText = ButterKnife.findById(headerView, R.id.tv_no_data);
        // With themeGray 0, themeColor must be a colour string such as "#3366CC", or
        // Color.parseColor throws IllegalArgumentException.
        if (appTheme.themeGray == 1) {
            themeColorValue = getResources().getColor(R.color.one_key_grey);
        } else if (appTheme.themeGray == 0) {
            themeColorValue = Color.parseColor(appTheme.themeColor);
        } else {
            themeColorValue = getResources().getColor(R.color.theme_color);
        }
        lvAskbarQuestionComment.setLoadingColor(themeColorValue);
        lvAskbarQuestionComment.addHeaderView(headerView);
        // Only the comment input stays visible. The ask input and both share controls are hidden.
        edtAskbarPlusInputAsk.setVisibility(View.GONE);
        edtAskbarPlusInputComment.setVisibility(View.VISIBLE);
        imgBtnDetailShare.setVisibility(View.GONE);
        llBtnDetailShare.setVisibility(View.GONE);
        askNameText.setTextColor(themeColorValue);
        answerNameText.setTextColor(themeColorValue);
        praiseAddText.setTextColor(themeColorValue);
        // The praised icon is the cancel drawable tinted with the theme colour. The plain praise
        // icon keeps the drawable from its layout.
        Bitmap sourceBitmap = BitmapUtils.tintBitmap(
                BitmapUtils.bitmapFromDrawable(context.getResources().getDrawable(R.drawable.great_cancel_button)),
                themeColorValue);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(sourceBitmap);
        praisedIcon.setImageDrawable(bitmapDrawable);
        lvAskbarQuestionComment.setLoadingColor(themeColorValue);
    }

    /**
     * Starts the detail request first; the header and the adapter are filled when it answers. Both
     * comment presenters are set before loadData at the end.
     */
    @Override
    protected void initData() {

        commentPresenter = new AskBarDetailPresenter(this);
        commentPresenter.loadDetail(questionQid);
        commitCommentPresenterIml = new CommentCommitPresenter(this);
        questionPresenter = new CommentListPresenter(this);
        lldetailBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        edtAskbarPlusInputComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent in = new Intent();
                // A logged-in user with a positive uType and no mobile number is sent to bind a
                // phone when isMustBingPhone is "1". Other logged-in users get the comment sheet,
                // and users who are not logged in go to login.
                if (readApp.isLogins) {
                    if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile())
                            && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone", true);//是否绑定手机
                        bundle.putBoolean("isChangePhone", false);
                        in.putExtras(bundle);
                        in.setClass(AskBarPlusQuestionDetailActivity.this, NewRegisterActivity2.class);
                        startActivity(in);
                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
                    } else {
                        // Passes zeros and an empty title where onItemClick passes the reply
                        // target, so this opens a comment on the question itself.
                        setCommitData(0, 0, "",
                                context.getResources().getString(R.string.speak_more));
                        showCommentComit(false);
                        mMyBottomSheetDialog.show();
                    }
                } else {
                    in.setClass(AskBarPlusQuestionDetailActivity.this, NewLoginActivity.class);
                    startActivity(in);
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
                }
            }
        });

        // A tap on the top image is handed to the list's own header handler.
        imgAskbarPlusDetailTopImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lvAskbarQuestionComment != null) {
                    lvAskbarQuestionComment.handleHeaderClick();
                }
            }
        });

        // Pull-to-refresh clears both loaded flags so the merge waits for fresh hot and normal
        // pages. loadData then resets the paging.
        lvAskbarQuestionComment.setOnRefreshListener(new ListViewOfNews.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefreshing = true;
                isLoadingBottom = false;
                normalCommentsLoaded = false;
                hotCommentsLoaded = false;
                loadData();
            }
        });

        /**
         * 底部加载更多
         */
        lvAskbarQuestionComment.setOnGetBottomListener(new ListViewOfNews.OnGetBottomListener() {
            @Override
            public void onGetBottom() {
                isRefreshing = false;
                isLoadingBottom = true;
                normalCommentsLoaded = false;
                hotCommentsLoaded = false;
                // The offset is the number of normal comments held: with 20 loaded, the next
                // request asks from 20, using the file id last stored by setHasMoretData. With
                // hasMore false nothing is sent, but the flags above are already cleared.
                if (hasMore) {
                    commentOffset = normalComments.size();
                    requestGeneralComments();
                }
            }
        });
        loadData();
    }

    /**
     * With true, the footer is added unless the list already holds exactly one footer, so repeated
     * calls do not add it twice. With false, it is removed.
     */
    public void addFootViewForListView(boolean isAdd) {

        if (isAdd) {
            footerView.setTextView(context.getString(R.string.newslist_more_loading_text));
            if (lvAskbarQuestionComment.getFooterViewsCount() != 1) {
                lvAskbarQuestionComment.addFooterView(footerView);
            }
        } else {
            lvAskbarQuestionComment.removeFooterView(footerView);
        }
    }

    /**
     * Does nothing unless both arguments are non-null. Otherwise it stores the entity, image url,
     * askbar id and answer id, creates the adapter, and fills the header. It then loads the top
     * image: a cached blurred bitmap is used as is, a GIF loads straight into the view, and any
     * other image is decoded and posted to FastBlur. setupPraise runs last because it reads
     * questionEntity.
     */
    @Override
    public void getAskBarPlusQuestionDetail(AskBarPlusQuestListResponse.ListEntity questionEntity, AskBarQuestionDetailBean askDetail) {
        if (askDetail != null && questionEntity != null) {
            this.questionEntity = questionEntity;
            topImageUrl = askDetail.getImgUrl();
            aid = askDetail.getAskbarID() + "";
            answerId = askDetail.getAnswerID();
            // If the comments arrived before the detail, refreshCommentList skipped the null
            // adapter, but commentData already holds the merged list. Building the adapter over
            // commentData here therefore shows those comments.
            commentListAdapter = new DetailAskBarPlusQuestionCommentListAdapter(context, commentData, hotCount, questionEntity.getQid(), answerId, this);
            lvAskbarQuestionComment.setAdapter(commentListAdapter);

            if (!StringUtils.isEmpty(questionTitle)) {
                tvAskbarPlusTitle.setText(questionTitle);
            }
            askNameText.setText(questionEntity.getAskUserName());
            String askDate = questionEntity.getCreateTime();
            String answerDate = questionEntity.getAnswerTime();
            if (!StringUtils.isEmpty(askDate)) {
                askDateText.setText(DateUtils.format(askDate));
            }
            if (!StringUtils.isEmpty(answerDate)) {
                answerDateText.setText(DateUtils.format(answerDate));
            }
            if (!StringUtils.isEmpty(questionEntity.getContent())) {
                askContentText.setText(questionEntity.getContent());
            }
            if (!StringUtils.isEmpty(questionEntity.getAnswerName())) {
                answerNameText.setText(questionEntity.getAnswerName());
            }
            if (!StringUtils.isEmpty(questionEntity.getAnswerContent())) {
                answerLayout.setVisibility(View.VISIBLE);
                answerContentText.setVisibility(View.VISIBLE);
                answerContentText.setText(questionEntity.getAnswerContent());
            } else {
                answerLayout.setVisibility(View.GONE);
                answerContentText.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(questionEntity.getAskFaceUrl()) && StringUtils.isValidUrl(questionEntity.getAskFaceUrl())) {
                Glide.with(context).load(questionEntity.getAskFaceUrl()).into(askFaceImage);
                if (appTheme.themeGray == 1) {
                    //灰度
                    GrayFilter.apply(askFaceImage);
                }
            }
            if (!StringUtils.isEmpty(questionEntity.getAnswerFaceUrl()) && StringUtils.isValidUrl(questionEntity.getAnswerFaceUrl())) {
                Glide.with(context).load(questionEntity.getAnswerFaceUrl()).into(answerFaceImage);
                if (appTheme.themeGray == 1) {
                    //灰度
                    GrayFilter.apply(answerFaceImage);
                }
            }
            praiseCountText.setText(String.valueOf(questionEntity.getPraiseCount()));

            // The cache key matches the one FastBlur writes, so a question from the same askbar
            // shows its blurred image at once, with no download.
            final Bitmap bitmap = mCache.getAsBitmap("askbar_top_img_bitmap_" + aid);
            if (bitmap != null) {
                if (appTheme.themeGray == 1) {
                    //灰度
                    ColorMatrix cm = new ColorMatrix();
                    cm.setSaturation(0);
                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
                    imgAskbarPlusDetailTopImg.setColorFilter(filter);
                }
                imgAskbarPlusDetailTopImg.setImageDrawable(new BitmapDrawable(getResources(), bitmap));
            } else {
                if (!StringUtils.isEmpty(topImageUrl) && StringUtils.isValidUrl(topImageUrl)) {
                    // The image-processing query asks the server for a version 480 pixels wide.
                    // Glide requests this url, while the GIF test below uses the bare url.
                    String imgUrl = topImageUrl + "?x-oss-process=image/resize,m_lfit,w_480,limit_0/auto-orient,0";
                    Logger.info(activityName, activityName + ",topImageHeight:" + topImageHeight);
                    Logger.info(activityName, activityName + ",topImageHeightPx:" + topImageHeightPx);
                    Logger.info(activityName, activityName + ",imgUrl:" + imgUrl);
                    if (appTheme.themeGray == 1) {
                        //灰度
                        ColorMatrix cm = new ColorMatrix();
                        cm.setSaturation(0);
                        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
                        imgAskbarPlusDetailTopImg.setColorFilter(filter);
                    }
                    // The extension is the text after the last dot, lowercased: ".../top.GIF"
                    // gives "gif". A url ending in a query string yields that query instead, and
                    // loads as a still image.
                    String[] murls = topImageUrl.split("\\.");
                    if (murls[murls.length - 1].toLowerCase().equals("gif")) {
                        // A GIF loads straight into the view and skips the blur. Grey mode still
                        // applies through the filter set above.
                        Glide.with(context).load(imgUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imgAskbarPlusDetailTopImg);
                    } else {
                        // Any other image becomes a bitmap and is posted on EventBus. FastBlur
                        // picks it up, shows it, blurs it and caches it.
                        Glide.with(context).load(imgUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> glideAnimation) {
                                Bitmap b = BitmapUtils.drawableToBitmap(resource);
                                EventBus.getDefault().post(new EventState.BitmapHolder(null, true, b));
                            }
                        });
                    }
                }
            }
            setupPraise();
        }
    }

    /**
     * 分页请求评论数据
     */
    public String getGeneralCommentDataUrl(String rootID, int hotCount, String lastFileID, int rowNumber) {
        // The parameter named hotCount fills the sourceType query value; callers pass sourceType,
        // which is 4. lastFileID and rowNumber carry the paging position, and a fresh load sends
        // "0" and 0.
        String url = "https://h5.news.example/api/getComments?&" + (getResources().getString(R.string.sid)) + "&rootID=" + rootID + "&sourceType=" + hotCount + "&lastFileID=" + lastFileID + "&rowNumber=" + rowNumber;

        return url;
    }

    /**
     * The hot-comment url carries only the root id and the source type, with no paging values.
     */
    public String getHotCommentDataUrl(String rootID, int hotCount) {
        return "https://h5.news.example/api/getHotComments?&" + (getResources().getString(R.string.sid))
                + "&rootID=" + rootID + "&sourceType=" + hotCount;
    }

    @Override
    public void getHotCommentsData(List<NewsComment.ListEntity> mData) {
        hotCommentsLoaded = true;
        if (mData != null && mData.size() > 0) {
            if (isRefreshing || isFirstLoad) {
                hotComments.clear();
                commentData.clear();
            }
            hotComments.addAll(mData);
        } else {
            if (isRefreshing) {
                hotComments.clear();
                commentData.clear();
            }
        }

        if (normalCommentsLoaded) {
            Logger.info(activityName, activityName + "AAA-getHotCommentsData-0-" + commentData.size());
            commentData = mergeComments(hotComments, normalComments);
            Logger.info(activityName, activityName + "AAA-getHotCommentsData-1-" + commentData.size());
            refreshCommentList();
        }
    }

    @Override
    public void getNomalCommentsData(List<NewsComment.ListEntity> mData) {
        normalCommentsLoaded = true;

        if (mData != null && mData.size() > 0) {
            if (isRefreshing || isFirstLoad) {
                normalComments.clear();
                commentData.clear();
            }
            normalComments.addAll(mData);
            // On load-more the page is also added to commentData and straight to the adapter. No
            // hot page is pending then, so the merge below does not run.
            if (isLoadingBottom) {
                Logger.info(activityName, activityName + "AAA-getNomalCommentsData-isGetBottom-" + isLoadingBottom);
                isLoadingBottom = false;
                //点击底部栏（加载更多comment）,不需clear
                commentData.addAll(mData);
                commentListAdapter.addData(mData);
            }
        } else {
            if (isRefreshing) {
                normalComments.clear();
                commentData.clear();
            }
        }
        // Closes the pull-to-refresh header even while the hot page is still pending.
        if (isRefreshing) {
            lvAskbarQuestionComment.onRefreshComplete();//下拉刷新消失
        }
        if (hotCommentsLoaded) {
            Logger.info(activityName, activityName + "AAA-getNomalCommentsData-0-" + commentData.size());
            commentData = mergeComments(hotComments, normalComments);
            Logger.info(activityName, activityName + "AAA-getNomalCommentsData-1-" + commentData.size());
            refreshCommentList();
        }
    }

    /**
     * Builds the "loading more" footer once. addFootViewForListView then attaches and detaches
     * this same instance.
     */
    public void initFooterView() {

        footerView = new FooterView(context);
        footerView.setTextView(context.getString(R.string.newslist_more_loading_text));
        footerView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
    }

    @Override
    public void showNetError() {
    }

    @Override
    public void showError(String s) {
    }

    /**
     * Resets paging to the start, with file id "0" and offset 0, and requests hot and normal
     * comments together. The pair of loaded flags lets either answer arrive first.
     */
    public void loadData() {

        isRefreshing = true;
        isLoadingBottom = false;
        lastFileId = "0";
        commentOffset = 0;
        loadComments();
        requestGeneralComments();
    }


    @Override
    protected String getActivityTitle() {
        return null;
    }

    @Override
    protected boolean shouldShowTitleBar() {
        return false;
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // The base class handles back first, and the soft keyboard is hidden after it.
        super.onBackPressed();
        if (softInputManagerAskBar != null) {
            softInputManagerAskBar.hideSoftInput();
        }

    }

    /**
     * Registers only if onPause unregistered. initViews has already registered once, and EventBus
     * throws if the same subscriber registers twice.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * While the activity is paused, FastBlur receives no bitmaps, so a top image that finishes
     * loading in that time is neither shown nor cached.
     */
    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Resets the paging and loading flags and detaches the detail presenter. The LoadingState is
     * posted sticky, so subscribers that register later still receive it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        hotCommentsLoaded = false;
        normalCommentsLoaded = false;
        hasMore = false;
        lastFileId = "0";
        isRefreshing = false;
        isLoadingBottom = false;
        isFirstLoad = true;
        if (commentPresenter != null) {
            commentPresenter.detach();
            commentPresenter = null;
        }
        EventBus.getDefault().postSticky(new EventState.LoadingState(true, false, 0));
    }

    /**
     * On Lollipop and later, the status bar is made transparent and the layout is allowed to draw
     * beneath it. These window settings are applied before the base class sets the content.
     */
    @Override
    public void setContentView(int layoutResID) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        super.setContentView(layoutResID);
    }

    /**
     * Stores whether another normal page exists and the file id to continue from, then shows or
     * removes the footer to match. The log prints lastFileId as it was before this update.
     */
    @Override
    public void setHasMoretData(boolean hasMoreData, String fileId) {
        Logger.info(activityName, activityName + "AAA-setHasMoretData-hasMore-" + hasMoreData + "\uff0clastFileId\uff1a" + lastFileId);
        hasMore = hasMoreData;
        lastFileId = fileId;
        addFootViewForListView(hasMoreData);
    }

    @Override
    public void leftMoveEvent() {
    }

    @Override
    public void rightMoveEvent() {
    }

    /**
     * The centre spinner appears only for loads that are not a refresh, because pull-to-refresh
     * has its own header. mergeComments hides it again.
     */
    @Override
    public void showLoading() {
        if (!isRefreshing) {
            if (appTheme.themeGray == 1) {
                avLoadingIndicatorView.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
            } else {
                avLoadingIndicatorView.setIndicatorColor(Color.parseColor(appTheme.themeColor));
            }
            avLoadingIndicatorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
    }

    public void showException(String msg) {
    }

    /**
     * 请求热门评论
     */
    private void loadComments() {
        // The source type goes into the url's sourceType value. Hot comments are never paged.
        questionPresenter.loadHotComments(getHotCommentDataUrl(questionQid, sourceType));
    }

    /**
     * 普通评论
     */
    private void requestGeneralComments() {
        // Sends the current lastFileId and commentOffset, which loadData resets and load-more
        // advances.
        questionPresenter.loadNormalComments(getGeneralCommentDataUrl(questionQid, sourceType, lastFileId, commentOffset));
    }


    /**
     * 获取点赞的URL
     */
    private String getPraiseUrl() {
        String url = "https://h5.news.example/api/submitAskPlusQuestionEvent";
        Logger.debug("========getPriseUrl==", url);
        return url;
    }

    /**
     * Opens the comment sheet as a reply to the tapped comment. The hint is the reply prefix plus
     * the formatted user name, and the comment id and the numeric question id go to setCommitData.
     * askbarTitle is an inherited field, not questionTitle.
     */
    @Override
    public void onItemClick(Object object) {
        NewsComment.ListEntity entity = (NewsComment.ListEntity) object;
        String hint = getResources().getString(R.string.base_replay) + DensityUtils2.formatName(entity.getUserName());
        int commentId = entity.getCommentID();
        setCommitData(commentId, Integer.valueOf(questionQid), askbarTitle, hint);
        showCommentComit(true);
        mMyBottomSheetDialog.show();
    }

    /**
     * The local provider holds a row for a question once a praise click has saved it there, so
     * finding the row shows the praised icon and a missing row shows the plain icon. The count
     * shown comes from questionEntity, except when intentQuestionEntity is null and a row exists.
     */
    private void setupPraise() {
        questionProvider = new AskBarQuestionProvider(context);
        AskBarPlusQuestListResponse.ListEntity entityTemp = questionProvider.queryQuestion(questionEntity.getQid());
        if (entityTemp != null) {
            praiseIcon.setVisibility(View.GONE);
            praisedIcon.setVisibility(View.VISIBLE);
            // intentQuestionEntity is non-null unless the "askbar_question" extra held null, so
            // the else branch runs only in that case.
            if (intentQuestionEntity != null) {
                praiseCountText.setText(questionEntity.getPraiseCount() + "");
            } else {
                praiseCountText.setText(entityTemp.getPraiseCount() + "");
            }
        } else {

            praiseIcon.setVisibility(View.VISIBLE);
            praisedIcon.setVisibility(View.GONE);
            praiseCountText.setText(questionEntity.getPraiseCount() + "");
        }
        praiseAddText.setVisibility(View.GONE);
        praiseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once the praised icon is showing, a tap only shows a toast, so each question can
                // be praised once per provider row.
                if (praisedIcon.getVisibility() == View.VISIBLE) {
                    ToastUtil.show(context, context.getString(R.string.comment_dianzan_des));
                    return;
                } else {
                    if (praiseCountText != null) {
                        praiseIcon.setVisibility(View.GONE);
                        praisedIcon.setVisibility(View.VISIBLE);
                        // The "+1" text animates while the count updates. onAnimationStart runs on
                        // a later frame, after the increment below: a count of 5 shows as 6.
                        Animation dianzanOne = AnimationUtils.loadAnimation(context, R.anim.dianzan);
                        dianzanOne.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                                praiseCountText.setText(String.valueOf(questionEntity.getPraiseCount()));
                                praiseAddText.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                praiseAddText.setVisibility(View.GONE);
                                praiseAddText.clearAnimation();
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });
                        praiseAddText.startAnimation(dianzanOne);
                    }
                }
                // The count is raised and saved locally before the request is sent, so the praised
                // state stays even if the request fails. onSuccess then replaces the shown count
                // with the server's value.
                questionEntity.setPraiseCount(questionEntity.getPraiseCount() + 1);
                questionProvider.saveQuestion(questionEntity);

                RequestManager.getInstance().postRequestWithParams(getPraiseUrl(),
                        buildPraiseParams("" + questionQid),
                        new ResponseCallback<String>() {
                            @Override
                            public void onSuccess(String s) {

                                Logger.info("AAA", "prise-onSuccess:" + s);

                                if (!StringUtils.isEmpty(s)) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(s);
                                        // A praiseCount of 0 or less leaves the local value as it
                                        // is. A positive count updates the text and the provider
                                        // row for the returned qid, and is posted sticky as
                                        // CodeText for other subscribers. Malformed JSON is
                                        // ignored.
                                        String code = jsonObject.getInt("praiseCount") + "";
                                        String askbarQid = jsonObject.getString("qid");
                                        if (Integer.parseInt(code) > 0) {
                                            praiseCountText.setText(code);
                                            questionProvider.updatePraiseCount(Integer.parseInt(askbarQid), Integer.parseInt(code));
                                            EventBus.getDefault().postSticky(new EventState.CodeText(Integer.parseInt(code), askbarQid));
                                            Logger.info("prise-onSuccess", "prise-onSuccess:" + code);
                                        }
                                    } catch (JSONException e) {

                                    }
                                }
                            }

                            @Override
                            public void onFail(String s) {
                                Logger.info("AAA", "prise-onFail-0:" + s);
                                ToastUtil.show(context, context.getString(R.string.base_operator_fail));
                            }

                            @Override
                            public void onFinish() {

                            }
                        });
            }
        });
    }

    /**
     * Signs the post sid followed by the question id, and sends sid, qid and sign as form fields.
     * If signing throws, an empty map is returned and still posted.
     */
    private HashMap buildPraiseParams(String targetQid) {
        HashMap params = new HashMap();
        try {
            String sign = SignUtils.sign("YOUR_SIGN_KEY",
                    ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + targetQid);
            params.put("sid", context.getResources().getString(R.string.post_sid));
            params.put("qid", "" + targetQid);
            params.put("sign", sign);
        } catch (Exception e) {
        }
        Logger.debug("========getPriseMap===" + targetQid, params.toString());
        return params;
    }

    /**
     * 刷新评论列表
     */
    private void refreshCommentList() {

        normalCommentsLoaded = false;
        hotCommentsLoaded = false;
        isRefreshing = false;
        if (commentData.size() > 0) {
            Logger.info(activityName, activityName + ":mCommentData:" + commentData.size());
            noDataText.setVisibility(View.GONE);
            if (commentData.size() >= 10) {
                addFootViewForListView(true);
            }
            if (commentListAdapter != null) {
                // hotCount tells the adapter how many leading entries are hot comments, matching
                // the value mergeComments just computed.
                commentListAdapter.setData(commentData, hotCount);
            }
        } else {
            if (commentListAdapter != null) {
                commentListAdapter.clearData();
            }
            addFootViewForListView(false);
            noDataText.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 合并评论
     */
    private ArrayList<NewsComment.ListEntity> mergeComments(ArrayList<NewsComment.ListEntity> hotComments, ArrayList<NewsComment.ListEntity> normalComments) {
        Logger.info(activityName, activityName + "AAA-getCommentData-0-" + commentData.size());
        normalCommentsLoaded = false;
        hotCommentsLoaded = false;
        avLoadingIndicatorView.setVisibility(View.GONE);
        if (isFirstLoad) {
            lvAskbarQuestionComment.setVisibility(View.VISIBLE);
            isFirstLoad = false;
        }
        if (isRefreshing) {
            lvAskbarQuestionComment.onRefreshComplete();
        }
        ArrayList<NewsComment.ListEntity> temps = new ArrayList<NewsComment.ListEntity>();
        if (hotComments != null && hotComments.size() > 0) {
            // The number of hot comments shown is capped at hotCountLimit and shrinks to fit. For
            // example, 3 with 2 hot comments becomes 2, and a merge with no hot comments sets it
            // to 0. Each merge recomputes it from the limit, and the adapter uses the current
            // value.
            hotCount = Math.min(hotCountLimit, hotComments.size());
            for (int i = 0; i < hotCount; i++) {
                hotComments.get(i).setIsHotComment(true);//设置热门评论
                temps.add(hotComments.get(i));
            }
        } else {
            hotCount = 0;
        }
        if (normalComments != null && normalComments.size() > 0) {
            temps.addAll(normalComments);
        }
        return temps;
    }
}
