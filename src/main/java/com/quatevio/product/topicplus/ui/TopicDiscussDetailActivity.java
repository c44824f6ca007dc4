/*
 * Shows one topic discussion post with its comments: the post's author, date, text, pictures and
 * praise button live in a list header, and the rows below are hot comments followed by normal
 * ones. loadData sends three independent requests through the presenters, for the post, the hot
 * comments and the normal comments, all keyed by discussId, which handleExtras reads from the
 * intent. Replies come back through the view callbacks in any order, and the hotLoaded and
 * normalLoaded flags make whichever comment callback arrives second merge both lists and refresh
 * the adapter. Scrolling to the bottom pages in more normal comments using the lastFileId and
 * hasMore values from setHasMoretData. A praise is saved locally and sent as a signed request, and
 * if the server confirms it, onDestroy posts the new counts as a sticky event.
 */
package com.quatevio.product.topicPlus.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.ThemeData;
import com.quatevio.product.base.CommentBaseActivity;
import com.quatevio.product.comment.bean.NewsComment;
import com.quatevio.product.comment.view.CommentListView;
import com.quatevio.product.common.EventState;
import com.quatevio.product.common.OssImageInfoCommon.OssImageInfoBean;
import com.quatevio.product.common.OssImageInfoCommon.OssImageInfoCallback;
import com.quatevio.product.common.OssImageInfoCommon.OssImageInfoLoader;
import com.quatevio.product.comments.presenter.CommentCommitPresenter;
import com.quatevio.product.comments.presenter.CommentListPresenter;
import com.quatevio.product.memberCenter.ui.NewLoginActivity;
import com.quatevio.product.memberCenter.ui.NewRegisterActivity2;
import com.quatevio.product.provider.PraiseStore;
import com.quatevio.product.topicPlus.adapter.DetailTopicDiscussCommentListAdapter;
import com.quatevio.product.topicPlus.adapter.DetailTopicImagesDiscussRVAdapter;
import com.quatevio.product.topicPlus.bean.TopicDiscussContentResponse;
import com.quatevio.product.discuss.publish.TopicDiscussPresenter;
import com.quatevio.product.column.presenter.SignUtils;
import com.quatevio.product.network.client.RequestManager;
import com.quatevio.product.digital.callback.ResponseCallback;
import com.quatevio.product.config.ApiBaseUrl;
import com.quatevio.product.config.ShareHelper;
import com.quatevio.product.topicplus.view.TopicDiscussContentView;
import com.quatevio.product.util.BitmapUtils;
import com.quatevio.product.util.DateUtils;
import com.quatevio.product.util.DensityUtils;
import com.quatevio.product.util.DensityUtils2;
import com.quatevio.product.util.StringUtils;
import com.quatevio.product.view.CircleImageView;
import com.quatevio.product.widget.DividerDecoration;
import com.quatevio.product.widget.FooterView;
import com.quatevio.product.widget.ListViewOfNews;
import com.quatevio.product.widget.MyRecycelView;
import com.quatevio.product.widget.TypefaceTextView;
import com.quatevio.product.widget.TypefaceTextViewInCircle;
import com.founder.newaircloudCommon.util.GrayFilter;
import com.founder.newaircloudCommon.util.Logger;
import com.founder.newaircloudCommon.util.ToastUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own view for the post and comment presenters and as the click listener for comment
 * rows. The image info callback delivers the single picture's dimensions, which are used to size
 * it.
 */
public class TopicDiscussDetailActivity extends CommentBaseActivity implements TopicDiscussContentView, DetailTopicDiscussCommentListAdapter.OnItemClickListener, CommentListView, OssImageInfoCallback {

    private TopicDiscussPresenter topicPresenter;
    private CommentListPresenter commentListPresenter = null;
    private DetailTopicDiscussCommentListAdapter commentAdapter;
    /**
     * Null until setTopicDiscussContent gets a non-null response. The praise views and onDestroy
     * read it, and the praise click handler updates its count in place.
     */
    private TopicDiscussContentResponse topicContent;

