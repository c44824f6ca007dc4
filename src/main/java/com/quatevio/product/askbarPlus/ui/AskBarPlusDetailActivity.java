/*
 * Shows one ask-bar topic: a collapsing header with cover image, title and author photo, a follow
 * button, and a paged question list under an author-info header. Extras from the launching intent
 * supply the topic id and image URLs; initData asks the presenter for the topic, whose results
 * arrive through getAskBarPlusBaseInfo and getAskBarPlusQuestionListData. pageIndex, hasMore and
 * isRefreshing decide whether a reply replaces or extends questionList, the list the adapter was
 * built with. Follow requests set guard flags that followResult clears. EventBus delivers praise,
 * reload and blurred-cover updates, so registration in initViews is paired with unregistration in
 * onDestroy.
 */
package com.quatevio.product.askbarPlus.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.ThemeData;
import com.quatevio.product.askbarPlus.adapter.DetailAskBarPlusQuestionRVListAdapter;
import com.quatevio.product.askbarPlus.bean.AskBarPlusMainInfoResponse;
import com.quatevio.product.askbarPlus.bean.AskBarPlusQuestListResponse;
import com.quatevio.product.askbarplus.presenter.DetailAskBarPlusPresenter;
import com.quatevio.product.base.AskBarBaseActivity;
import com.quatevio.product.common.BlurHelper;
import com.quatevio.product.common.EventState;
import com.quatevio.product.common.LoadMoreCallback;
import com.quatevio.product.digital.util.ClickUtils;
import com.quatevio.product.memberCenter.ui.NewLoginActivity;
import com.quatevio.product.memberCenter.ui.NewRegisterActivity2;
import com.quatevio.product.config.ApiBaseUrl;
import com.quatevio.product.config.ShareHelper;
import com.quatevio.product.util.BitmapUtils;
import com.quatevio.product.util.DateUtils;
import com.quatevio.product.util.DensityUtils;
import com.quatevio.product.util.StringUtils;
import com.quatevio.product.view.CircleImageView;
import com.quatevio.product.view.SelfadaptionImageView;
import com.quatevio.product.widget.ExpandableTextView;
import com.quatevio.product.widget.RippleView;
import com.quatevio.product.newsdetail.view.DetailAskBarPlusView;
import com.founder.newaircloudCommon.util.GrayFilter;
import com.founder.newaircloudCommon.util.Logger;
import com.founder.newaircloudCommon.util.ToastUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the presenter's view, listens to app bar offsets to fade the header and toolbar, and
 * is handed to the question adapter at construction.
 */
public class AskBarPlusDetailActivity extends AskBarBaseActivity implements DetailAskBarPlusView, AppBarLayout.OnOffsetChangedListener, LoadMoreCallback {

    @Bind(R.id.askbar_plus_toolbar)
    Toolbar askbarPlusToolbar;
    @Bind(R.id.appbar_layout_askbar_plus)
    AppBarLayout appbarLayoutAskbarPlus;
    @Bind(R.id.collapsing_askbar_plus)
    CollapsingToolbarLayout collapsingAskbarPlus;
    @Bind(R.id.rl_ask_bar_plus_top_info)
    RelativeLayout rlAskBarPlusTopInfo;
    @Bind(R.id.img_askbar_plus_detail_top_img)
    SelfadaptionImageView imgAskbarPlusDetailTopImg;
    @Bind(R.id.tv_askbar_plus_title)
    TextView tvAskBarPlusTitle;
    @Bind(R.id.tv_askbar_plus_toolbar_title)
    TextView tvAskbarPlusToolbarTitle;
    @Bind(R.id.roung_img_askbar_plus_photo)
    CircleImageView roungImgAskbarPlusPhoto;
    @Bind(R.id.img_askbar_plus_detail_toobar_top_img)
    ImageView imgAskbarPlusDetailToobarTopImg;
    @Bind(R.id.lv_askbar_plus_question_list)
    XRecyclerView lvAskbarPlusQuestionList;
    @Bind(R.id.tv_askbar_plus_follow_num)
    TextView tvAskbarPlusFollowNum;
    @Bind(R.id.tv_askbar_plus_is_follow)
    TextView tvAskbarPlusIsFollow;

    @Bind(R.id.rv_askbar_plus_is_follow)
    RippleView rvAskbarPlusIsFollow;

    @Bind(R.id.edt_askbar_plus_input_ask)
    TextView edtAskbarPlusInputAsk;
    @Bind(R.id.lldetail_back)
    View llDetailBack;

    TextView authorNameView;
    TextView authorJobView;
    ExpandableTextView authorDescView;
    TextView questionCountView;
    TextView questionStatusView;
    @Bind(R.id.img_btn_detail_share)
    View imgBtnDetailShare;

    /**
     * Inflated without a parent and added to the list as a header, so it scrolls together with the
     * questions.
     */
    private View authorInfoHeader;
    /**
     * True while a page-0 load is pending; it makes getAskBarPlusQuestionListData clear
     * questionList and close the refresh header, and is reset there.
     */
    private boolean isRefreshing = false;
    /**
     * Becomes true once a page returns items; onLoadMore requests another page only while it
     * holds, and an empty reply after that puts the list in its no-more state.
     */
    private boolean hasMore = false;
    /**
     * Together with offsetCount, this skips the first app bar offset callbacks: it starts true and
     * flips to false on the second callback, after which the fade logic runs.
     */
    private boolean offsetSettled = true;
    private int offsetCount = 0;
    private boolean isFollowed = false;
    /**
     * Next page to request; reset to 0 for a refresh and incremented only when a page returns
     * items, e.g. after pages 0 and 1 both return items it is 2.
     */
    private int pageIndex = 0;
    private String newsId;
    private String newsTitle;
    private String columnFullName;
    /**
     * Uid as a string, refreshed in onResume and before follow and question actions; the load-more
     * request reads it directly.
     */
    private String userId;
    /**
     * Author id from the topic info, converted to a string; it is sent with every follow request.
     */
    private String authorId;
    private DetailAskBarPlusQuestionRVListAdapter questionAdapter;
    private AskBarPlusMainInfoResponse mainInfoResponse;
    /**
     * When true, followResult shows no toast; set for the automatic follow after a question is
     * committed, and cleared after every follow result.
     */
    private boolean isSilentFollow = false;
    /**
     * Handed to the adapter at construction; each change made here is followed by
     * notifyDataSetChanged.
     */
    private ArrayList<AskBarPlusQuestListResponse.ListEntity> questionList = new ArrayList<>();
    /**
     * Text appended after the not-started and in-progress status lines.
     */
    private String askbarTime;