    /**
     * The header row is the post itself (added in initHeaderView), the rows below are the merged
     * comments, and a footer row shows while more pages exist.
     */
    @Bind(R.id.lv_topic_discuss_content)
    ListViewOfNews lvTopicDiscussContent;
    /**
     * Inflated by initHeaderView. The untagged view fields below point into it and are looked up
     * there, not by the generated binder.
     */
    private View headerView;
    TypefaceTextView noDataView;
    CircleImageView faceImage;
    TextView nickNameText;
    TextView dateText;
    TypefaceTextViewInCircle contentText;
    ImageView onePicImage;
    MyRecycelView imageRecycler;
    TypefaceTextViewInCircle greatCountText;
    TypefaceTextViewInCircle greatAnimText;
    ImageView greatImage;
    ImageView cancelGreatImage;
    LinearLayout greatLayout;
    /**
     * Created once in initFooterView, but attached to the list only by addFootViewForListView.
     */
    private FooterView footerView;
    @Bind(R.id.img_btn_detail_share)
    View imgBtnDetailShare;
    @Bind(R.id.ll_btn_detail_share)
    LinearLayout llBtnDetailShare;
    @Bind(R.id.edt_topic_input_topic)
    TextView edtTopicInputTopic;
    @Bind(R.id.edt_topic_discuss_input_comment)
    TextView edtTopicDiscussInputComment;
    @Bind(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;
    @Bind(R.id.ll_topic_detail_back)
    LinearLayout llTopicDetailBack;
    @Bind(R.id.topic_toolbar)
    Toolbar topicToolbar;
    @Bind(R.id.appbar_layout_topic)
    AppBarLayout appbarLayoutTopic;
    @Bind(R.id.img_topic_discuss_detail_top_img)
    ImageView imgTopicDiscussDetailTopImg;
    @Bind(R.id.img_topic_discuss_detail_top_img_bg)
    ImageView imgTopicDiscussDetailTopImgBg;
    @Bind(R.id.tv_topic_dicuss_detail_title)
    TextView tvTopicDicussDetailTitle;

    /**
     * Read from the "discussID" extra and 0 if that extra is absent. It is the rootID of both
     * comment URLs, the ID sent for the post and praise requests, and the newsid in the comment
     * bundle.
     */
    private int discussId;
    private String topicTitle;
    private String topicImgUrl;
    private String topicId;
    /**
     * Seeded from the loaded content. After a confirmed praise, praiseCount is replaced by the
     * server's count, and onDestroy posts both counts together with discussId.
     */
    private int praiseCount;
    private int commentCount;
    private String newsTitle;
    private String columnFullName;
    /**
     * Filled in setContentView from the system status bar dimension, and stays 0 if that resource
     * is not found. It sets the toolbar height in the fromTopicDetail layout.
     */
    private int statusBarHeight;

    /**
     * commentList is what the adapter shows: up to hotCount hot comments, then every normal
     * comment. mergeComments rebuilds it as a new list from the two lists below, which keep each
     * kind separately across pages.
     */
    private ArrayList<NewsComment.ListEntity> commentList = new ArrayList<NewsComment.ListEntity>();
    private ArrayList<NewsComment.ListEntity> hotCommentList = new ArrayList<>();
    private ArrayList<NewsComment.ListEntity> normalCommentList = new ArrayList<>();

    /**
     * Each comment callback sets its own flag and merges only if the other flag is already set.
     * That gives one merge per full load whatever order the replies come in. mergeComments and
     * refreshCommentList clear both flags again.
     */
    private boolean hotLoaded = false;
    private boolean normalLoaded = false;
    /**
     * Paging cursor from setHasMoretData. loadData resets lastFileId to "0" so a full reload
     * starts at the first page.
     */
    private boolean hasMore = false;
    private String lastFileId = "0";
    /**
     * refreshing makes the callbacks replace their lists, and loadingMore makes the normal
     * callback append rows. firstLoad acts like refreshing until the first merge clears it.
     */
    private boolean refreshing = false;
    private boolean loadingMore = false;
    private boolean firstLoad = true;
    /**
     * Maximum number of hot comments shown above the normal ones. It starts at 3, and
     * mergeComments sets it to the smaller of itself and the hot list size, or 0 when no hot
     * comments arrive, so it never grows.
     */
    private int hotCount = 3;
    /**
     * Sent as rowNumber: 0 on a full load, and the count of normal comments already held when
     * paging.
     */
    private int commentOffset = 0;
    /**
     * Passed as the sourceType argument of both comment URLs and stored as "sourceType" in the
     * comment bundle.
     */
    private int pageSize = 5;
    private boolean fromTopicDetail = false;
    private DetailTopicImagesDiscussRVAdapter topicImagesAdapter;
    /**
     * Application-wide theme. themeGray 1 tints everything with the grey resource; otherwise
     * themeColor is parsed as a color string, and Color.parseColor throws if that string is not a
     * valid color.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private int statusBarColor;
    private int screenWidth;
    private int screenHeight;
    private int topImageHeight = 0;
    private int topImageHeightPx = 0;
    /**
     * Becomes true only when the praise request returns a positive praiseCount, and it gates the
     * event posted in onDestroy.
     */
    private boolean hasPraised = false;
    /**
     * Per-device record of praises keyed by discuss ID. A positive stored value shows the post as
     * already praised.
     */
    private PraiseStore praiseStore;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_discuss_detail;
    }

    @Override
    protected void initExtras(Bundle extras) {

    }

    @Override
    protected String getSubtitle() {
        return null;
    }

    /**
     * 增加ListView底部加载更多
     *
     * @param show 是否显示加载更多
     */
    public void addFootViewForListView(boolean show) {
        // With show true, the footer text is reset to the loading message each time. With show
        // false, removeFooterView returns false without error if the footer was never added.
        if (show) {
            footerView.setTextView(context.getString(R.string.newslist_more_loading_text));
            //防止重复添加footview
            if (lvTopicDiscussContent.getFooterViewsCount() != 1) {
                // This footer is the only one ever added, so a count of 1 means it is already
                // attached.
                lvTopicDiscussContent.addFooterView(footerView);
            }
        } else {
            lvTopicDiscussContent.removeFooterView(footerView);
        }
    }

    /**
     * Builds the paged comment GET URL by plain concatenation, so values are not URL-encoded. For
     * example, rootID "42", sourceType 5, lastFileID "0" and rowNumber 0 end in
     * &rootID=42&sourceType=5&lastFileID=0&rowNumber=0, after the sid string resource.
     */
    public String getGeneralCommentDataUrl(String rootID, int sourceType, String lastFileID, int rowNumber) {
        return "https://h5.portal.example/api/getComments?&"
                + getResources().getString(R.string.sid) + "&rootID=" + rootID
                + "&sourceType=" + sourceType
                + "&lastFileID=" + lastFileID
                + "&rowNumber=" + rowNumber;
    }

    /**
     * Same query shape as the paged URL but without lastFileID or rowNumber, since hot comments
     * are fetched as one block on each full load.
     */
    public String getHotCommentDataUrl(String rootID, int sourceType) {
        return "https://h5.portal.example/api/getHotComments?&"
                + getResources().getString(R.string.sid) + "&rootID=" + rootID
                + "&sourceType=" + sourceType;
    }

    @Override
    protected void initViews() {
        // Hides the app bar and list and shows the spinner until setTopicDiscussContent reveals
        // them with the loaded post.
        appbarLayoutTopic.setVisibility(View.GONE);
        if (themeData.themeGray == 1) {
            avloadingprogressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
        } else {
            avloadingprogressbar.setIndicatorColor(Color.parseColor(themeData.themeColor));
        }
        avloadingprogressbar.setVisibility(View.VISIBLE);
        lvTopicDiscussContent.setVisibility(View.GONE);
        initHeaderView();
        // The bottom bar offers the comment entry, not the topic entry.
        edtTopicDiscussInputComment.setVisibility(View.VISIBLE);
        edtTopicInputTopic.setVisibility(View.GONE);
        initFooterView();
    }

    /**
     * 增加底部加载更多
     */
    public void initFooterView() {
        footerView = new FooterView(context);
        footerView.setTextView(context.getString(R.string.newslist_more_loading_text));
        footerView.setGravity(Gravity.CENTER);

    }

    @Override
    protected void initData() {
        // All three presenters must exist before loadData, which calls each of them.
        // commitCommentPresenterIml is an inherited field.
        commitCommentPresenterIml = new CommentCommitPresenter(this);
        commentListPresenter = new CommentListPresenter(this);
        topicPresenter = new TopicDiscussPresenter(this);
        loadData();
        llTopicDetailBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        edtTopicDiscussInputComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();

                // A user who is not logged in goes to the login screen. A logged-in account with a
                // positive uType, no mobile number and the isMustBingPhone resource set to "1"
                // goes to phone binding. Anyone else gets the comment sheet.
                if (readApp.isLogins) {
                    //                    单独加个判断，看是否绑定手机号
                    if (getAccountInfo() != null
                            && getAccountInfo().getuType() > 0
                            && StringUtils.isEmpty(getAccountInfo().getMobile())
                            && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone", true);
                        bundle.putBoolean("isChangePhone", false);
                        intent.putExtras(bundle);
                        intent.setClass(TopicDiscussDetailActivity.this, NewRegisterActivity2.class);
                        startActivity(intent);
                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
                    } else {
                        // Here the first argument is 0 and the sheet opens with false. onItemClick
                        // instead passes the tapped comment's ID and true.
                        setCommitData(0, discussId, topicTitle, "评论一下");
                        showCommentComit(false);
                        mMyBottomSheetDialog.show();
                    }
                } else {
                    intent.setClass(TopicDiscussDetailActivity.this, NewLoginActivity.class);
                    startActivity(intent);
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources()
                            .getString(R.string.please_login));
                }
            }
        });
        appbarLayoutTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the app bar or the top image jumps the list back to the post header.
                lvTopicDiscussContent.scrollToTop();
            }
        });
        imgTopicDiscussDetailTopImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lvTopicDiscussContent.scrollToTop();
            }
        });
        //下拉刷新
        lvTopicDiscussContent.setOnRefreshListener(new ListViewOfNews.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // loadData sets refreshing and resets the cursor again. Clearing both loaded flags
                // here makes the merge wait for two fresh replies instead of reusing an earlier
                // one.
                refreshing = true;
                loadingMore = false;
                normalLoaded = false;
                hotLoaded = false;

                loadData();
            }
        });

        //加载更多
        lvTopicDiscussContent.setOnGetBottomListener(new ListViewOfNews.OnGetBottomListener() {
            @Override
            public void onGetBottom() {
                // Only normal comments are paged. Clearing hotLoaded keeps getNomalCommentsData
                // from merging, so the new page is appended straight to the list and adapter. For
                // example, with 10 normal comments held, the request carries rowNumber 10 and the
                // lastFileId from the previous page. When hasMore is false, the flags change but
                // nothing is requested.
                refreshing = false;
                loadingMore = true;
                normalLoaded = false;
                hotLoaded = false;
                if (hasMore) {
                    commentOffset = normalCommentList.size();
                    loadNormalComments();
                }
            }
        });
        // The adapter starts with the initial empty list. Because mergeComments replaces
        // commentList with a new list, later results reach the adapter through setData and
        // addData.
        commentAdapter = new DetailTopicDiscussCommentListAdapter(context, commentList, hotCount, this);
        lvTopicDiscussContent.setAdapter(commentAdapter);
        // Builds the share button background from the untinted icon plus a copy tinted grey or in
        // the theme color, and gives the pull-to-refresh indicator the same color.
        if (themeData.themeGray == 1) {
            Bitmap imgBtnBeta = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal));
            imgBtnBeta = BitmapUtils.tint(imgBtnBeta, getResources().getColor(R.color.one_key_grey));
            BitmapDrawable drawable = new BitmapDrawable(imgBtnBeta);
            imgBtnDetailShare.setBackgroundDrawable(BitmapUtils.createSelector(context, getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal), drawable, drawable, drawable));
            lvTopicDiscussContent.setLoadingColor(getResources().getColor(R.color.one_key_grey));
        } else {
            Bitmap imgBtnBeta = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal));
            imgBtnBeta = BitmapUtils.tint(imgBtnBeta, Color.parseColor(themeData.themeColor));
            BitmapDrawable drawable = new BitmapDrawable(imgBtnBeta);
            imgBtnDetailShare.setBackgroundDrawable(BitmapUtils.createSelector(context, getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal), drawable, drawable, drawable));
            lvTopicDiscussContent.setLoadingColor(Color.parseColor(themeData.themeColor));
        }
        imgBtnDetailShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareShowTopicPlus();
            }
        });
    }

    public void loadData() {
        // Full reload: resets the paging cursor and fires three independent requests. Their
        // replies arrive through setTopicDiscussContent, getHotCommentsData and
        // getNomalCommentsData.
        refreshing = true;
        loadingMore = false;
        lastFileId = "0";
        commentOffset = 0;
        loadTopicDetail();
        loadHotComments();
        loadNormalComments();
    }

    @Override
    protected void onDestroy() {
        // Posts only after a confirmed praise and once content has loaded. Sticky posting keeps
        // the latest IntTriple for subscribers that register afterwards; it carries praiseCount,
        // commentCount and discussId in that order.
        super.onDestroy();
        if (hasPraised) {
            if (topicContent != null) {
                EventBus.getDefault().postSticky(new EventState.IntTriple(praiseCount, commentCount, discussId));
            }
        }
    }

    @Override
    public void onItemClick(Object obj) {
        // Starts a reply. The sheet title is the reply prefix plus the formatted user name, and
        // the tapped comment's ID takes the place of the 0 used for a new comment.
        NewsComment.ListEntity entity = (NewsComment.ListEntity) obj;
        String headTitle = getResources().getString(R.string.base_replay) + DensityUtils2.formatName(entity.getUserName());
        setCommitData(entity.getCommentID(), discussId, topicTitle, headTitle);
        showCommentComit(true);
        mMyBottomSheetDialog.show();
    }

    /**
     * ------------------------------------------------------------------------------------------
     * private method
     * ------------------------------------------------------------------------------------------
     */
    private void loadHotComments() {
        // Uses discussId as rootID and pageSize as the sourceType argument. The hot request has no
        // paging parameters.
        commentListPresenter.loadHotComments(getHotCommentDataUrl(String.valueOf(discussId), pageSize));
    }

    private void loadNormalComments() {
        // Sends the current cursor: "0" and 0 on a full load, or the last page's lastFileId and
        // the normal comment count when paging.
        commentListPresenter.loadNormalComments(getGeneralCommentDataUrl(String.valueOf(discussId), pageSize, lastFileId, commentOffset));
    }

    private void requestTopImageInfo() {
        // Dimensions are requested only when the post has exactly one picture with a non-empty
        // URL. The reply arrives in getOssImageInfo, which sizes onePicImage. With zero or several
        // pictures, the single-picture view is hidden and keeps its layout size.
        if (topicContent.getAttUrls() != null && topicContent.getAttUrls().getPics() != null) {
            if (topicContent.getAttUrls().getPics().size() == 1) {
                String attFilePath = topicContent.getAttUrls().getPics().get(0).getUrl();
                if (!StringUtils.isEmpty(attFilePath)) {
                    OssImageInfoLoader imageInfoLoader = new OssImageInfoLoader(this);
                    imageInfoLoader.loadImageInfo(attFilePath);
                }
            }
        }
    }

    private String getPraiseUrl() {
        // Removes the "api/" path segment from the base address, so the praise endpoint
        // topicApi/discussPraise sits directly under the host.
        return "https://h5.portal.example/api/".replace("api/", "") + "topicApi/discussPraise";
    }

    private void loadTopicDetail() {
        topicPresenter.loadDiscussContent(String.valueOf(discussId));
    }

    private void initHeaderView() {
        // Inflating with the list as parent, but without attaching, gives the header layout params
        // suited to the list before addHeaderView adds it.
        headerView = LayoutInflater.from(context).inflate(R.layout.activity_topic_discuss_detail_top, lvTopicDiscussContent, false);

        noDataView = (TypefaceTextView) ButterKnife.findById(headerView, R.id.tv_no_data);
        faceImage = (CircleImageView) ButterKnife.findById(headerView, R.id.img_topic_discuss_face);
        nickNameText = (TextView) ButterKnife.findById(headerView, R.id.tv_topic_discuss_name);
        dateText = (TextView) ButterKnife.findById(headerView, R.id.tv_topic_discuss_date);
        LinearLayout presetImageLayout = (LinearLayout) ButterKnife.findById(headerView, R.id.ll_topic_discuss_item);
        contentText = (TypefaceTextViewInCircle) ButterKnife.findById(headerView, R.id.tv_topic_discuss_content);
        onePicImage = (ImageView) ButterKnife.findById(headerView, R.id.img_topic_discuss_one_pic);
        imageRecycler = (MyRecycelView) ButterKnife.findById(headerView, R.id.rv_topic_discuss_image);
        greatCountText = (TypefaceTextViewInCircle) ButterKnife.findById(headerView, R.id.tv_topic_discuss_great_count);
        greatAnimText = (TypefaceTextViewInCircle) ButterKnife.findById(headerView, R.id.tv_topic_discuss_dianzan_1);
        greatImage = (ImageView) ButterKnife.findById(headerView, R.id.img_topic_discuss_great_image);
        cancelGreatImage = (ImageView) ButterKnife.findById(headerView, R.id.img_topic_discuss_cancel_image);
        greatLayout = (LinearLayout) ButterKnife.findById(headerView, R.id.ll_topic_discuss_great);
        lvTopicDiscussContent.addHeaderView(headerView);
    }

    private void initPraiseView() {
        // Runs each time content arrives, including on pull-to-refresh. Each run rebuilds the
        // store, the icons and the click listener from the latest topicContent.
        praiseStore = new PraiseStore(context);
        int tempPraiseCount = praiseStore.getPraise(topicContent.getDiscussID());
        // The normal and the pressed praise icons are both tinted with the same grey or theme
        // color.
        if (themeData.themeGray == 1) {
            Bitmap imgBtnBeta = BitmapUtils.drawableToBitmap(context.getResources().getDrawable(R.drawable.ic_topic_discuss_content_great_nomal));
            imgBtnBeta = BitmapUtils.tint(imgBtnBeta, context.getResources().getColor(R.color.one_key_grey));
            BitmapDrawable drawable = new BitmapDrawable(imgBtnBeta);
            greatImage.setImageDrawable(drawable);
            imgBtnBeta = BitmapUtils.drawableToBitmap(context.getResources().getDrawable(R.drawable.ic_topic_discuss_content_great_press));
            imgBtnBeta = BitmapUtils.tint(imgBtnBeta, context.getResources().getColor(R.color.one_key_grey));
            drawable = new BitmapDrawable(imgBtnBeta);
            cancelGreatImage.setImageDrawable(drawable);
        } else {

            Bitmap imgBtnBeta = BitmapUtils.drawableToBitmap(context.getResources().getDrawable(R.drawable.ic_topic_discuss_content_great_nomal));
            imgBtnBeta = BitmapUtils.tint(imgBtnBeta, Color.parseColor(themeData.themeColor));
            BitmapDrawable drawable = new BitmapDrawable(imgBtnBeta);
            greatImage.setImageDrawable(drawable);
            imgBtnBeta = BitmapUtils.drawableToBitmap(context.getResources().getDrawable(R.drawable.ic_topic_discuss_content_great_press));
            imgBtnBeta = BitmapUtils.tint(imgBtnBeta, Color.parseColor(themeData.themeColor));
            drawable = new BitmapDrawable(imgBtnBeta);
            cancelGreatImage.setImageDrawable(drawable);
        }

        // A positive stored count means this device already praised the post, so the pressed icon
        // shows.
        if (tempPraiseCount > 0) {
            greatImage.setVisibility(View.GONE);
            cancelGreatImage.setVisibility(View.VISIBLE);
        } else {
            greatImage.setVisibility(View.VISIBLE);
            cancelGreatImage.setVisibility(View.GONE);
        }

        greatCountText.setText(String.valueOf(topicContent.getPraiseCount()));
        greatAnimText.setVisibility(View.GONE);
        greatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One praise per device: once the pressed icon is visible, further taps only show
                // a message.
                if (cancelGreatImage.getVisibility() == View.VISIBLE) {
                    ToastUtil.show(context, context.getString(R.string.comment_dianzan_des));
                    return;
                }

                // Swaps to the pressed icon at once and animates the floating text. The animation
                // starts on a later frame, after this handler has already raised the count below,
                // so onAnimationStart shows the incremented value; for example, a count of 7 shows
                // as 8.
                if (greatCountText != null) {
                    greatImage.setVisibility(View.GONE);
                    cancelGreatImage.setVisibility(View.VISIBLE);
                    Animation mLoadingAni = AnimationUtils.loadAnimation(context, R.anim.dianzan);
                    mLoadingAni.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            greatCountText.setText(String.valueOf(topicContent.getPraiseCount()));
                            greatAnimText.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            greatAnimText.setVisibility(View.GONE);
                            greatAnimText.clearAnimation();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                    greatAnimText.startAnimation(mLoadingAni);
                }
                // The count and the stored praise change before the request is sent and stay
                // changed if it fails, so the post remains marked as praised on this device.
                topicContent.setPraiseCount(topicContent.getPraiseCount() + 1);
                praiseStore.savePraise(topicContent.getDiscussID(), topicContent.getPraiseCount());
                // Sends a GET to the praise endpoint with the signed parameters. buildSignParams
                // returns null if signing throws.
                RequestManager.getInstance().getRequestWithParams(getPraiseUrl(), buildSignParams("" + topicContent.getDiscussID()), new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        Logger.d("AAA", "prise-onSuccess:" + s);
                        // 成功
                        String response = s;
                        if (!StringUtils.isEmpty(response)) {
                            try {
                                JSONObject jsStr = new JSONObject(response);
                                // Only a positive praiseCount in the JSON reply updates the field
                                // and sets hasPraised. A missing key throws JSONException, which
                                // is logged and otherwise ignored.
                                int tempPraiseCount = jsStr.getInt("praiseCount");
                                if (tempPraiseCount > 0) {
                                    praiseCount = tempPraiseCount;
                                    hasPraised = true;
                                    Logger.d("prise-onSuccess", "prise-onSuccess:" + tempPraiseCount);
                                }
                            } catch (JSONException e) {
                                Logger.d("prise-onFail", "prise-onFail:" + e.toString());
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        // 失败执行
                        Logger.d("AAA", "prise-onFail-0:" + errMsg);
                        // On failure the user sees an error message, but the local increment is
                        // kept.
                        ToastUtil.show(context, context.getString(R.string.base_operator_fail));
                    }

                    @Override
                    public void onFinish() {
                        // 完成执行。。。
                    }
                });
            }
        });
    }

    private void refreshCommentList() {
        // Ends a merge cycle by clearing the loaded and refreshing flags. A non-empty list hides
        // the no-data text and shows the footer at 10 or more rows, for example 3 hot plus 7
        // normal; smaller lists add no footer here, though setHasMoretData may add it. An empty
        // list clears the adapter, removes the footer and shows the no-data text.
        hotLoaded = false;
        normalLoaded = false;
        refreshing = false;
        if (commentList.size() > 0) {

            Logger.d(activityName, activityName + ":mCommentData:" + commentList.size());
            noDataView.setVisibility(View.GONE);
            if (commentList.size() >= 10) {
                addFootViewForListView(true);
            }
            commentAdapter.setData(commentList, hotCount);
        } else {
            commentAdapter.clear();
            addFootViewForListView(false);
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loading and error callbacks from the presenters do nothing. The spinner is hidden only by
     * setTopicDiscussContent.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showNetError() {
    }

    public void showException(String errorMsg) {
    }

    @Override
    public void showError(String errorMsg) {
    }

    @Override
    public void getNomalCommentsData(List<NewsComment.ListEntity> commentLst) {
        normalLoaded = true;
        if (commentLst != null && commentLst.size() > 0) {
            if (refreshing || firstLoad) {
                normalCommentList.clear();
                commentList.clear();
            }
            normalCommentList.addAll(commentLst);
            //加载更多时，把新数据追加到列表
            if (loadingMore) {
                Logger.d(activityName, activityName + "AAA-getNomalCommentsData-isGetBottom-" + loadingMore);
                loadingMore = false;
                commentList.addAll(commentLst);
                commentAdapter.addData(commentLst);
            }
        } else {
            if (refreshing) {
                normalCommentList.clear();
                commentList.clear();
            }
        }

        if (refreshing) {
            // Stops the pull-to-refresh indicator; paging replies leave it alone.
            lvTopicDiscussContent.onLoadComplete();
        }
        if (hotLoaded) {
            Logger.d(activityName, activityName + "AAA-getNomalCommentsData-0-" + commentList.size());
            commentList = mergeComments(hotCommentList, normalCommentList);
            Logger.d(activityName, activityName + "AAA-getNomalCommentsData-1-" + commentList.size());
            refreshCommentList();
        }
    }

    @Override
    public void getHotCommentsData(List<NewsComment.ListEntity> commentLst) {
        hotLoaded = true;
        if (commentLst != null && commentLst.size() > 0) {
            if (refreshing || firstLoad) {
                hotCommentList.clear();
                commentList.clear();
            }
            hotCommentList.addAll(commentLst);
        } else {
            if (refreshing) {
                hotCommentList.clear();
                commentList.clear();
            }
        }

        if (normalLoaded) {
            Logger.d(activityName, activityName + "AAA-getHotCommentsData-0-" + commentList.size());
            commentList = mergeComments(hotCommentList, normalCommentList);
            Logger.d(activityName, activityName + "AAA-getHotCommentsData-1-" + commentList.size());
            refreshCommentList();
        }
    }

    @Override
    public void setHasMoretData(boolean hasMore, String lastFileId) {
        Logger.d(activityName, activityName + "AAA-setHasMoretData-hasMore-" + hasMore + "，lastFileId：" + this.lastFileId);
        this.hasMore = hasMore;
        this.lastFileId = lastFileId;
        addFootViewForListView(this.hasMore);
    }

    private HashMap buildSignParams(String discussID) {
        // Signs the post_sid string followed by the discuss ID, for example that string plus "42".
        // It returns sid, discussID and sign as request parameters, and any exception yields null
        // instead of a map.
        try {
            HashMap paramsMap = new HashMap();
            String sign = "";
            String sid = context.getResources().getString(R.string.post_sid) + discussID;
            String key = "YOUR_SIGN_KEY";
            sign = SignUtils.sign(key, sid);
            paramsMap.put("sid", context.getResources().getString(R.string.post_sid));
            paramsMap.put("discussID", discussID);
            paramsMap.put("sign", sign);
            return paramsMap;
        } catch (Exception e) {
        }
        return null;
    }

    private ArrayList<NewsComment.ListEntity> mergeComments(ArrayList<NewsComment.ListEntity> hotAllList, ArrayList<NewsComment.ListEntity> normalAllList) {
        // Builds the displayed list: the first hotCount hot comments come first, marked as hot,
        // then all normal comments follow. With hotCount 3 and 5 hot comments, 3 are shown; with
        // only 2, hotCount drops to 2 and stays there. Clearing the loaded flags and firstLoad
        // here makes later callbacks wait for a new pair and follow the refreshing or loadingMore
        // rules.
        Logger.d(activityName, activityName + "AAA-getCommentData-0-" + commentList.size());
        hotLoaded = false;
        normalLoaded = false;

        if (firstLoad) {
            firstLoad = false;
        }
        ArrayList<NewsComment.ListEntity> commentDatas = new ArrayList<NewsComment.ListEntity>();
        if (null != hotAllList && hotAllList.size() > 0) {
            hotCount = hotCount <= hotAllList.size() ? hotCount : hotAllList.size();
            for (int i = 0; i < hotCount; i++) {
                // The hot flag is set on the same entity objects held in hotCommentList.
                hotAllList.get(i).setIsHotComment(true);
                commentDatas.add(hotAllList.get(i));

            }
        } else {
            hotCount = 0;
        }

        if (null != normalAllList && normalAllList.size() > 0) {

            commentDatas.addAll(normalAllList);
        }
        return commentDatas;
    }

    @Override
    protected boolean useToolbar() {
        return true;
    }

    @Override
    public void setContentView(int layoutResID) {

        // On API 21 and above, the window is set to draw a transparent status bar and lay out
        // content beneath it before the layout is inflated. This lets the top image and toolbar
        // extend under the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);

            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            window.getDecorView().setSystemUiVisibility(option);
        }
        super.setContentView(layoutResID);
        // Looks up the platform's status bar height dimension by name. If the lookup returns 0,
        // the height stays 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
    }

    @Override
    public void setTopicDiscussContent(TopicDiscussContentResponse content) {
        // A null response is ignored, leaving the spinner visible and the list hidden.
        if (null != content) {
            topicContent = content;
            praiseCount = content.getPraiseCount();
            commentCount = content.getCommentCount();
            // Image sizing and the praise view both read topicContent, so it is assigned first.
            requestTopImageInfo();
            initPraiseView();
            topicTitle = content.getTitle();
            topicImgUrl = content.getImgUrl();
            commentAdapter.setConfig(content.getConfig());
            // Two header styles. When opened from a topic detail, the toolbar is solid colored and
            // titled "详情". Otherwise the topic title sits over the topic image with a transparent
            // status bar.
            if (fromTopicDetail) {
                topicToolbar.setBackgroundColor(getResources().getColor(R.color.theme_color));
                if (themeData.themeGray == 1) {
                    topicToolbar.setBackgroundColor(getResources().getColor(R.color.one_key_grey));
                } else {
                    topicToolbar.setBackgroundColor(Color.parseColor(themeData.themeColor));
                }
                tvTopicDicussDetailTitle.setText("详情");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                    // themeGray 0 with no theme color becomes 2, which falls back to the
                    // theme_color resource. The change is written to the shared application theme
                    // object, so it outlasts this screen.
                    if (themeData.themeGray == 0 && StringUtils.isEmpty(themeData.themeColor)) {
                        themeData.themeGray = 2;
                    }

                    if (themeData.themeGray == 1) {
                        statusBarColor = getResources().getColor(R.color.one_key_grey);
                    } else if (themeData.themeGray == 0) {
                        statusBarColor = Color.parseColor(themeData.themeColor);
                    } else {
                        statusBarColor = getResources().getColor(R.color.theme_color);
                    }
                }
                // Below API 21, statusBarColor is never assigned and keeps 0, which as a color int
                // is fully transparent.
                imgTopicDiscussDetailTopImg.setBackgroundColor(statusBarColor);
                imgTopicDiscussDetailTopImgBg.setBackgroundColor(statusBarColor);
                int toolbarStatusColorTag = getResources().getColor(R.color.toolbar_status_color);
                int whiteColorTag = getResources().getColor(R.color.white);
                // applyStatusBarStyle runs only when the toolbar_status_color resource differs
                // from white.
                if (toolbarStatusColorTag != whiteColorTag) {
                    applyStatusBarStyle();
                }
                // Toolbar height is the status bar height plus 32dp. At density 3 with a 72px
                // status bar, that is about 72 + 96 = 168px.
                DensityUtils.setViewHeight(topicToolbar, statusBarHeight + DensityUtils.dp2px(this, 32.0F));
            } else {
                tvTopicDicussDetailTitle.setText(topicTitle);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(Color.TRANSPARENT);
                }
                if (!StringUtils.isEmpty(topicImgUrl)) {
                    // Asks the image server for a copy resized to fit width 480 before loading it
                    // into the top image.
                    String imgUrl = topicImgUrl + "?x-oss-process=image/resize,m_lfit,w_480,limit_0/auto-orient,0";
                    Logger.d(activityName, activityName + "" + ",topImageHeight:" + topImageHeight);
                    Logger.d(activityName, activityName + "" + ",topImageHeightPx:" + topImageHeightPx);
                    Logger.d(activityName, activityName + "" + ",imgUrl:" + imgUrl);
                    Glide.with(context).load(imgUrl).dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imgTopicDiscussDetailTopImg);
                    if (themeData.themeGray == 1) {
                        GrayFilter.applyGray(imgTopicDiscussDetailTopImg);
                    }
                }
            }
            // For the avatar URL, GIFs keep their format and anything else also asks for webp
            // conversion; both are cropped to fill 160 by 160. With no URL, the default head icon
            // is shown.
            if (!StringUtils.isEmpty(content.getFaceUrl())) {
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    // isDestroyed exists only from API 17, hence the version split. A destroyed
                    // activity returns here and skips the rest of this method, so the spinner and
                    // hidden list are left as they were.
                    if (!isDestroyed() && null != context) {
                        String faceUrlPath = "";
                        if (null != content.getFaceUrl() && (content.getFaceUrl().endsWith(".gif") || content.getFaceUrl().endsWith(".GIF"))) {
                            faceUrlPath = content.getFaceUrl() + "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0";
                        } else {
                            faceUrlPath = content.getFaceUrl() + "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0/format,webp";
                        }
                        Glide.with(context).load(faceUrlPath).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.me_icon_head).into(faceImage);
                    } else {
                        return;
                    }
                } else {
                    if (null != context) {
                        String faceUrlPath = "";
                        if (null != content.getFaceUrl() && (content.getFaceUrl().endsWith(".gif") || content.getFaceUrl().endsWith(".GIF"))) {
                            faceUrlPath = content.getFaceUrl() + "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0";
                        } else {
                            faceUrlPath = content.getFaceUrl() + "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0/format,webp";
                        }
                        Glide.with(context).load(faceUrlPath).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.me_icon_head).into(faceImage);
                    } else {
                        return;
                    }
                }
                if (themeData.themeGray == 1) {
                    GrayFilter.applyGray(faceImage);
                }
            } else {
                faceImage.setImageResource(R.drawable.me_icon_head);
            }

            nickNameText.setText(content.getNickName());
            if (themeData.themeGray == 1) {
                nickNameText.setTextColor(getResources().getColor(R.color.one_key_grey));
                greatAnimText.setTextColor(getResources().getColor(R.color.one_key_grey));
            } else {
                nickNameText.setTextColor(Color.parseColor(themeData.themeColor));
                greatAnimText.setTextColor(Color.parseColor(themeData.themeColor));
            }
            if (!StringUtils.isEmpty(content.getCreateTime())) {
                dateText.setText(DateUtils.formatDate(content.getCreateTime()));
            }
            contentText.setText(content.getContent());
            // Pictures: none hides both image views, one goes to onePicImage at fit width 720, and
            // several go into a three-column grid.
            if (content.getAttUrls() == null || content.getAttUrls().getPics() == null) {
                onePicImage.setVisibility(View.GONE);
                imageRecycler.setVisibility(View.GONE);
            } else if (content.getAttUrls().getPics().size() == 0) {
                onePicImage.setVisibility(View.GONE);
                imageRecycler.setVisibility(View.GONE);
            } else if (content.getAttUrls().getPics().size() == 1) {
                String imgUrl = "";
                if (null != content.getAttUrls().getPics().get(0).getUrl() && (content.getAttUrls().getPics().get(0).getUrl().endsWith(".gif") || content.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF"))) {
                    imgUrl = content.getAttUrls().getPics().get(0).getUrl() + "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,0";
                } else {
                    imgUrl = content.getAttUrls().getPics().get(0).getUrl() + "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,0/format,webp";
                }
                Glide.with(context).load(imgUrl).dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(onePicImage);
                if (themeData.themeGray == 1) {
                    GrayFilter.applyGray(onePicImage);
                }
                onePicImage.setVisibility(View.VISIBLE);
                imageRecycler.setVisibility(View.GONE);
                // Opens the image viewer with just this picture, at position 0.
                onePicImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<String> picsItems = new ArrayList<>();
                        picsItems.add(content.getAttUrls().getPics().get(0).getUrl());
                        Intent intent = new Intent(context, TopicDiscussImageShowActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList("topic_discuss_images_list", picsItems);
                        bundle.putInt("current_image_positon", 0);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
            } else {
                onePicImage.setVisibility(View.GONE);
                imageRecycler.setVisibility(View.VISIBLE);
                ArrayList<String> picsItems = new ArrayList<>();
                for (TopicDiscussContentResponse.AttUrlsEntity.PicsEntity item : content.getAttUrls().getPics()) {
                    picsItems.add(item.getUrl());
                }
                topicImagesAdapter = new DetailTopicImagesDiscussRVAdapter(context, picsItems);
                imageRecycler.setLayoutManager(new GridLayoutManager(context, 3));
                // Adding the divider only when none exists keeps repeated refreshes from stacking
                // decorations.
                if (imageRecycler.getItemDecorationCount() == 0) {
                    imageRecycler.addItemDecoration(new DividerDecoration(context, getResources().getDrawable(R.drawable.white_solid_8_grey_boder_bg)));
                }
                imageRecycler.setAdapter(topicImagesAdapter);
                Logger.d(activityName, activityName + "-rvTopicDiscussImage.getWidth():" + imageRecycler.getWidth());
                topicImagesAdapter.setOnItemClickListener(new DetailTopicImagesDiscussRVAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // The URL list is rebuilt from content on each tap, and the viewer opens
                        // at the tapped position.
                        ArrayList<String> picsItems = new ArrayList<>();
                        for (TopicDiscussContentResponse.AttUrlsEntity.PicsEntity item : content.getAttUrls().getPics()) {
                            picsItems.add(item.getUrl());
                        }
                        Intent intent = new Intent(context, TopicDiscussImageShowActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList("topic_discuss_images_list", picsItems);
                        bundle.putInt("current_image_positon", position);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
            }
            // Content is ready: the app bar and list are revealed and the spinner is hidden.
            appbarLayoutTopic.setVisibility(View.VISIBLE);
            avloadingprogressbar.setVisibility(View.GONE);
            lvTopicDiscussContent.setVisibility(View.VISIBLE);
        }
    }

    public void shareShowTopicPlus() {
        // The share link is the base URL, then /topicColumn/, the post_sid string and topicId. A
        // share is reported and shown only when newsTitle is non-empty, and no web view is passed.
        String shareUrl = ApiBaseUrl.getInstance().getBaseUrl() + "/topicColumn/" + getResources().getString(R.string.post_sid) + "/" + topicId;
        String shareContent = getResources().getString(R.string.share_left_text) + getResources().getString(R.string.app_name) + getResources().getString(R.string.share_right_text);
        if (!StringUtils.isEmpty(newsTitle) && !StringUtils.isEmpty(shareUrl)) {
            ShareHelper.getInstance(context).reportShare(columnFullName, "" + topicId, "0", "3");
            ShareHelper.getInstance(context).share(shareContent, newsTitle, "", "", shareUrl, (WebView) null);
        }
    }

    /**
     * 处理Intent传值
     *
     * @param extras
     */
    @Override
    protected void handleExtras(Bundle extras) {
        // Keeps the extras as the inherited comment bundle and adds the fields a comment
        // submission carries: pageSize as sourceType, article type 102, the discuss ID as newsid,
        // and the topic title.
        this.commitBundle = extras;
        topicTitle = extras.getString("topicTitle");
        discussId = extras.getInt("discussID");

        commitBundle.putInt("sourceType", pageSize);
        this.commitBundle.putInt("articleType", 102);
        this.commitBundle.putInt("newsid", discussId);
        this.commitBundle.putString("topic", topicTitle);

        topicId = extras.getString("topicID");
        // newsTitle falls back to the topic title when the extra is absent, so sharing needs only
        // one of them.
        newsTitle = extras.getString("newsTitle") == null ? topicTitle : extras.getString("newsTitle");
        columnFullName = extras.getString("columnFullName");
        fromTopicDetail = extras.getBoolean("isFromTopicDetail");
    }

    @Override
    public void getOssImageInfo(OssImageInfoBean bean, int topImageWidthPx) {
        // A null info bean is treated as unknown size, which selects the default proportions in
        // setOnePicSize. topImageWidthPx is not used.
        if (null != bean) {
            setOnePicSize(bean.getImageWidth().getValue(), bean.getImageHeight().getValue());
        } else {
            setOnePicSize("0", "0");
        }
    }

    private void setOnePicSize(String imageWidth, String imageHeight) {
        // Sizes the single picture from the screen height and the image's width-to-height ratio.
        Display defalutDisplay = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        defalutDisplay.getSize(point);
        screenWidth = point.x;
        screenHeight = point.y;
        Logger.d(activityName, activityName + "-listThreeImageWithPx-" + screenWidth);
        Logger.d(activityName, activityName + "-listThreeImageHeightPx-" + screenHeight);

        int imgWidthInt = 0;
        int imgHeightInt = 0;
        // An unparsable value leaves its dimension at 0, which selects the default branch. If only
        // the height fails, the parsed width is ignored.
        try {
            imgWidthInt = Integer.valueOf(imageWidth);
            imgHeightInt = Integer.valueOf(imageHeight);
        } catch (Exception e) {

        }
        double imgShowWithInt = 0;
        double imgShowHeightInt = 0;
        // With a 2000px screen height, the base width is 2000 / 4 = 500 by integer division.
        // Unknown size gives 500 by 890, and so does a ratio below 0.56; a ratio of 0.75 gives 500
        // by 666 after truncation.
        if (imgWidthInt <= 0 || imgHeightInt <= 0) {
            imgShowWithInt = screenHeight / 4;
            imgShowHeightInt = imgShowWithInt * 1.78;//使用宽度的1.78倍
        } else {
            float radio = (float) imgWidthInt / imgHeightInt;
            Logger.d(activityName, activityName + "-CCC-0,radio:" + radio);
            if (radio > 0 && radio < 0.56) {//小于9:16的比值
                imgShowWithInt = screenHeight / 4;
                imgShowHeightInt = imgShowWithInt * 1.78;//使用宽度的1.78倍
                Logger.d(activityName, activityName + "-CCC-0,imgShowWithInt:" + imgShowWithInt + ",imgShowHeightInt:" + imgShowHeightInt);
            } else if (radio >= 0.56 && radio < 1.0f) {// 大于等于9:16并且小于1：1 的比值
                imgShowWithInt = screenHeight / 4;
                imgShowHeightInt = imgShowWithInt / radio;
                Logger.d(activityName, activityName + "-CCC-1,imgShowWithInt:" + imgShowWithInt + ",imgShowHeightInt:" + imgShowHeightInt);
            } else if (radio == 1.0f) {// 1:1的比例，直接计算,
                imgShowWithInt = screenHeight / 4;
                imgShowHeightInt = imgShowWithInt;
                Logger.d(activityName, activityName + "-CCC-2,imgShowWithInt:" + imgShowWithInt + ",imgShowHeightInt:" + imgShowHeightInt);
            } else if (radio > 1.0f && radio <= 1.78) {//大于1:1小于等于约16:9
                imgShowHeightInt = screenHeight / 3.5;
                imgShowWithInt = radio * imgShowHeightInt;
                Logger.d(activityName, activityName + "-CCC-3,imgShowWithInt:" + imgShowWithInt + ",imgShowHeightInt:" + imgShowHeightInt);
            } else if (radio > 1.78) {// 大于约16:9的比率，优先以高计算
                imgShowHeightInt = screenHeight / 3.5;
                imgShowWithInt = imgShowHeightInt * 1.78;
                Logger.d(activityName, activityName + "-CCC-4,imgShowWithInt:" + imgShowWithInt + ",imgShowHeightInt:" + imgShowHeightInt);
            }
        }
        // Casting to int truncates, and these params replace whatever size the layout defined for
        // onePicImage.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) imgShowWithInt, (int) imgShowHeightInt);
        onePicImage.setLayoutParams(layoutParams);
    }
}