    private boolean isQuestionOpen = false;
    private String topImageUrl;
    private String authorImageUrl;
    private boolean isFollowInProgress = false;//是否在处理关注
    /**
     * Set in initViews and again in getAskBarPlusBaseInfo from the gray flag and the theme data.
     */
    private int themeColor2;
    /**
     * Last header state seen; it starts null, so the first expanded offset still resets the
     * alphas.
     */
    private CollapsingToolbarLayoutState collapsingState;
    /**
     * The application object cast to ThemeData; its themeGray and themeColor drive every tint on
     * this screen.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    @Override
    protected void loadExtras(Bundle extras) {
        // A missing news_id becomes the string "0"; the id is kept as a string because the
        // presenter calls and the share URL take it that way.
        newsId = extras.getInt("news_id", 0) + "";
        newsTitle = extras.getString("news_title");
        columnFullName = extras.getString("columnFullName");
        askbarTime = extras.getString("askbar_time");
        topImageUrl = extras.getString("imageTopPathUrl");
        authorImageUrl = extras.getString("imageAuthorPathUrl");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_askbar_plus_detail;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void initViews() {
        // Registering here delivers sticky events posted earlier, possibly before initData has
        // run, which is why those handlers check for a null adapter or presenter.
        EventBus.getDefault().register(this);

        setSwipeBackEnable(false);

        authorInfoHeader = LayoutInflater.from(context).inflate(R.layout.activity_askbar_plus_detail_author_info, null);
        authorNameView = ButterKnife.findById(authorInfoHeader, R.id.tv_askbar_plus_author_name);
        authorJobView = ButterKnife.findById(authorInfoHeader, R.id.tv_askbar_plus_author_job);
        authorDescView = ButterKnife.findById(authorInfoHeader, R.id.tv_askbar_plus_author_des);
        questionCountView = ButterKnife.findById(authorInfoHeader, R.id.tv_askbar_plus_question_num);
        questionStatusView = ButterKnife.findById(authorInfoHeader, R.id.tv_askbar_plus_question_status);
        lvAskbarPlusQuestionList.addHeaderView(authorInfoHeader);

        lvAskbarPlusQuestionList.setRefreshProgressStyle(22);
        lvAskbarPlusQuestionList.setLoadingMoreProgressStyle(22);

        questionAdapter = new DetailAskBarPlusQuestionRVListAdapter(context, this, questionList);

        lvAskbarPlusQuestionList.setCurrentColumnID(newsId);
        lvAskbarPlusQuestionList.setAdapter(questionAdapter);
        lvAskbarPlusQuestionList.setLayoutManager(new LinearLayoutManager(this));
        lvAskbarPlusQuestionList.setNestedScrollingEnabled(true);
        appbarLayoutAskbarPlus.addOnOffsetChangedListener(this);
        // The collapsed toolbar starts hidden; onOffsetChanged raises its alpha as the header
        // collapses.
        askbarPlusToolbar.setAlpha(0f);
        //设置loading的颜色
        themeColor2 = themeData.themeGray == 1 ? getResources().getColor(R.color.one_key_grey) : (themeData.themeGray == 0 ? Color.parseColor(themeData.themeColor) : getResources().getColor(R.color.theme_color));
        // themeColor2, chosen just above (themeGray 1 gives grey, 0 the theme's own color string,
        // any other value the bundled theme color), also tints the loading indicator;
        // getAskBarPlusBaseInfo repeats this choice.
        lvAskbarPlusQuestionList.setLoadingColor(themeColor2);
    }

    @Override
    protected void initData() {
        Logger.info(activityName, activityName + ",imageTopPath:" + topImageUrl);
        // Each image loads only when its URL is non-empty; in grey mode the gray filter is applied
        // to the image view right after the load starts.
        if (!StringUtils.isEmpty(topImageUrl)) {
            Glide.with(context).load(topImageUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imgAskbarPlusDetailTopImg);
            if (themeData.themeGray == 1){
                GrayFilter.apply(imgAskbarPlusDetailTopImg);
            }
        }
        if (!StringUtils.isEmpty(authorImageUrl)) {
            Glide.with(context).load(authorImageUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(roungImgAskbarPlusPhoto);
            if (themeData.themeGray == 1){
                GrayFilter.apply(roungImgAskbarPlusPhoto);
            }
        }
        detailAskBarPlusPresenterIml = new DetailAskBarPlusPresenter(this);
        // The first load asks for page 0, and a signed-out user is sent as an empty uid.
        detailAskBarPlusPresenterIml.loadAskBarPlusData(newsId, getAccountInfo() != null ? getAccountInfo().getUid() + "" : "", pageIndex + "");
        llDetailBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //设置背景颜色
        rvAskbarPlusIsFollow.setProgressColor(themeColor2, 0);

        //关注与取关
        tvAskbarPlusIsFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are dropped when they come too fast, or while an earlier follow request has
                // not yet reached followResult.
                if (ClickUtils.isFastClick()) return;
                if (!isFollowInProgress) {
                    if (ReaderApplication.getInstace().isLogins) {
                        userId = getAccountInfo().getUid() + "";
                        isSilentFollow = false;
                        if (detailAskBarPlusPresenterIml != null) {
                            isFollowInProgress = true;
                            // Status 1 asks to follow and 0 to unfollow, always the opposite of
                            // the current isFollowed.
                            detailAskBarPlusPresenterIml.followAskBarPlus(userId, newsId + "", authorId + "", isFollowed ? 0 : 1);
                        }
                    } else {
                        // go login
                        Intent intent = new Intent(context, NewLoginActivity.class);
                        Bundle bd = new Bundle();
                        // The isAskBarLogin extra tells the login screen where the request came
                        // from; this tap itself sends no follow request.
                        bd.putBoolean("isAskBarLogin", true);
                        intent.putExtras(bd);
                        startActivity(intent);
                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
                    }
                }
            }
        });

        //底部输入栏
        edtAskbarPlusInputAsk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //提问
                Intent intent = new Intent();
                if (readApp.isLogins) {
                    //判断是否绑定手机号
                    if (AskBarPlusDetailActivity.this.getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                        Bundle bd = new Bundle();
                        bd.putBoolean("isBingPhone", true);
                        bd.putBoolean("isChangePhone", false);
                        intent.putExtras(bd);
                        intent.setClass(AskBarPlusDetailActivity.this, NewRegisterActivity2.class);
                        startActivity(intent);
                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
                    } else {
                        // The question sheet opens only after the topic info has arrived, because
                        // its title, publish status and aid come from mainInfoResponse.
                        if (mainInfoResponse != null) {
                            userId = getAccountInfo().getUid() + "";
                            showAskBarQuestionCommit(mainInfoResponse.getModel().getTitle(), mainInfoResponse.getModel().getPublishStatus() + "", mainInfoResponse.getModel().getAid() + "", userId, AskBarPlusDetailActivity.this);
                            mAskBarMyBottomSheetDialog.showDialog();
                        }
                    }
                } else {
                    //去登录
                    intent.setClass(AskBarPlusDetailActivity.this, NewLoginActivity.class);
                    startActivity(intent);
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
                }
            }
        });

        lvAskbarPlusQuestionList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 0 and clears hasMore, so the reply replaces the
                // list and does not call loadMoreComplete.
                isRefreshing = true;
                hasMore = false;
                pageIndex = 0;
                detailAskBarPlusPresenterIml.loadAskBarPlusData(newsId, getAccountInfo() != null ? getAccountInfo().getUid() + "" : "", pageIndex + "");
            }

            @Override
            public void onLoadMore() {
                // Load-more is ignored until a page has returned items, so no request is made past
                // an empty page.
                if (hasMore) {
                    isRefreshing = false;
                    hasMore = true;
                    detailAskBarPlusPresenterIml.loadMoreQuestionList(newsId, userId, pageIndex + "");
                }
            }
        });

        //问题列表点击
        questionAdapter.setOnItemClickListener(new DetailAskBarPlusQuestionRVListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Logger.info(activityName, activityName + "-listEntity-0-position:" + position);
                // The list index is the position minus two, so position 2 maps to the first
                // question.
                AskBarPlusQuestListResponse.ListEntity listEntity = questionList.get(position - 2);
                Logger.info(activityName, activityName + "-listEntity-1-position:" + listEntity.getContent());
                // Only answered questions open the detail screen; the topic fields come from
                // mainInfoResponse, which must already be loaded.
                if (!StringUtils.isEmpty(listEntity.getAnswerContent())) {
                    Intent intent = new Intent();
                    Bundle bd = new Bundle();
                    bd.putString("askbar_aid", newsId);
                    bd.putSerializable("askbar_question", listEntity);
                    bd.putInt("askbar_author_id", mainInfoResponse.getModel().getAuthorID());
                    bd.putString("askbar_top_img", mainInfoResponse.getModel().getImgUrl());
                    bd.putString("askbar_title", mainInfoResponse.getModel().getTitle());
                    bd.putString("askbar_question_qid", String.valueOf(listEntity.getQid()));
                    intent.putExtras(bd);
                    intent.setClass(context, AskBarPlusQuestionDetailActivity.class);
                    startActivity(intent);
                }
            }
        });

        //分享
        imgBtnDetailShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareShowAskPlus();
            }
        });

        //toolbar-点击
        askbarPlusToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the collapsed toolbar scrolls the list to its top and expands the app
                // bar with animation, and onOffsetChanged then restores the header.
                lvAskbarPlusQuestionList.scrollToPosition(0);
                appbarLayoutAskbarPlus.setExpanded(true, true);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back finishes the activity directly instead of running the inherited back handling.
        finish();
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected boolean isSwipeBackAllowed() {
        return true;
    }

    @Override
    protected boolean isAutoLoadData() {
        return true;
    }

    @Override
    protected String getPageTitle() {
        return null;
    }

    @Override
    public void getAskBarPlusBaseInfo(AskBarPlusMainInfoResponse mainInfoResponse) {
        // A null response or model is ignored, leaving the current header and follow state
        // unchanged.
        if (mainInfoResponse != null && mainInfoResponse.getModel() != null) {
            this.mainInfoResponse = mainInfoResponse;
            tvAskBarPlusTitle.setText(mainInfoResponse.getModel().getTitle());
            tvAskbarPlusToolbarTitle.setText(mainInfoResponse.getModel().getTitle());
            tvAskbarPlusFollowNum.setText(getResources().getString(R.string.askbar_follow_flag, String.valueOf(mainInfoResponse.getModel().getInterestCount())));

            //灰色
            if (themeData.themeGray == 1) {
                themeColor2 = getResources().getColor(R.color.one_key_grey);
            } else {
                if (themeData.themeGray == 0) {
                    themeColor2 = Color.parseColor(themeData.themeColor);
                } else {
                    themeColor2 = getResources().getColor(R.color.theme_color);
                }
            }

            //关注文字
            tvAskbarPlusFollowNum.setTextColor(themeColor2);
            //关注按钮
            GradientDrawable followBtnDrawable0 = new GradientDrawable();
            // The first drawable is an outlined rounded shape and the other three are filled with
            // the theme color; below they are paired with theme-colored text first and white text
            // for the rest.
            followBtnDrawable0.setCornerRadius(4);
            followBtnDrawable0.setStroke(1, themeColor2);
            GradientDrawable followBtnDrawable1 = new GradientDrawable();
            followBtnDrawable1.setColor(themeColor2);
            followBtnDrawable1.setCornerRadius(4);
            followBtnDrawable1.setStroke(1, themeColor2);
            tvAskbarPlusIsFollow.setBackgroundDrawable(BitmapUtils.newSelector(this, followBtnDrawable0, followBtnDrawable1, followBtnDrawable1, followBtnDrawable1));
            tvAskbarPlusIsFollow.setTextColor(BitmapUtils.newColorStateList(themeColor2, getResources().getColor(R.color.white), getResources().getColor(R.color.white), getResources().getColor(R.color.white)));

            //toolbar 折叠后背景色
            collapsingAskbarPlus.setContentScrimColor(themeColor2);
            // The collapsed toolbar and the status bar area are filled with the same theme color
            // as the follow button.
            collapsingAskbarPlus.setStatusBarScrimColor(themeColor2);

            //分享图标
            Bitmap bitmap = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal));
            // The share icon keeps its original drawable for the first state and uses a copy
            // tinted with themeColor2 for the other three.
            bitmap = BitmapUtils.tintBitmap(bitmap, themeColor2);
            BitmapDrawable drawable = new BitmapDrawable(bitmap);
            imgBtnDetailShare.setBackgroundDrawable(BitmapUtils.newSelector(context, getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal), drawable, drawable, drawable));

            // An empty author field hides its view instead of showing blank text.
            if (!StringUtils.isEmpty(mainInfoResponse.getModel().getAuthorName())) {
                authorNameView.setText(mainInfoResponse.getModel().getAuthorName());
            } else {
                authorNameView.setVisibility(View.GONE);
            }

            if (!StringUtils.isEmpty(mainInfoResponse.getModel().getAuthorTitle())) {
                authorJobView.setText(mainInfoResponse.getModel().getAuthorTitle());
            } else {
                authorJobView.setVisibility(View.GONE);
            }

            if (!StringUtils.isEmpty(mainInfoResponse.getModel().getAuthorDesc())) {
                authorDescView.setText(mainInfoResponse.getModel().getAuthorDesc());
            } else {
                authorDescView.setVisibility(View.GONE);
            }
            Logger.info(activityName, activityName + "-getAskCount:" + mainInfoResponse.getModel().getAskCount() + "个提问");
            questionCountView.setText(getResources().getString(R.string.askbar_questions_count, mainInfoResponse.getModel().getAskCount()));
            // getIsFollow equal to 1 means followed; the same value sets isFollowed at the end of
            // this method.
            tvAskbarPlusIsFollow.setText(mainInfoResponse.getModel().getIsFollow() == 1 ? getResources().getString(R.string.askbar_followed) : getResources().getString(R.string.askbar_follow));
            //获取提问状态
            if (mainInfoResponse.getModel().getPublishStatus() == 3) {
                String questionOver = getResources().getString(R.string.askbar_question_end);
                questionStatusView.setText(getResources().getString(R.string.askbar_question_end));
                isQuestionOpen = false;
                edtAskbarPlusInputAsk.setVisibility(isQuestionOpen ? View.VISIBLE : View.GONE);
            } else {
                // The times are parsed as yyyy-MM-dd HH:mm:ss; e.g. begin 10:00, end 12:00 and now
                // 11:00 give the in-progress text and show the input, while now 09:00 gives the
                // not-started text and hides it.
                Date currDate = DateUtils.parseDate(DateUtils.getCurrentTime(), "yyyy-MM-dd HH:mm:ss");
                Date beginDate = DateUtils.parseDate(mainInfoResponse.getModel().getBeginTime(), "yyyy-MM-dd HH:mm:ss");
                Date endDate = DateUtils.parseDate(mainInfoResponse.getModel().getEndTime(), "yyyy-MM-dd HH:mm:ss");
                // If either date fails to parse, the status text and input stay as they were; if
                // end is not after begin, the input visibility follows the earlier isQuestionOpen.
                if (beginDate != null && endDate != null) {
                    if (endDate.after(beginDate)) {
                        // At exactly the begin or end time no branch matches, and isQuestionOpen
                        // keeps its earlier value.
                        if (currDate.before(beginDate)) {
                            DateUtils.getTimeDiff(currDate, beginDate);
                            String questionStart = getResources().getString(R.string.askbar_question_no_start) + " , " + askbarTime;
                            questionStatusView.setText(questionStart);
                            isQuestionOpen = false;
                        } else if (currDate.after(beginDate) && currDate.before(endDate)) {
                            DateUtils.getTimeDiff(currDate, endDate);
                            String questionStart = getResources().getString(R.string.askbar_question_staring) + " , " + askbarTime;
                            questionStatusView.setText(questionStart);
                            isQuestionOpen = true;
                        } else if (currDate.after(endDate)) {
                            DateUtils.getTimeDiff(currDate, endDate);
                            String questionOver = getResources().getString(R.string.askbar_question_end);
                            questionStatusView.setText(getResources().getString(R.string.askbar_question_end));
                            isQuestionOpen = false;
                        }
                    }
                    edtAskbarPlusInputAsk.setVisibility(isQuestionOpen ? View.VISIBLE : View.GONE);
                }
            }

            // isFollowed and authorId are set last; the follow button and the automatic follow in
            // commitAnswerSucess both read them.
            isFollowed = mainInfoResponse.getModel().getIsFollow() == 1 ? true : false;
            authorId = mainInfoResponse.getModel().getAuthorID() + "";
        }
    }

    @Override
    public void getAskBarPlusQuestionListData(AskBarPlusQuestListResponse data) {
        // A reply with items advances pageIndex and appends, clearing first on a refresh; e.g. a
        // refresh returning 10 items leaves 10 questions, pageIndex 1 and hasMore true.
        ArrayList<AskBarPlusQuestListResponse.ListEntity> datas = data.getList();
        if (datas != null && datas.size() > 0) {//有数据
            pageIndex = pageIndex + 1;
            if (isRefreshing) {
                questionList.clear();
            }
            // hasMore from the previous reply shows whether this reply answers a load-more, so the
            // load-more footer is released only in that case.
            if (hasMore) {
                lvAskbarPlusQuestionList.loadMoreComplete();
            }
            Logger.info(activityName, activityName + "-getAskBarPlusQuestionListData-0-");
            questionList.addAll(datas);
            hasMore = true;
        } else {
            if (isRefreshing) {
                questionList.clear();
            }
            // An empty reply after earlier pages puts the list in its no-more state; an empty
            // first load marks nothing.
            if (hasMore) {
                lvAskbarPlusQuestionList.setNoMore(true);
            }
            hasMore = false;
            Logger.info(activityName, activityName + "-getAskBarPlusQuestionListData-1-");
        }

        // Read before the reset below, so the refresh header closes only for refresh requests.
        if (isRefreshing) {
            lvAskbarPlusQuestionList.refreshComplete();
        }
        questionAdapter.notifyDataSetChanged();
        isRefreshing = false;
    }

    @Override
    public void showError(String error) {

    }

    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    /**
     * Header states; onOffsetChanged resets the alphas only when the state changes.
     */
    private enum CollapsingToolbarLayoutState {
        EXPANDED,
        COLLAPSED,
        INTERNEDIATE
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // offsetCount stops at 3, so the check for 2 below can match only once: callback 1 does
        // nothing, callback 2 flips offsetSettled to false, and callback 3 onward runs the fade
        // logic.
        if (offsetCount < 3) {
            offsetCount++;
        }
        if (!offsetSettled) {
            // The fade covers the second half of the scroll range; e.g. with a range of 400 and an
            // offset of -300, percentage is (300 - 200) / 200 = 0.5, so the toolbar and top info
            // are each half visible.
            int halfAppbarlayoutCanScrollTop = appBarLayout.getTotalScrollRange() / 2;
            int absofset = Math.abs(verticalOffset);
            if (absofset >= halfAppbarlayoutCanScrollTop) {
                float percentage = ((float) (absofset - halfAppbarlayoutCanScrollTop)) / halfAppbarlayoutCanScrollTop;
                askbarPlusToolbar.setAlpha(percentage);
                rlAskBarPlusTopInfo.setAlpha(1 - percentage);
                Logger.info(activityName, activityName + "-onOffsetChanged--percentage-1--percentage," + (1 - percentage));
            } else {
                // In the first half only the title fades; at offset -100 in a 400 range its alpha
                // is (200 - 100) / 200 = 0.5.
                tvAskBarPlusTitle.setAlpha((float) (halfAppbarlayoutCanScrollTop - absofset) / halfAppbarlayoutCanScrollTop);
            }
            // 1、折叠状态 ———— 完全展开
            if (verticalOffset == 0) {
                if (collapsingState != CollapsingToolbarLayoutState.EXPANDED) {
                    collapsingState = CollapsingToolbarLayoutState.EXPANDED;
                    rlAskBarPlusTopInfo.setAlpha(1f);
                    tvAskBarPlusTitle.setAlpha(1f);
                    askbarPlusToolbar.setAlpha(0f);
                }
            } else if (Math.abs(verticalOffset) >= (appBarLayout.getTotalScrollRange() / 2 - DensityUtils.dip2px(context, 20))) {
                // 2、折叠状态，完全折叠了
                if (collapsingState != CollapsingToolbarLayoutState.COLLAPSED) {
                    // The collapsed state starts 20dp before half the scroll range; e.g. with a
                    // 400 range and 20dp equal to 40px, it applies from an offset of -160.
                    collapsingState = CollapsingToolbarLayoutState.COLLAPSED;
                }
            } else {
                // 3、之间的状态
                if (collapsingState != CollapsingToolbarLayoutState.INTERNEDIATE) {
                    // Coming back from collapsed, the top info is made fully visible and the title
                    // hidden; the next first-half callback sets the title alpha again.
                    if (collapsingState == CollapsingToolbarLayoutState.COLLAPSED) {
                        rlAskBarPlusTopInfo.setAlpha(1f);
                        tvAskBarPlusTitle.setAlpha(0f);
                    }
                    collapsingState = CollapsingToolbarLayoutState.INTERNEDIATE;
                }
            }
            // AppBarLayout offsets are 0 when the bar is expanded and negative while it collapses,
            // so pull-to-refresh works only with the header fully open.
            if (verticalOffset >= 0) {
                lvAskbarPlusQuestionList.setPullRefreshEnabled(true);
            } else {
                lvAskbarPlusQuestionList.setPullRefreshEnabled(false);
            }
        } else {
            if (offsetCount == 2) {
                offsetSettled = !offsetSettled;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is detached and cleared, so later callbacks and event handlers, which
        // check it for null, make no further requests.
        if (detailAskBarPlusPresenterIml != null) {
            detailAskBarPlusPresenterIml.detachView();
            detailAskBarPlusPresenterIml = null;
        }
        EventBus.getDefault().unregister(this);
    }


    /**
     * Runs on an EventBus background thread, so view updates are posted to the UI thread: the
     * sharp bitmap is shown first, then it is blurred here, cached and shown in both header
     * images.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void FastBlur(final EventState.BitmapHolder bh){
        Bitmap rs = null;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                imgAskbarPlusDetailTopImg.setImageBitmap(bh.bitmap);
                imgAskbarPlusDetailToobarTopImg.setImageBitmap(bh.bitmap);
            }
        });

        rs = BlurHelper.blur(bh.bitmap, 3, true);
        // The key includes newsId, so each topic's blurred cover is cached separately.
        mCache.put("askbar_top_img_bitmap"+newsId,rs);
        final Bitmap finalRs = rs;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                imgAskbarPlusDetailTopImg.setImageBitmap(finalRs);
                imgAskbarPlusDetailToobarTopImg.setImageBitmap(finalRs);
            }
        });
    }

    @Override
    public void commitAnswerSucess() {
        // After a question is committed, the list reloads from page 0; if the user is not yet
        // following, a follow request is also sent with its toasts suppressed.
        isRefreshing = true;
        pageIndex = 0;
        isSilentFollow = true;//关注也自动刷新，  针对自动关注
        // isFollowed is false inside this branch, so the status sent is always 1.
        if (!isFollowed) {
            userId = getAccountInfo().getUid() + "";
            if (detailAskBarPlusPresenterIml != null) {
                detailAskBarPlusPresenterIml.followAskBarPlus(userId, newsId + "", authorId + "", isFollowed ? 0 : 1);
            }
        }

        if (detailAskBarPlusPresenterIml != null) {
            detailAskBarPlusPresenterIml.loadAskBarPlusData(newsId, getAccountInfo() != null ? getAccountInfo().getUid() + "" : "", "" + pageIndex);
        }
    }

    @Override
    public void priaseResult(String result) {
        // The reply must carry praiseCount and qid; only the first question with that qid is
        // updated, and a parse failure leaves the list unchanged.
        if (!StringUtils.isEmpty(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                int praiseCount = jsonObject.getInt("praiseCount");
                int qid = jsonObject.getInt("qid");
                Logger.info("prise-onSuccess", "prise-onSuccess:" + praiseCount);
                for (AskBarPlusQuestListResponse.ListEntity listEntity : questionList) {
                    if (listEntity.getQid() == qid) {
                        listEntity.setPraiseCount(praiseCount);
                        break;
                    }
                }
                questionAdapter.notifyDataSetChanged();
            } catch (JSONException e) {

            }
        }
    }

    @Override
    public void followResult(String result, int status) {
        // A parse failure or a missing success key ends in the catch, which shows a failure toast
        // unless the follow was silent.
        try {
            JSONObject jo = new JSONObject(result);
            // On success the button text and count follow the reply, with interestCount read as 0
            // when absent; isFollowed changes only on this path.
            if (jo.getBoolean("success")) {
                tvAskbarPlusIsFollow.setText(status == 1 ? getResources().getString(R.string.askbar_followed) : getResources().getString(R.string.askbar_follow));
                if (!isSilentFollow) {
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), status == 1 ? getResources().getString(R.string.askbar_follow_success) : getResources().getString(R.string.askbar_un_follow_success));
                }
                if (mainInfoResponse != null) {
                    tvAskbarPlusFollowNum.setText(getResources().getString(R.string.askbar_follow_flag, String.valueOf(jo.optInt("interestCount"))));
                }
                isFollowed = status == 1 ? true : false;
                // The change is also published as a cache flag and as a sticky StatusInfo carrying
                // newsId and status, which a subscriber that registers later still receives.
                mCache.put("is_update_my_askbar_follows_list", "1");
                EventState.StatusInfo statusInfo = new EventState.StatusInfo(true, newsId, status);
                EventBus.getDefault().postSticky(statusInfo);
            } else {
                if (!isSilentFollow)
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), status == 1 ? getResources().getString(R.string.askbar_follow_fail) : getResources().getString(R.string.askbar_un_follow_fail) + jo.getString("msg"));
            }
        } catch (Exception ex) {
            if (!isSilentFollow)
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), status == 1 ? getResources().getString(R.string.askbar_follow_fail) : getResources().getString(R.string.askbar_un_follow_fail) + ex.getMessage());
        }
        // Both flags are reset on every path, which makes the follow button accept taps again.
        isSilentFollow = false;
        isFollowInProgress = false;
    }

    @Override
    public void setContentView(int layoutResID) {
        // From Lollipop the window draws its own status bar background and sets it transparent
        // before the layout is set; the collapsing header later sets its status bar scrim to
        // themeColor2.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        super.setContentView(layoutResID);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The uid is refreshed on every resume, so a login done on another screen is used by later
        // load-more and follow requests.
        if (getAccountInfo() != null) {
            userId = getAccountInfo().getUid() + "";
        }
    }

    /**
     * This sticky event is not removed, so the last LoadingState is delivered again whenever an
     * instance registers; refreshing reloads from page 0 and replaces the list.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateAskBarData(EventState.LoadingState loadingState) {
        if (loadingState.loading && questionAdapter != null) {
            questionAdapter.notifyDataSetChanged();
        }
        if (loadingState.refreshing) {
            isRefreshing = true;
            pageIndex = 0;
            if (detailAskBarPlusPresenterIml != null) {
                detailAskBarPlusPresenterIml.loadAskBarPlusData(newsId, getAccountInfo() != null ? getAccountInfo().getUid() + "" : "", "" + pageIndex);
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public  void updateAskBarPraise(EventState.CodeText ct){
        // The event carries the question id as text in message and the new count in code; it is
        // removed after use, so a later registration does not apply it again.
        if (ct !=null){
            for (AskBarPlusQuestListResponse.ListEntity listEntity : questionList) {
                if ((listEntity.getQid()+"").equals(ct.message)) {
                    listEntity.setPraiseCount(ct.code);
                    break;
                }
            }
            if (questionAdapter!=null){
                questionAdapter.notifyDataSetChanged();
            }
            EventBus.getDefault().removeStickyEvent(ct);
        }
    }

    public void shareShowAskPlus() {
        // The cover URL, when present, becomes the share image; otherwise the image path is empty.
        String flogopath = "";
        if (!StringUtils.isEmpty(topImageUrl)) {
            flogopath = topImageUrl;
        } else if (!StringUtils.isEmpty(topImageUrl)) {
            flogopath = topImageUrl;
        } else {
            flogopath = "";
        }

        // E.g. newsId 15 gives the base URL, then /askPlusColumn?newsid=15_, then the post_sid
        // string.
        String shareUrl = ApiBaseUrl.getInstance().getBaseUrl() + "/askPlusColumn?newsid=" + newsId + "_" + getResources().getString(R.string.post_sid);
        String mtitle = getResources().getString(R.string.share_left_text)
                + getResources().getString(R.string.app_name) + getResources().getString(R.string.share_right_text);

        String mcontentStr = newsTitle; //中间标题
        // Sharing and its report happen only when the launching intent supplied a title.
        if (!StringUtils.isEmpty(mcontentStr) && !StringUtils.isEmpty(shareUrl)) {
            ShareHelper.getInstance(context).reportShare(columnFullName, "" + newsId, "0", "3");
            ShareHelper.getInstance(context).showShare(mtitle, mcontentStr, "", flogopath, shareUrl, (WebView) null);
        }
    }
}
